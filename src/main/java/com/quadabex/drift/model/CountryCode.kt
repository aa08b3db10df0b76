/*
 * Country dialing entry; py is optional and may be set after construction.
 */
package com.quadabex.drift.model

data class CountryCode(
    val name:String,
    val country:String,
    val code:String,
    var py:String? = null
)
