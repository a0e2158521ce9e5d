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
    /** Whether the button is drawn in its strong colours (a secondary action that still asks to be taken). */
    val isHighlighted: Boolean = true,
    /** Whether the screen shows the button at all. */
    val isVisible: Boolean = true,
    val onClick: () -> Unit = NoOpClick
)
