/*
 * Immutable pair of id_name and id_card strings used for authentication.
 */
package com.quadabex.drift.model

data class DataAuthInfo(
    val id_name: String,
    val id_card: String
)
