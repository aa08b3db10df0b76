/*
 * String codes for the relationship between users. One-way states and their mutual forms each have
 * their own value.
 */
package com.quadabex.drift.model

object UserRelationship {
    const val None = ""
    const val Block = "block"
    const val Ban = "ban"
    const val Disable = "disabled"
    const val Follow = "follow"
    const val Be_Follow = "be_follow"
    const val Be_Block = "be_block"
    const val Mutual_Follow = "mutual_follow"
    const val Mutual_Block = "mutual_block"
}
