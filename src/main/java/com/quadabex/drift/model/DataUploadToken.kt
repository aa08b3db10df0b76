/*
 * Carries an upload token's credential strings plus directory, bucket and endpoint strings through
 * Android's Parcel, so it can travel in Intents or Bundles. writeToParcel writes the nine fields
 * in declaration order, and CREATOR reads them back in that same order. The two must change
 * together, since a reordered or added field would shift every later read.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class DataUploadToken (
    var AccessKeyId: String,
    var AccessKeySecret: String,
    var Expiration: String,
    var SecurityToken: String,

    var image_dir: String,
    var video_dir: String,
    var audio_dir: String,
    var bucket: String,
    var end_point: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DataUploadToken> {
        /**
         * Each readString is forced non-null with !!, matching the non-null properties, so a
         * parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): DataUploadToken {
            return DataUploadToken(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DataUploadToken?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(AccessKeyId)
        out.writeString(AccessKeySecret)
        out.writeString(Expiration)
        out.writeString(SecurityToken)
        out.writeString(image_dir)
        out.writeString(video_dir)
        out.writeString(audio_dir)
        out.writeString(bucket)
        out.writeString(end_point)

    }
}
