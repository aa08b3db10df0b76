/*
 * Parcelable image entry with width, height and an image string. Parcelize generates the parcel
 * code.
 */
package com.quadabex.drift.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VIPAPicture(
    val width: Int,
    val height: Int,
    val image: String
): Parcelable
