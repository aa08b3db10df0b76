/*
 * Holds a push message's title, content, link and type as nullable strings and copies them through
 * a Parcel. Because none of the values is asserted non-null, a missing value round-trips as null.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class PushModel(var title: String?, var content: String?, var link: String? = null, val type:String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(content)
            writeString(link)
            writeString(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushModel> {
            override fun createFromParcel(parcel: Parcel): PushModel {
                // The values are read back in the order they were written: title, content, link,
                // then type.
                return PushModel(parcel.readString(), parcel.readString(),parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PushModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
