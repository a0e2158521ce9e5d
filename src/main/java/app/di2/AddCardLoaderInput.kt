/*
 * Singleton loader configuration that hands BaseLoader the string resource shown while a card is
 * added.
 */
package app.di2

import com.heytaxi.passengerapp.R

object AddCardLoaderInput : BaseLoader(
    textRes = R.string.add_card_loader_input
)
