/*
 * Parcelable holder for one url string, which writeToParcel writes as the only entry and CREATOR
 * reads back.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * {"url": value}
 */
data class ALIPayResult(var url: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ALIPayResult> = object : Parcelable.Creator<ALIPayResult> {
            override fun createFromParcel(parcel: Parcel): ALIPayResult {
                // The !! holds because writeToParcel always writes the non-null url, so this slot
                // is never null in a parcel it wrote.
                val url = parcel.readString()!!
                return ALIPayResult(url)
            }

            override fun newArray(size: Int): Array<ALIPayResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
