package app.ui.about

import app.ui.model.NoOpClick

/**
 * List row: title, optional subtitle, optional buttons either side and the row's click action.
 * AboutListItemModel() is the empty row shown before a real one arrives.
 */
data class AboutListItemModel(
  val title: String = "",
  val subtitle: String? = null,
  val leftButton: AboutButtonModel? = null,
  val rightButton: AboutButtonModel? = null,
  val onClick: () -> Unit = NoOpClick
) {
  /** Read out for the whole row: the title, then the subtitle when there is one. */
  val contentDescription: String
    get() = listOfNotNull(title, subtitle).joinToString(" ")
}
