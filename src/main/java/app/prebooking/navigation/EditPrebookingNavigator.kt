package app.prebooking.navigation

import app.result.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation.NavigationParams
import org.threeten.bp.ZonedDateTime

/**
 * Moves the edit-pre-booking flow between its address, favourite and date/time screens.
 */
interface EditPrebookingNavigator {
    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)

    /** Shows the time picker; the result holds the picked time. */
    suspend fun goToTimePicker(time: ZonedDateTime?): Result<ZonedDateTime?>

    fun onDateDismissed()

    fun onPickupAddressDismissed()
}
