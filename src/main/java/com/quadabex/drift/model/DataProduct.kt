/*
 * Parcels the product by hand: writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back in exactly that order.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A VIP or coin product. price and original_price are in cents; duration is like "1m" or "12m".
 */
data class DataProduct(
    val id: String,
    val name: String,
    val price: Int,
    val original_price: Int = 0,
    val discount: String? = null,
    val price_desc: String? = null,
    val duration: String? = null,
    var selected: Boolean? = null,
    val coin_count: Int? = null
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<DataProduct> {
        /**
         * For example, selected null and coin_count 5 are written as 0, 1, 5; the reader takes 0
         * as "selected absent", then reads 1 and 5.
         */
        override fun createFromParcel(parcel: Parcel): DataProduct {
            // Field order must match writeToParcel. The two nullable non-String fields carry a
            // presence flag before their value.
            return DataProduct(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                price = parcel.readInt(),
                original_price = parcel.readInt(),
                discount = parcel.readString(),
                price_desc = parcel.readString(),
                duration = parcel.readString(),
                selected = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                coin_count = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<DataProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // id and name are written as non-null strings, which the reader's !! depends on.
        out.writeString(id)
        out.writeString(name)
        out.writeInt(price)
        out.writeInt(original_price)
        out.writeString(discount)
        out.writeString(price_desc)
        out.writeString(duration)
        // selected true is written as 1, 1; false as 1, 0; null as a single 0.
        if (selected != null) {
            out.writeInt(1)
            out.writeInt(if (selected == true) 1 else 0)
        } else {
            out.writeInt(0)
        }
        if (coin_count != null) {
            out.writeInt(1)
            out.writeInt(coin_count)
        } else {
            out.writeInt(0)
        }
    }
}
