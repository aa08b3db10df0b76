package com.quadabex.drift.model

/**
 * "bottle": {
 * "id": value,
 * "user": value,
 * "content": value,
 * "created_at": value
 * }
 * 漂流瓶
 */
data class Bottle(
    val id: String,
    val user: User,
    val content: String,
    val created_at: Double = 0.0
)
