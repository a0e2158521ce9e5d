package offer

/**
 * One fleet entry: id, label, selection flags and an Int-taking click callback.
 */
data class FleetViewModel(
    val id: String,
    val text: String,
    var isSelected: Boolean,
    var isSelectable: Boolean,
    val onClickListener: (Int) -> Unit
)
