/*
 * Parcels the one nullable city field by hand; writeToParcel and createFromParcel use the same
 * single string slot, and a null city is read back as null.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The city of a location, from user/loc_city/ and Post.location.
 */
data class DataCity(
    val city: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable machinery looks
         * up to rebuild instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataCity> {
            override fun createFromParcel(parcel: Parcel): DataCity {
                return DataCity(parcel.readString())
            }

            override fun newArray(size: Int): Array<DataCity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
