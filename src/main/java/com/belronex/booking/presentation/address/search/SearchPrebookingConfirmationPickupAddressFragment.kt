package com.belronex.booking.presentation.address.search

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel

/** The pickup search of the booking for later being changed, under the name the booking observers use; PrebookingEditPickupFragment is the screen. */
abstract class SearchPrebookingConfirmationPickupAddressFragment :
    AddressSearchFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(SearchHistoryEditPrebookingPickupAddressViewModel::class.java) {
    companion object {
        const val INIT_MARKER = 0
    }
}
