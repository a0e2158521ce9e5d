/*
 * Singleton loader configuration that supplies the card-deletion loading text.
 */
package app.di2

import com.heytaxi.passengerapp.R

object DeleteCardLoaderInput : BaseLoader(
    textRes = R.string.delete_card_loader_input
)
