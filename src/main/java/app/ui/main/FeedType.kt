/*
 * Lists the two feed kinds and makes them Parcelable so they can be passed as arguments.
 */
package app.ui.main

import android.os.Parcel
import android.os.Parcelable

enum class FeedType(private val value: String, private val index: Int) : Parcelable {

    Follow("follow", 0), Recommend("recommend", 1);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<FeedType> {
        override fun createFromParcel(parcel: Parcel): FeedType {
            // Reads back the name written by writeToParcel. It throws on a null or unknown name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeedType?> {
            return arrayOfNulls(size)
        }
    }
}
