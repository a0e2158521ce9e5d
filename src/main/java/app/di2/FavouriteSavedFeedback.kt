/*
 * Singleton feedback pairing the favourites icon with the favourite-saved message.
 */
package app.di2

import com.heytaxi.passengerapp.R

object FavouriteSavedFeedback : FeedbackDisplay(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_saved_feedback_message
)
