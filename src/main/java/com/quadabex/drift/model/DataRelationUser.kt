package com.quadabex.drift.model

/**
 * One row of the follow, fans and block lists.
 */
data class DataRelationUser(
    val user: User
)
