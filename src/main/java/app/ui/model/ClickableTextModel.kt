package app.ui.model

/**
 * Model that provides params for clickable text.
 *
 * @param text The text content.
 * @param startIndex The start index of the clickable text portion.
 * @param endIndex The end index of the clickable text portion.
 * @param onClick The action to perform when the clickable text is clicked.
 */
data class ClickableTextModel(
  val text: String = "",
  val startIndex: Int = 0,
  val endIndex: Int = 0,
  val onClick: () -> Unit = NoOpClick
)
