/*
 * Ignores focus changes; InputFieldModel's default onFocusChange, so the callback is never null.
 */
package app.ui.model

object NoOpFocusChange : (Boolean, Any?) -> Unit {
  override operator fun invoke(p1: Boolean, p2: Any?) {
  }
}
