/*
 * Builds a Gift from a string-keyed map, filling in defaults for the optional keys.
 */
@file:JvmName("GiftKt")

package com.quadabex.drift.model

fun Map<String, Any>.toGift(): Gift {
    val id = get("id") as? String ?: ""
    // name and icon are hard casts, so a missing or non-string value throws instead of defaulting.
    val name = get("name") as String
    val thumbUrl = get("icon") as String
    val msg = get("message") as? String
    val effect = get("effect") as? String
    val giftObj = Gift(id, name, thumbUrl, message = msg, effect = effect)
    try {
        // A non-Int value such as the Double 5.0 falls back to 0. An absent count also becomes 0,
        // not the constructor's default of 1.
        giftObj.coin_count = get("coin_count") as? Int ?: 0
        giftObj.count = get("count") as? Int ?: 0
    } catch (e: Exception) {
        // keep whatever counts were set so far
    }
    return giftObj
}
