package elnovia

/**
 * The ride tracking header: title and subtitle, an optional score bar, and a caption below; any
 * of them may be null when the booking lacks that part.
 */
data class RideHeaderData(
    val title: String?,
    val subtitle: String?,
    val score: Int? = null,
    val description: String? = null,
    val caption: String?
)
