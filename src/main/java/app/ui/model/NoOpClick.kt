/*
 * Zero-argument callback that does nothing; ClickableTextModel uses it as its default onClick.
 */
package app.ui.model

object NoOpClick : () -> Unit {
  override fun invoke() {}
}
