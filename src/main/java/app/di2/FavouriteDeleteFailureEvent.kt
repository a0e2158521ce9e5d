package app.di2

import com.heytaxi.passengerapp.R

/**
 * A fixed dialog for a failed favourite delete, with no callbacks.
 */
object FavouriteDeleteFailureEvent : DialogEvent(
    titleResId = R.string.favourite_dialog_title_delete,
    descriptionResId = R.string.favourite_delete_failure_message
)
