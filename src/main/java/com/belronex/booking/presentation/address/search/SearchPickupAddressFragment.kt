package com.belronex.booking.presentation.address.search

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel

/** The booking home's pickup search: a picked address becomes the booking's pickup. */
class SearchPickupAddressFragment : AddressSearchFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(SearchHistoryEditPrebookingPickupAddressViewModel::class.java)
