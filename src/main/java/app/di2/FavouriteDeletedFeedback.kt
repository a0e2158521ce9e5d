/*
 * Singleton feedback pairing the favourites icon with the favourite-deleted message.
 */
package app.di2

import com.heytaxi.passengerapp.R

object FavouriteDeletedFeedback : FeedbackDisplay(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_deleted_feedback_message
)
