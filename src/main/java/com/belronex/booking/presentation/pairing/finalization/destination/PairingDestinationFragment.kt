package com.belronex.booking.presentation.pairing.finalization.destination

import addresssearch.AddressSearchFragment
import android.content.Context
import app.di2.ViewModelFactory
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import javax.inject.Provider
import pairing.destination.PairingDestinationViewModel

/** Pair & Pay's destination step: the address search whose pick becomes the paired ride's drop-off. */
internal class PairingDestinationFragment : AddressSearchFragment<PairingDestinationViewModel>(PairingDestinationViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        viewModelFactory = ViewModelFactory(Provider { (home.application as PassengerAppApplication).component.pairingDestinationViewModel(home) })
    }

    companion object {
        /** Read by the booking observers before they use the fragment; no state of its own. */
        const val INIT_MARKER = 0
    }
}
