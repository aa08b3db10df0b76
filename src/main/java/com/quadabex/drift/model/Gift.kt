/*
 * Describes a gift with its coin value, count, optional sender, recipient and overlay, and moves
 * it through Parcels or flattens it to a map. Each nullable nested object is written as an int
 * flag, 0 for absent and 1 for present. When the flag is 1, the object's own fields follow.
 * createFromParcel reads these flags back in the same order.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Gift(
    val id: String,
    val name: String,
    @SerializedName("icon")val thumb: String,
    var coin_count: Int = 0,
    var count: Int = 1,
    val message: String?,
    val type: String? = null,
    val effect: String? = null,
    val from: User? = null,
    val to: User? = null,
    var overlay: GiftOverlay? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumb)
        parcel.writeInt(coin_count)
        parcel.writeInt(count)
        parcel.writeString(message)
        parcel.writeString(type)
        parcel.writeString(effect)
        // The flag must come before the User fields, because the reader checks it to decide
        // whether to parse a User at all.
        if (null == from) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            from.writeToParcel(parcel, flags)
        }
        if (null == to) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            to.writeToParcel(parcel, flags)
        }
        if (null == overlay) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overlay?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            return Gift(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GiftOverlay.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Keeps only id, name, icon and coin_count, so count, message, effect, sender, recipient and
     * overlay are lost. Passing this map to toGift gives count 0 and a null message.
     */
    fun toSimpleMap(): Map<String, Any> {
        return mapOf("id" to id, "name" to name, "icon" to thumb, "coin_count" to coin_count)
    }
}
