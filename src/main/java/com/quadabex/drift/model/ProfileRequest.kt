/*
 * Gathers optional profile fields to send; each starts as null until it is assigned.
 */
package com.quadabex.drift.model

class ProfileRequest {
    var avatar: String? = null
    var nickname: String? = null
    var gender: String? = null
    var bio: String? = null
    var location_visible: Boolean? = null
    var birthday: String? = null
}
