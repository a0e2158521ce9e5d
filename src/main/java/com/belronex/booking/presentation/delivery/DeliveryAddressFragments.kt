/*
 * The two delivery address searches take their view models from the app component, not from the
 * base class's default. On attach, each fragment sets a factory whose provider asks
 * deliveryAddressViewModel for one. It passes false for the pickup and true for the drop-off,
 * along with the booking home. The result is cast to the search view model type that the
 * fragment's base class is typed on.
 */
package com.belronex.booking.presentation.delivery

import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import android.content.Context
import app.di2.ViewModelFactory
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import javax.inject.Provider

/** The delivery form's pickup: a picked address becomes the order's pickup. */
class DeliveryPickupAddressFragment : com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        // The component call runs only when the provider's get is called, not at attach. A result
        // of another type makes the cast throw.
        viewModelFactory = ViewModelFactory(Provider {
            (home.application as PassengerAppApplication).component.deliveryAddressViewModel(false, home) as SearchHistoryEditPrebookingPickupAddressViewModel
        })
    }
}

/** The delivery form's drop-off: a picked address becomes the order's destination. */
class DeliveryDestinationAddressFragment : com.belronex.booking.presentation.address.search.SearchDeliveryDestinationAddressFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        // True marks the drop-off search. Otherwise this is the same as the pickup's factory.
        viewModelFactory = ViewModelFactory(Provider {
            (home.application as PassengerAppApplication).component.deliveryAddressViewModel(true, home) as SearchHistoryEditPrebookingDestinationAddressViewModel
        })
    }
}
