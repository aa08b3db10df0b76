/*
 * Holds a floating message's title, text, optional link and thumbnail, and its background colour
 * strings. It is passed through Android Parcels, so writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class FloatMsg(val title: String, val msg: String, val link: String?, val thumb: String?, val bg_colors: ArrayList<String>) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(link)
        parcel.writeString(thumb)
        parcel.writeStringList(bg_colors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FloatMsg> {
        override fun createFromParcel(parcel: Parcel): FloatMsg {
            // title and msg are always written non-null, so these asserts hold for parcels
            // produced by writeToParcel; link and thumb may come back null.
            return FloatMsg(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<FloatMsg?> {
            return arrayOfNulls(size)
        }
    }
}
