/*
 * Parcelable withdrawal settings: an enable flag plus url and wechat strings, parcelled by hand.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class WithdrawConfig(val enable: Boolean, val url: String, val wechat: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The Boolean goes out as 1 or 0. The reader treats any nonzero int as true.
        writeInt(if (enable) 1 else 0)
        writeString(url)
        writeString(wechat)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawConfig> {
        /**
         * Reads must follow the write order of int, string, string. The !! throws if a null string
         * is read.
         */
        override fun createFromParcel(parcel: Parcel): WithdrawConfig = with(parcel) {
            WithdrawConfig(
                    readInt() != 0,
                    readString()!!,
                    readString()!!)
        }
        override fun newArray(size: Int): Array<WithdrawConfig?> = arrayOfNulls(size)
    }
}
