package com.quadabex.drift.model

import java.util.ArrayList

/**
 * {"count": value, "users": value}
 */
data class BottleTodayInfo(val count: Int, val users: ArrayList<User>)
