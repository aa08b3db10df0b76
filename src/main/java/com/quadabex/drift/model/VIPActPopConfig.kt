/*
 * Parcelable popup config: a picture, confirm and cancel buttons, and a link string. Parcelize
 * generates the parcel code.
 */
package com.quadabex.drift.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VIPActPopConfig(
    val picture: VIPAPicture,
    val confirm_button: PopButton,
    val cancel_button: PopButton,
    val link: String
): Parcelable
