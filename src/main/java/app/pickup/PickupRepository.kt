package app.pickup

import address.BookingAddressType
import app.booking.BookingModel
import com.belronex.core.domain.model.address.DomainAddress

/** The pickup screen's writes: an address of the booking draft, and dismissing a trip's rating prompt. */
interface PickupRepository {
    suspend fun setAddress(type: BookingAddressType, address: DomainAddress)
    suspend fun dismissRating(booking: BookingModel)
}
