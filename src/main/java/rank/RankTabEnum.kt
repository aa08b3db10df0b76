package rank

/**
 * The two boards of the rank screen; code is the "rank" query value of gift/rank/.
 */
enum class RankTabEnum(val code: String, private val label: String) {

    Charm("charm", "魅力榜"), Consume("consume", "富豪榜");

    fun label(): String = label

    fun value(): String = code
}
