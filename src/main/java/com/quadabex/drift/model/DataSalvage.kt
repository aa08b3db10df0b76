package com.quadabex.drift.model

/**
 * Answer of bottle/catch/. bottle is null when nothing was caught; record_id names the catch for
 * bottle/reply/ and bottle/ignore/. catch_count is the catches left today.
 */
data class DataSalvage(
    val record_id: String = "",
    val bottle: Bottle? = null,
    val catch_count: Int = 0
)
