/*
 * Button with text whose click defaults to NoOpAction, doing nothing when omitted.
 */
package app.ui.model

data class PickupSearchItemButtonModel(

  val text: String,
  val onClick: () -> Unit = NoOpAction
)
