/*
 * Wraps a WXPayData in the url property. Parcels it by calling WXPayData's own write and create
 * methods.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class WXPayResult(
        var url: WXPayData
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes only what WXPayData writes, so createFromParcel must read it back through
        // WXPayData in the same way.
        url.writeToParcel(out, flags)
    }
    companion object CREATOR : Parcelable.Creator<WXPayResult> {
        override fun createFromParcel(parcel: Parcel): WXPayResult {
            return WXPayResult(WXPayData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<WXPayResult?> {
            return arrayOfNulls(size)
        }
    }
}
