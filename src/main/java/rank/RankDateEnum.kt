package rank

/**
 * The date ranges of one board; code is the "rank_type" query value of gift/rank/.
 */
enum class RankDateEnum(val code: String, private val label: String) {

    Day("day", "日榜"), Week("week", "周榜"), Month("month", "月榜"), Total("total", "总榜");

    fun label(): String = label

    fun value(): String = code
}
