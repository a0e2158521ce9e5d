/*
 * Singleton dialog with only a title and description for a failed favourite save.
 */
package app.di2

import com.heytaxi.passengerapp.R

object FavouriteSaveFailureEvent: DialogEvent(
    titleResId = R.string.favourite_dialog_title_save,
    descriptionResId = R.string.favourite_save_failure_message,

)
