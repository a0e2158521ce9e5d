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
import androidx.lifecycle.lifecycleScope
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.launch
import offer.AddressChangeContinuation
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

    /** Opens the address form for the route, the destination focused (the offer's address change). */
    fun editRoute() {
        viewLifecycleOwner.lifecycleScope.launch { AddressChangeContinuation(viewModel, AddressFieldType.Destination)() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state follows its three counts only while it is observed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {}
        viewModel.initialize()
    }
}
