package items

/**
 * A selectable row of a list: the item behind it, the title shown, what tapping it does and
 * whether it is the selected one.
 */
data class DepartmentItem<T>(
    val item: T,
    val title: String,
    val onClick: (T) -> Unit,
    val selected: Boolean
)
