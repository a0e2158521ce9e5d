package com.belronex.booking.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import com.belronex.core.presentation.AddressFieldType
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStore
import app.booking.ui.OfferScreen
import app.di2.BaseViewModelFragment
import offer.OfferViewModelImpl

/** The offer step over the booking home: the fleets' offers for the booking's route, their fares and the book button; back dismisses it. */
class OfferFragment : BaseViewModelFragment<OfferViewModelImpl>(OfferViewModelImpl::class.java) {

    override fun isEditFavourite(): Boolean = true

    /** The home's store: the offer's option screens reach the same view model (the graph's sharedOfferViewModel). */
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A sheet along the bottom of the home; the map stays in view above it.
        return ComposeView(requireContext()).apply {
            setContent { Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) { Surface(Modifier.fillMaxWidth()) {
                Column {
                    // The route (its stops) changes in the address form.
                    TextButton(onClick = { editRoute() }) { Text(stringResource(com.heytaxi.passengerapp.R.string.offer_screen_button_edit_route)) }
                    OfferScreen(viewModel) {}
                }
            }  } }
        }
    }

    /** The field of the route to edit again; the offer's view model opens the address form for it (AddressUpdateObserver). */
    val addressFieldEvent = androidx.lifecycle.MutableLiveData<events.Event<booking.AddressFieldChangeEvent>>()

    /** Opens the address form for the route, the destination focused (the offer's address change). */
    fun editRoute() {
        addressFieldEvent.value = events.Event(booking.AddressFieldChangeEvent(AddressFieldType.Destination))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state follows its three counts only while it is observed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {}
        viewModel.initialize()
        addressFieldEvent.observe(viewLifecycleOwner, booking.AddressUpdateObserver(this, 2))
    }

    companion object {
        /** Read by the booking observers before they use the fragment; no state of its own. */
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
    }

    /** The booking home's view model, which an offer event reloads (BookingSwitchObserver). */
    val sharedViewModel: booking.BookingViewModel get() = (requireActivity() as com.belronex.booking.presentation.BookingActivity).viewModel
}
