package com.quadabex.drift.model

/**
 * {"today": value}
 */
data class BottleConfig(val today: BottleTodayInfo)
