package app.ui.model

/**
 * A screen's main button: its [title], whether it shows [isLoading] progress instead of the title,
 * whether it [isEnabled], whether the input [changed] from what was loaded, a [subtitle] line
 * under the title, and the [onClick] action. onClick comes last so callers may pass it as a trailing lambda.
 */
data class SubmitButtonState(
    val title: String = "",
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val changed: Boolean = false,
    val subtitle: String? = null,
    val onClick: () -> Unit = NoOpClick
)
