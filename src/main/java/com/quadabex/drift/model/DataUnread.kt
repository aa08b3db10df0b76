package com.quadabex.drift.model

/**
 * Answer of notification/unread/: the number of unread interaction notices.
 */
data class DataUnread(
    val count: Int = 0
)
