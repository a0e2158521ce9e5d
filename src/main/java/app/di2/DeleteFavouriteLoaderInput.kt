/*
 * Singleton loader configuration that supplies the favourite-deletion loading text.
 */
package app.di2

import com.heytaxi.passengerapp.R

object DeleteFavouriteLoaderInput: BaseLoader(
    textRes = R.string.delete_favourite_loader_input
)
