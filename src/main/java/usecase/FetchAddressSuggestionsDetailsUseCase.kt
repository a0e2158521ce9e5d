package usecase

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress

/**
 * Looks up the full address (with coordinates) of an autocomplete suggestion by its id.
 */
interface FetchAddressSuggestionsDetailsUseCase {
    suspend fun fetch(id: String): Result<DomainAddress>

    /** An address without an id cannot be looked up and is returned as it is. */
    suspend operator fun invoke(address: DomainAddress): Result<DomainAddress> =
        address.id?.let { fetch(it) } ?: Result.ResultSuccess(address)
}
