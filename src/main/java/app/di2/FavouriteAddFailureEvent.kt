/*
 * Singleton dialog configuration that sets only a title resource for a failed favourite add.
 */
package app.di2

import com.heytaxi.passengerapp.R

object FavouriteAddFailureEvent: DialogConfig(
    titleRes = R.string.favourite_add_failure_message
)
