package com.belronex.booking.presentation.address.search

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel

/** The delivery form's drop-off search under the name the booking observers use; DeliveryDestinationAddressFragment is the screen. */
abstract class SearchDeliveryDestinationAddressFragment :
    AddressSearchFragment<SearchHistoryEditPrebookingDestinationAddressViewModel>(SearchHistoryEditPrebookingDestinationAddressViewModel::class.java) {
    companion object {
        const val INIT_MARKER = 0
    }
}
