package com.quadabex.drift.model

/**
 * One row of notification/. created_at is in seconds; type "fans" is a new follower. link is opened
 * with the router when the row is tapped; thumb, or else extra, shows what the notice refers to.
 */
data class DataNotification(
    val id: String? = null,
    val from_user: User,
    val created_at: Long = 0,
    val type: String? = null,
    val content: String? = null,
    val thumb: String? = null,
    val extra: String? = null,
    val link: String = ""
)
