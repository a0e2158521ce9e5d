/*
 * Action base whose label, icon and callback stay null unless a subclass overrides them.
 */
package app.ui.model

import app.ui.about.AboutButtonModel

abstract class BaseActionModel {

  open val label: String? = null
  open val leadingIcon: AboutButtonModel? = null
  open val action: (() -> Unit)? = null
}
