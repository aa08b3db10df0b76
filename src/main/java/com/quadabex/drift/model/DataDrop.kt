package com.quadabex.drift.model

/**
 * Answer of bottle/throw/: the throws left today.
 */
data class DataDrop(
    val throw_count: Int = 0
)
