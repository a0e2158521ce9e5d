/*
 * Singleton loader that shows the save-favourite string resource.
 */
package app.di2

import com.heytaxi.passengerapp.R

object SaveFavouriteLoader: BaseLoader(
    textRes = R.string.save_favourite_loader_input
)
