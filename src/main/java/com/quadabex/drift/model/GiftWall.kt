/*
 * Groups an id and a count with a Gift, with no parcelling support.
 */
package com.quadabex.drift.model

class GiftWall(val id : String, val count :Int, val gift:Gift)
