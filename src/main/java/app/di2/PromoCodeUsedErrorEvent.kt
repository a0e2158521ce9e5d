package app.di2

import com.heytaxi.passengerapp.R

/**
 * A fixed dialog for a promo code that was already redeemed.
 */
object PromoCodeUsedErrorEvent : DialogEvent(
    titleResId = R.string.promo_code_used_error_title,
    descriptionResId = R.string.promo_code_used_error_description
)
