/*
 * User honor data: vip and wealth level integers, both zero by default.
 */
package com.quadabex.drift.model

data class UserHonor(var vip: Int = 0,
                     var wealthLevel: Int = 0)
