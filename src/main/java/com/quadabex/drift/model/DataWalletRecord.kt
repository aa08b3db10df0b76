/*
 * Plain wallet history entry, not Parcelable, with name, subtitle, change and created_at.
 */
package com.quadabex.drift.model

data class DataWalletRecord (
    var name: String,
    var subtitle: String,
    var change: Int,
    var created_at: Double
)
