/*
 * Pairs an input field with an optional action and an address-set flag, both off by default.
 */
package app.ui.model

import app.ui.about.AboutButtonModel

data class AddressInputFieldModel(

  val inputFieldModel: InputFieldModel,
  val action: AboutButtonModel? = null,
  val isAddressSet: Boolean = false
)
