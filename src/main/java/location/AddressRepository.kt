package location

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress

/** The addresses of the booking being finalised: where it starts and where it ends (none chosen yet: null). */
interface AddressRepository {
    suspend fun fetchAddresses(): Result<BookingAddresses>
}

data class BookingAddresses(val pickup: DomainAddress?, val dropoff: DomainAddress?)
