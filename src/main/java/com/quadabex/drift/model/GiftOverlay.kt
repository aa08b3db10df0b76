/*
 * Holds a list of top badges and an optional bottom string. It is parcelled as the badge count,
 * then each badge's own fields, then bottom.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class GiftOverlay(val tops: ArrayList<GiftBadge>, val bottom: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tops.size)
        tops.forEach {
            it.writeToParcel(parcel, flags)
        }
        // bottom goes last, so the reader must consume every badge before reading it.
        parcel.writeString(bottom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftOverlay> {
        override fun createFromParcel(parcel: Parcel): GiftOverlay {
            return GiftOverlay(
                parcel.readInt().let { count ->
                    ArrayList<GiftBadge>(count).apply {
                        // Each badge's CREATOR advances the parcel past its icon and size list, so
                        // badges come back in the order written.
                        for (i in 0 until count) {
                            add(GiftBadge.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftOverlay?> {
            return arrayOfNulls(size)
        }
    }
}
