/*
 * Generic response envelope: status code, message, optional payload and a DataResExtra.
 */
package com.quadabex.drift.model

data class ResBody<T>(
    val code: Int,
    val message: String,
    var data: T? = null,
    var extra: DataResExtra
)
