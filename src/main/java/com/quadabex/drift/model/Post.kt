/*
 * Models a post with its author, counters, flags, optional attachments and an optional location,
 * and flattens it into a Parcel. Nested User, DataAttachment and DataCity objects write themselves
 * inline at fixed points. Each nullable part is preceded by a 1/0 presence flag, so
 * createFromParcel must read the same flags in the same order.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

data class Post(
    val id: String,
    var content: String = "",
    var user: User,
    var like_count: Int = 0,
    var created_at: Double = 0.0,
    var comment_count: Int = 0,
    var is_like: Boolean = false,
    var attachments: ArrayList<DataAttachment>? = null,
    var location: DataCity? = null,
    var is_private: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(content)
            // The author is written inline, so createFromParcel must rebuild it with User.CREATOR
            // at this same position.
            user.writeToParcel(this, flags)
            writeInt(like_count)
            writeDouble(created_at)
            writeInt(comment_count)
            writeInt(if (is_like) 1 else 0)
            // Attachments are encoded as flag, count, then each record. Two attachments write 1, 2
            // and then two records, while a null list writes only 0.
            if (attachments != null) {
                writeInt(1)
                writeInt(attachments!!.size)
                for (attachment in attachments!!) {
                    attachment.writeToParcel(this, flags)
                }
            } else {
                writeInt(0)
            }
            // Location is written as a presence flag followed by the city record only when the
            // flag is 1.
            if (location != null) {
                writeInt(1)
                location!!.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            // is_private comes last and must stay last on the read side too.
            writeInt(if (is_private) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post {
                return Post(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    User.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        // A 0 flag means the writer stored null, so neither a count nor any
                        // records follow for this field.
                        null
                    } else {
                        // The count written after the flag decides how many DataAttachment records
                        // are consumed from the parcel.
                        val size = parcel.readInt()
                        val list = arrayListOf<DataAttachment>()
                        for (i in 0 until size) {
                            list.add(DataAttachment.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() != 0) {
                        // The city record is read only when its flag is nonzero, which matches the
                        // writer's 1/0 prefix.
                        DataCity.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Post?> {
                return arrayOfNulls(size)
            }

        }
    }
}
