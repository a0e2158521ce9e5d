package app.ui.model

import app.ui.about.AboutButtonModel

/**
 * A screen's toolbar: title and subtitle, the icon buttons at either end and a text save button.
 * AboutToolbarModel() is the empty toolbar shown before a screen sets one.
 */
data class AboutToolbarModel(
  val title: String? = null,
  val subtitle: String? = null,
  val leftButton: AboutButtonModel? = null,
  val rightButton: AboutButtonModel? = null,
  val saveButton: SubmitButtonState? = null
)
