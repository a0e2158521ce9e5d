package com.belronex.booking.presentation.address.search

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingViaAddressViewModel

/** The stop search of the booking for later being changed, under the name the booking observers use; PrebookingEditViaFragment is the screen. */
abstract class SearchPrebookingConfirmationViaAddressFragment :
    AddressSearchFragment<SearchHistoryEditPrebookingViaAddressViewModel>(SearchHistoryEditPrebookingViaAddressViewModel::class.java) {
    companion object {
        const val INIT_MARKER = 0
    }
}
