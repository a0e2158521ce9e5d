/*
 * Zero-argument callback that does nothing; it is PickupSearchItemButtonModel's default click.
 */
package app.ui.model

object NoOpAction : () -> Unit {
  override operator fun invoke() {
  }
}
