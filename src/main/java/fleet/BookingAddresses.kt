package fleet

import com.belronex.core.domain.model.address.DomainAddress

/**
 * The addresses fleets and offers are fetched for.
 */
data class BookingAddresses(
    val pickup: DomainAddress? = null,
    val destination: DomainAddress? = null
)
