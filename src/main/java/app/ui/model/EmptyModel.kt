/*
 * Describes an empty state as one drawable resource plus its text.
 */
package app.ui.model

import androidx.annotation.DrawableRes

data class EmptyModel(

  @DrawableRes val drawableId: Int,
  val text: String
)
