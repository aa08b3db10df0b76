package rank

import java.io.Serializable

/**
 * Arguments of one rank page: the board code (RankTabEnum) and the date range code (RankDateEnum).
 */
data class RankArgs(val tab: String, val date: String) : Serializable
