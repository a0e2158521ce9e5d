package cancellation

/**
 * A cancellation reason the passenger submitted: its [category] and its [text], the listed
 * reason's wording or what the passenger typed.
 */
data class CancellationReason(
    val category: Category,
    val text: String,
) {
    /**
     * The group a reason belongs to; [code] is what analytics reports for it.
     */
    data class Category(val code: String) {
        companion object {
            /** The free-text reason the passenger types in. */
            val OTHER = Category("other")
        }
    }
}
