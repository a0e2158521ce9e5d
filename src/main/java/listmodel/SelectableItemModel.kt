package listmodel

/**
 * A list row that can be selected: the item it stands for, its text, whether it is selected, and
 * what a tap does with the item.
 */
data class SelectableItemModel<T>(
    val data: T,
    val text: String?,
    val onClick: (T) -> Unit,
    val isSelected: Boolean = false
)
