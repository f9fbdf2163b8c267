package newsmodel

/**
 * One news article as the news screen shows it.
 */
data class News(
    val id: Long
)
