/*
 * Authentication token holding only a cert_id string.
 */
package com.quadabex.drift.model

data class DataAuthToken(
    val cert_id: String
)
