/*
 * Carries a chat user record between three forms: an Android Parcel, a string-keyed map and the
 * app's User. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * or later fields are read from the wrong bytes. fromMap reads the same keys that toMap writes,
 * including the snake-case "is_admin".
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class NimUser(
    var id: String,
    var name: String,
    var gender: String,
    var avatar: String,
    var isAdmin: Boolean = false,
    var badges: ArrayList<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(name)
            writeString(gender)
            writeString(avatar)
            // The flag is written as 1 or 0 because the reader turns it back into a Boolean with
            // readInt() != 0.
            writeInt(if (isAdmin) 1 else 0)
            writeStringList(badges)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NimUser> = object : Parcelable.Creator<NimUser> {
            override fun createFromParcel(parcel: Parcel): NimUser {
                // Reads follow the write order exactly. The four string assertions hold because
                // writeToParcel stores non-null values for id, name, gender and avatar.
                return NimUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<NimUser?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * id and name must be present as Strings, or the hard cast throws. gender and avatar fall
         * back to "" and is_admin to false when a key is missing or has another type. For badges
         * only the list type is checked, not the types of its elements.
         */
        fun fromMap(map: Map<String, Any>): NimUser {
            val id = map["id"] as String
            val name = map["name"] as String
            val gender = map["gender"] as? String ?: ""
            val avatar = map["avatar"] as? String ?: ""
            val isAdmin = map["is_admin"] as? Boolean ?: false
            val badges = map["badges"] as? ArrayList<String>
            return NimUser(id, name, gender, avatar, isAdmin, badges)
        }
    }

    fun toMap() = HashMap<String, Any?>().apply {
        put("id", id)
        put("name", name)
        put("gender", gender)
        put("avatar", avatar)
        put("is_admin", isAdmin)
        put("badges", badges)
    }


    /**
     * Passes 0 as User's second positional argument and the optional imId as im_id. isAdmin is not
     * carried into the User.
     */
    fun toUser(imId: String? = null) = User(id, 0, name, gender, avatar = avatar, im_id = imId, badges = badges)
}
