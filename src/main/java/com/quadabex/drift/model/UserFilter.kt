/*
 * Mutable filter that holds a single gender string for selecting users.
 */
package com.quadabex.drift.model

data class UserFilter(
    var gender: String = ""
)
