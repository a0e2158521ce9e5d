package app.di2

import com.heytaxi.passengerapp.R

/**
 * Feedback after a promo code was added to the account.
 */
object PromoCodeAppliedFeedback : FeedbackDisplay(
    iconRes = R.drawable.ic_check,
    messageRes = R.string.promo_code_applied_feedback_message
)
