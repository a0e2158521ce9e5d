package com.belronex.booking.presentation.address.search

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel

/** The delivery form's pickup search under the name the booking observers use; DeliveryPickupAddressFragment is the screen. */
abstract class SearchDeliveryPickupAddressFragment :
    AddressSearchFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(SearchHistoryEditPrebookingPickupAddressViewModel::class.java) {
    companion object {
        const val REQUEST_CODE = 0
    }
}
