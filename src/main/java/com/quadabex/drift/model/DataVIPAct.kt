/*
 * Parcels a VIP activity offer as a free_duration double, nested VIPActPopConfig and DataProduct
 * objects, then two counts, all in one fixed sequence.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DataVIPAct (
    var free_duration: Double,
    val config: VIPActPopConfig,
    val product: DataProduct,
    val total_count: Int,
    val free_count: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DataVIPAct> {
        override fun createFromParcel(parcel: Parcel): DataVIPAct {
            return DataVIPAct(
                free_duration = parcel.readDouble(),
                config = parcelableCreator<VIPActPopConfig>().createFromParcel(parcel),
                product = DataProduct.CREATOR.createFromParcel(parcel),
                total_count = parcel.readInt(),
                free_count = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DataVIPAct?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(free_duration)
        // Nested objects are written inline with no type tag or null marker, so createFromParcel
        // must read config and then product at exactly this point.
        config.writeToParcel(out, flags)
        product.writeToParcel(out, flags)
        out.writeInt(total_count)
        out.writeInt(free_count)
    }
}
