package app.address.lookup

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress

/** The addresses last picked in the address search for the booking being edited. */
interface AddressLookupUseCase {
    suspend fun lookup(): Result<AddressLookupModel>
}

data class AddressLookupModel(
    val pickup: DomainAddress? = null,
    val destination: DomainAddress? = null,
    val vias: List<DomainAddress>? = null,
)
