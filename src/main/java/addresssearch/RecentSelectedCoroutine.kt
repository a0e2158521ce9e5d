package addresssearch

import app.addresssearch.AddressAutoCompleteRecent

/**
 * Holds one recent entry and, when invoked, makes that entry's stored address the view model's
 * selected address.
 */
internal class RecentSelectedCoroutine(
    private val viewModel: SearchAddressViewModel,
    private val recent: AddressAutoCompleteRecent
) {
    suspend operator fun invoke() {
        viewModel.updateSelectedAddress(recent.recent.address)
    }
}
