/*
 * Singleton feedback pairing the filled personal-account icon with the change-account message.
 */
package app.di2

import com.heytaxi.passengerapp.R

object ChangeAccountFeedback:  FeedbackDisplay(
    iconRes = R.drawable.ic_personal_account_filled,
    messageRes = R.string.change_account_regular_feedback_message
)
