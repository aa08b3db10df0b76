/*
 * Holds three integer measurements, top, width and height, and passes them through a Parcel in
 * that fixed order.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class PopButton(
    val top: Int,
    val width: Int,
    val height: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(top)
            writeInt(width)
            writeInt(height)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopButton> = object : Parcelable.Creator<PopButton> {
            // Reads the three ints back in the order writeToParcel wrote them, so any reordering
            // of fields must change both sides together.
            override fun createFromParcel(parcel: Parcel): PopButton {
                return PopButton(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PopButton?> {
                return arrayOfNulls(size)
            }

        }
    }
}
