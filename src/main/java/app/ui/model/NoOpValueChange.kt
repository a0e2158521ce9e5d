/*
 * Ignores value changes; InputFieldModel's default onValueChange, so the callback is never null.
 */
package app.ui.model

object NoOpValueChange : (String, Any?) -> Unit {
  override operator fun invoke(p1: String, p2: Any?) {
  }
}
