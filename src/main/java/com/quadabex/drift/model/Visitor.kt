/*
 * Visitor record: the visiting user, a count and an updated_at value held as a Double.
 */
package com.quadabex.drift.model

class Visitor(val count: Int, val user: User, val updated_at: Double)
