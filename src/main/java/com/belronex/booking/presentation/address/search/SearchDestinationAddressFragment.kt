package com.belronex.booking.presentation.address.search

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel

/** The booking home's destination search: a picked address becomes the booking's destination. */
class SearchDestinationAddressFragment : AddressSearchFragment<SearchHistoryEditPrebookingDestinationAddressViewModel>(SearchHistoryEditPrebookingDestinationAddressViewModel::class.java)
