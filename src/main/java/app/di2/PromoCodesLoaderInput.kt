/*
 * Singleton loader configuration that supplies the promo-codes loading text.
 */
package app.di2

import com.heytaxi.passengerapp.R

object PromoCodesLoaderInput: BaseLoader(
    textRes = R.string.promo_codes_loader_input
)
