package com.quadabex.drift.model

/**
 * The "extra" object of the response envelope. Its keys vary by endpoint, so it is kept as a map.
 */
class DataResExtra : HashMap<String, Any?>()
