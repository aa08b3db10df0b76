/*
 * Describes one media attachment that can pass between Android components as a Parcel and can feed
 * an image viewer as a Photo. The Parcel constructor reads fields in the order writeToParcel
 * writes them, and CREATOR exposes that constructor to the framework. id derives a viewer key from
 * url, and itemType picks a view kind from media_type and size.
 */
package com.quadabex.drift.model

import android.os.Parcel
import android.os.Parcelable

import com.github.iielse.imageviewer.core.Photo

data class DataAttachment(
    var id: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var duration: Int = 0,
    var url: String? = null,
    var thumbnail: String? = null,
    var media_type: Int = 0,
    var local_path: String? = null,
    var order: Int = 0
):Parcelable, Photo {
    /**
     * The read order must match writeToParcel exactly; swapping two Int reads would silently
     * misassign values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(duration)
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeInt(media_type)
        parcel.writeString(local_path)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun id(): Long {
        // A null url gives 0, so all url-less attachments share one id.
        return url?.hashCode()?.toLong() ?:0
    }

    // 3: video, 2: oversized image, 1: normal image
    override fun itemType(): Int {
        return when{
            media_type == VIDEO -> 3
            // Either side above 6000 counts, e.g. 1080x6500 returns 2. media_type is checked
            // first, so an oversized video still returns 3.
            height > 6000 || width > 6000 -> 2
            else -> 1
        }
    }

    companion object {

        const val IMAGE = 1
        const val VIDEO = 2
        const val AUDIO = 3
        const val GIF = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<DataAttachment> {
            override fun createFromParcel(parcel: Parcel): DataAttachment {
                return DataAttachment(parcel)
            }

            override fun newArray(size: Int): Array<DataAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
