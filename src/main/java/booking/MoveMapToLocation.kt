/*
 * Two-argument callback that has the activity's view model fetch the location for the given
 * coordinates, passing false for both flags.
 */
package booking

import com.belronex.booking.presentation.BookingActivity

internal class MoveMapToLocation(private val activity: BookingActivity) : Function2<Double, Double, Unit> {

    override fun invoke(latitude: Double, longitude: Double) {
        BookingActivity.viewModelOf(activity).fetchLocationForCoordinates(latitude, longitude, false, false)
    }
}
