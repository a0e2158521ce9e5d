package pairing

import com.belronex.core.domain.model.pairing.DomainPairingInfo

/**
 * Outcome of searching for rides to pair with: the rides found, a failed request, an error the
 * screen shows inline, or a search the passenger cancelled.
 */
sealed class SearchResult {
    data class Success(val domainPairingInfo: List<DomainPairingInfo>) : SearchResult()
    object Failed : SearchResult()
    object Error : SearchResult()
    object Cancelled : SearchResult()
}
