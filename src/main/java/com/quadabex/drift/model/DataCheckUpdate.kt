package com.quadabex.drift.model

/**
 * Update check result; url alone is mutable, all other fields are fixed.
 */
data class DataCheckUpdate(
    val title: String,
    val description: String,
    val version: Int,
    var url: String,
    val store_url: String,
    val type: String,
    val force: Boolean
)
