/*
 * Dialog shown when the favourites limit is reached. onShownCallback is optional and defaults to
 * null.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class FavouriteLimitEvent(
    override val onShownCallback: (() -> Unit)? = null
): DialogEvent(
    titleResId = R.string.favourite_dialog_title_limit,
    descriptionResId = R.string.favourite_dialog_text_limit
)
