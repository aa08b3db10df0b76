/*
 * Pairs a user with an integer value, an optional index and an optional description.
 */
package com.quadabex.drift.model

class Rank (
    val user: User,
    val value: Int,
    val index: Int?,
    val desc: String?
)
