/*
 * Singleton invalid-promo-code dialog; every use shares one instance with no callbacks.
 */
package app.di2

import com.heytaxi.passengerapp.R

object PromoCodeInvalidErrorEvent: DialogEvent(
    titleResId = R.string.promo_code_invalid_error_title,
    descriptionResId = R.string.promo_code_invalid_error_description
)
