package fleet

/**
 * A fleet tab of the offer sheet with its offers; type 2 is a partner fleet.
 */
data class Fleet(
    val id: String,
    val name: String,
    val type: Int,
    val offers: List<Offer>
)
