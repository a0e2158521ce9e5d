package com.belronex.booking.presentation.address.search

import androidx.fragment.app.Fragment

/** The pre-booking confirmation's destination search, as BookingSwitchObserver reads it: a favourite action refreshes its view model. */
abstract class SearchPrebookingConfirmationDestinationAddressFragment : Fragment() {
    abstract fun getViewModel(): Any

    companion object {
        const val REQUEST_CODE = 0
    }
}
