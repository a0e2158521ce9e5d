/*
 * Turns the booking being built into a fare lookup request, returning null while any required part
 * is missing.
 */
package app.booking.mapper

import app.booking.BookingModel
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.fare.FetchFareRequestBody
import extensions.toJavaDate

// Builds the request only when the offer id, pickup and destination are all known.
fun toFetchFareRequest(booking: BookingModel): FetchFareRequestBody? {
    // A null from toBookingLocation counts as a missing stop, just like a missing offer id.
    with(
            arrayOf(
                    booking.offer?.id,
                    toBookingLocation(booking.origin),
                    toBookingLocation(booking.destination)
            )
    ) {
        if (all { it != null }) {
            // The all check does not narrow the element types, so filterNotNull supplies a list to
            // read; as nothing is null, nothing is removed and indexes 0 to 2 still hold id,
            // origin and destination.
            with(filterNotNull()) {
                // Waypoints and pickup time are outside the check; a null pickup time is passed on
                // as null.
                return FetchFareRequestBody(
                        get(0) as String,
                        get(1) as BookingLocation,
                        get(2) as BookingLocation,
                        toBookingLocations(booking.waypoints),
                        booking.pickupTime?.toJavaDate()
                )
            }
        }
    }
    return null
}
