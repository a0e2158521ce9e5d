/*
 * Carries only badge visibility; the default instance keeps the badge hidden.
 */
package app.ui.model

data class BadgeModel(
  val isVisible: Boolean = false
)
