/*
 * Pairs an icon string with a list of integer sizes. It is parcelled as the string, the element
 * count, and then each int in order.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class GiftBadge(val icon: String, val size: ArrayList<Int>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeInt(size.size)
        size.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftBadge> {
        override fun createFromParcel(parcel: Parcel): GiftBadge {
            return GiftBadge(
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<Int>(count).apply {
                        // Reads exactly as many ints as the count written first. For sizes [24,
                        // 24] the parcel holds 2, 24, 24.
                        for (i in 0 until count) {
                            add(parcel.readInt())
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GiftBadge?> {
            return arrayOfNulls(size)
        }
    }
}
