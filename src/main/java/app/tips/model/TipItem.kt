package app.tips.model

/**
 * One tip choice as shown: its title, an optional value line, whether it can be picked, whether it
 * shows progress, whether it is the current choice, what picking it does, and its view type (1 a
 * preset, 2 the "other" entry).
 */
data class TipItem(
    val title: String,
    val value: String?,
    val enabled: Boolean,
    val isLoading: Boolean = false,
    val selected: Boolean,
    val action: () -> Unit,
    val type: Int = 1
)
