/*
 * Holds a wallet snapshot filled from JSON by Gson and passed between Android components as a
 * Parcel. Fields go out and come back in one fixed order, with the boolean sent as an int and
 * badges as a string list.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataWallet (
    var income: Int,
    @SerializedName("coin_count")
    var balance: Int,
    val wealth_exp: Int,
    val wealth_level: Int,
    val withdraw: String?,
    val vip_expire: String?,
    val vip_product: String?,
    val can_renew: Boolean = false,
    var badges: ArrayList<String>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DataWallet> {
        override fun createFromParcel(parcel: Parcel): DataWallet {
            return DataWallet(
                income = parcel.readInt(),
                balance = parcel.readInt(),
                wealth_exp = parcel.readInt(),
                wealth_level = parcel.readInt(),
                withdraw = parcel.readString(),
                vip_expire = parcel.readString(),
                vip_product = parcel.readString(),
                can_renew = parcel.readInt() != 0,
                badges = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DataWallet?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(income)
        out.writeInt(balance)
        out.writeInt(wealth_exp)
        out.writeInt(wealth_level)
        out.writeString(withdraw)
        out.writeString(vip_expire)
        out.writeString(vip_product)
        out.writeInt(if (can_renew) 1 else 0)
        out.writeStringList(badges)
    }
}
