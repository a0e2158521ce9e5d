package selection

import app.result.Outcome
import com.belronex.core.domain.model.address.DomainAddress

/**
 * Saves the address picked on a search screen into the booking being edited.
 */
interface AddressSelector {
    suspend fun select(address: DomainAddress?): Outcome
}
