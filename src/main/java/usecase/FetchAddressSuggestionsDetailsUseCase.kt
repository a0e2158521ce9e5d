package usecase

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress

/**
 * Looks up the full address (with coordinates) of an autocomplete suggestion by its id.
 */
interface FetchAddressSuggestionsDetailsUseCase {
    suspend fun fetch(id: String): Result<DomainAddress>
}
