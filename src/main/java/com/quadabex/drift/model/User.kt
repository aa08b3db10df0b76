/*
 * Models a user profile that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Getters turn raw fields into display values: badge strings become a UserHonor, and
 * the user_relation string drives follow and block state, which setFollowed and setBlocked
 * rewrite. decorateAN binds avatar, name and VIP styling onto any views it is given. writeToParcel
 * and Creator.createFromParcel must handle fields in exactly the same order, and each nullable
 * scalar is preceded by a presence flag.
 */
package com.quadabex.drift.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quadabex.drift.ui.user.UserInfoActivity
import app.ext.gone
import app.ext.loadAvatar
import app.ext.visible
import app.drift.notify.UserManager
import app.util2.TimeFormatter

@Keep
data class User(
    var id: String,
    var uid: Int?,
    @SerializedName("nickname", alternate = ["name"]) var nickname: String,
    var gender: String? = "",
    var birthday: String? = "",
    var avatar: String?,
    var phone: String? = "",
    var phone_code: String? = "",
    var bio: String? = "",
    @SerializedName("auth_token") var token: String? = "",
    var im_token: String? = null,
    var im_id: String? = null,
    var user_relation: String? = "",
    var badges: ArrayList<String>? = null,
    var fans_count: Int = 0,
    var follows_count: Int = 0,
    var visitor_count: Int = 0,
    var catch_count: Int = 0,
    var throw_count: Int = 0,
    var is_auth: Boolean? = null,
    var vip_expire: String? = null,
    var distance: String? = null,
    var location_visible: Boolean? = null,
    @SerializedName("city_name") var city: String? = null,
    val withdraw_config: WithdrawConfig? = null,
) : Parcelable {

    /**
     * Declared in the body, so equals, hashCode, copy and the parcel all leave it out, and a User
     * rebuilt from a Parcel has it null.
     */
    var highlights: UserHighlight? = null

    val age: Int
        get() = TimeFormatter.getAge(birthday)

    /**
     * Rebuilt on every access. A badge "vip_3" sets vip to 3 and "wealth_12" sets wealthLevel to
     * 12. A later badge of the same kind overwrites an earlier one, and other prefixes are
     * ignored.
     */
    val honor: UserHonor
        get() {
            val uh = UserHonor()
            badges?.forEach {
                if (it.startsWith("vip_")) {
                    // Takes the segment after the first underscore, so "vip_2_x" gives 2. A
                    // non-numeric or empty segment, as in "vip_", throws NumberFormatException.
                    uh.vip = it.split("_")[1].toInt()
                } else if (it.startsWith("wealth_")) {
                    uh.wealthLevel = it.split("_")[1].toInt()
                }
            }
            return uh
        }

    /**
     * Recomputes honor on each call, so callers that check it often re-parse the badges each time.
     */
    val isVip: Boolean
        get() = honor.vip > 0

    val bio4Show: String
        get() {
            // An empty bio is treated the same as null, so both fall back to the fixed placeholder
            // text.
            val b = if (bio.isNullOrEmpty()) null else bio
            return b ?: "这个人很懒，什么的都没写~"
        }

    /**
     * False when UserManager.user is null, since id is never null.
     */
    val isMine: Boolean
        get() = id == UserManager.user?.id

    /**
     * "be_follow" means only the other side follows, so it counts as not followed.
     */
    val followed: Boolean
        get() {
            return user_relation == "follow" || user_relation == "mutual_follow"
        }

    val blocked: Boolean
        get() {
            return user_relation == "block" || user_relation == "mutual_block"
        }

    val isAdmin: Boolean
        get() = im_id?.startsWith("bottle_admin") ?: false

    /**
     * Transitions: "be_follow" with true becomes "mutual_follow", and "mutual_follow" with false
     * becomes "be_follow". Any other value becomes "follow" or "". This means following from
     * "block" replaces the block.
     */
    fun setFollowed(value: Boolean) {
        user_relation = if (value) {
            if (user_relation == "be_follow") "mutual_follow" else "follow"
        } else {
            if (user_relation == "mutual_follow") "be_follow" else ""
        }
    }

    /**
     * Unblocking always sets the relation to "", whatever it was before, "mutual_block" included.
     */
    fun setBlocked(value: Boolean) {
        user_relation = if (value) {
            if (user_relation == "be_block") "mutual_block" else "block"
        } else {
            ""
        }
    }

    /**
     * Every view is optional, and a null view is simply skipped. The click listener is attached
     * only when avatarView is present, so nameView becomes clickable only together with the
     * avatar.
     */
    fun decorateAN(
        avatarView: ImageView? = null,
        vipIcon: ImageView? = null,
        nameView: TextView? = null,
        clickable: Boolean = false,
        defaultColor: Int = Color.BLACK,
    ) {
        avatarView?.let {
            it.loadAvatar(avatar, gender)
            if (clickable) {
                val listener = View.OnClickListener { v ->
                    UserInfoActivity.launch(v.context, this)
                }
                it.setOnClickListener(listener)
                nameView?.setOnClickListener(listener)
            }
        }
        nameView?.text = nickname
        // VIP users get a fixed ARGB name colour and a visible icon. Other users get defaultColor
        // and a hidden icon.
        if (isVip) {
            vipIcon?.visible()
            nameView?.setTextColor(0xfff44f44.toInt())
        } else {
            vipIcon?.gone()
            nameView?.setTextColor(defaultColor)
        }
    }

    /**
     * A null gender or avatar is passed on as an empty string.
     */
    fun toNimUser(): NimUser {
        return NimUser(
            id,
            nickname,
            gender ?: "",
            avatar ?: "",
            badges = badges,
        )
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(id)

        // A presence flag comes first: null writes 0, and 42 writes 1 and then 42.
        if (uid == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(uid!!)
        }

        out.writeString(nickname)
        out.writeString(gender)
        out.writeString(birthday)
        out.writeString(avatar)
        out.writeString(phone)
        out.writeString(phone_code)
        out.writeString(bio)
        out.writeString(token)
        out.writeString(im_token)
        out.writeString(im_id)
        out.writeString(user_relation)
        // writeStringList records a null list, and createStringArrayList reads it back as null.
        out.writeStringList(badges)
        out.writeInt(fans_count)
        out.writeInt(follows_count)
        out.writeInt(visitor_count)
        out.writeInt(catch_count)
        out.writeInt(throw_count)

        if (is_auth == null) out.writeInt(0) else {
            out.writeInt(1)
            // Booleans take two ints: true writes 1,1, false writes 1,0, and null writes just 0.
            out.writeInt(if (is_auth!!) 1 else 0)
        }

        out.writeString(vip_expire)
        out.writeString(distance)

        if (location_visible == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (location_visible!!) 1 else 0)
        }

        out.writeString(city)

        // The nested object writes itself, and the reader restores it through
        // WithdrawConfig.CREATOR.
        if (withdraw_config == null) out.writeInt(0) else {
            out.writeInt(1)
            withdraw_config.writeToParcel(out, p1)
        }
    }

    class Creator : Parcelable.Creator<User> {
        /**
         * Kotlin evaluates named arguments in source order, so each flag is read before its value,
         * matching the write order. If id or nickname is null in the parcel, the !! throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                id = parcel.readString()!!,
                uid = if (parcel.readInt() == 0) null else parcel.readInt(),
                nickname = parcel.readString()!!,
                gender = parcel.readString(),
                birthday = parcel.readString(),
                avatar = parcel.readString(),
                phone = parcel.readString(),
                phone_code = parcel.readString(),
                bio = parcel.readString(),
                token = parcel.readString(),
                im_token = parcel.readString(),
                im_id = parcel.readString(),
                user_relation = parcel.readString(),
                badges = parcel.createStringArrayList(),
                fans_count = parcel.readInt(),
                follows_count = parcel.readInt(),
                visitor_count = parcel.readInt(),
                catch_count = parcel.readInt(),
                throw_count = parcel.readInt(),
                is_auth = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                vip_expire = parcel.readString(),
                distance = parcel.readString(),
                location_visible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                city = parcel.readString(),
                withdraw_config = if (parcel.readInt() != 0) WithdrawConfig.CREATOR.createFromParcel(
                    parcel
                ) else null,
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
