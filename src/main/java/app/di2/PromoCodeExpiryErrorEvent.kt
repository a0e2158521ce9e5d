/*
 * Singleton dialog with only a title and description for a promo code that expires before the
 * prebooking.
 */
package app.di2

import com.heytaxi.passengerapp.R

object PromoCodeExpiryErrorEvent : DialogEvent(
    titleResId = R.string.promo_code_expiry_prebooking_error_title,
    descriptionResId = R.string.promo_code_expiry_prebooking_error_description
)
