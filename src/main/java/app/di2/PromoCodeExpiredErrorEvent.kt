package app.di2

import com.heytaxi.passengerapp.R

/**
 * A fixed dialog for a promo code whose validity has ended.
 */
object PromoCodeExpiredErrorEvent : DialogEvent(
    titleResId = R.string.promo_code_expired_error_title,
    descriptionResId = R.string.promo_code_expired_error_description
)
