package com.belronex.passengerapp.presentation.history.presentation.prebooking

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelFactory
import com.belronex.passengerapp.PassengerAppApplication
import javax.inject.Provider

private fun FragmentActivity.changeSheet() = supportFragmentManager.findFragmentByTag(PrebookingChangeFragment.TAG) as PrebookingChangeFragment

/** The change sheet's pickup search: a picked address becomes the booking's new pickup. */
class PrebookingChangePickupFragment : AddressSearchFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(SearchHistoryEditPrebookingPickupAddressViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        viewModelFactory = ViewModelFactory(Provider {
            (activity.application as PassengerAppApplication).component.prebookingChangeAddressViewModel(false, activity.changeSheet()) as SearchHistoryEditPrebookingPickupAddressViewModel
        })
    }
}

/** The change sheet's destination search: a picked address becomes the booking's new destination. */
class PrebookingChangeDestinationFragment : AddressSearchFragment<SearchHistoryEditPrebookingDestinationAddressViewModel>(SearchHistoryEditPrebookingDestinationAddressViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        viewModelFactory = ViewModelFactory(Provider {
            (activity.application as PassengerAppApplication).component.prebookingChangeAddressViewModel(true, activity.changeSheet()) as SearchHistoryEditPrebookingDestinationAddressViewModel
        })
    }
}
