package app.ui.model

/**
 * A submit button: its [title], whether it is [isEnabled], whether it shows [isLoading] progress
 * instead of the title, and the [onClick] action.
 */
data class SubmitButtonState(
    val title: String,
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val onClick: () -> Unit,
)
