package com.belronex.booking.presentation.delivery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui.BookingFormScreen
import app.di2.BaseViewModelFragment
import app.di2.ViewModelFactory
import booking.delivery.DeliveryOrderViewModelImpl
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import javax.inject.Provider

/**
 * The delivery order form over the booking home (its screen is BookingFormScreen; nav_graph_booking's
 * ringring_booking, opened and closed by PlaceDeliveryCoordinator): pickup and drop-off, order id,
 * recipient's name, payment and fare, and the confirmation. The form reloads each time it comes
 * back to the front (after an address was picked or a card added).
 */
class DeliveryOrderFragment :
    BaseViewModelFragment<DeliveryOrderViewModelImpl>(DeliveryOrderViewModelImpl::class.java) {

    /** Back goes through the view model's dismissal. */
    override fun isEditFavourite(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        viewModelFactory = ViewModelFactory(Provider { (home.application as PassengerAppApplication).component.deliveryOrderViewModel(home) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { BookingFormScreen(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
        viewModel.refresh()
    }

    /** The booking home's view model (the booking observers read it). */
    val sharedViewModel: booking.BookingViewModel get() = (requireActivity() as BookingActivity).viewModel

    companion object {
        /** Read by the booking observers before they use the fragment; no state of its own. */
        const val REQUEST_CODE = 0
    }
}
