/*
 * Shows the booking's payment authorisation banner and runs the card's authentication page for it.
 * The payment method id and client secret are read from the arguments and passed to the view
 * model's start. Each redirect event from the view model opens its intent through an activity
 * result launcher, and the result goes back to onRedirectReturned. The Compose content follows the
 * view model's state: the authorising text, or a refused or failed message with a back button that
 * calls onErrorConfirmed.
 */
package com.belronex.booking.presentation.paymentauthorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di2.BaseViewModelFragment
import com.heytaxi.passengerapp.R
import paymentauthorization.PaymentAuthorizationState
import paymentauthorization.PaymentAuthorizationViewModel

/**
 * The booking's payment authorisation (nav_graph_booking's payment authorization destination, with
 * the coordinator's authorizationPaymentMethodId and authorizationClientSecret): the "authorise
 * payment" banner while the card's authentication page is open and the status is polled; a refused
 * or failed authorisation says so, and Back returns to the offer.
 */
class PaymentAuthorizationFragment : BaseViewModelFragment<PaymentAuthorizationViewModel>(PaymentAuthorizationViewModel::class.java) {

    /**
     * Registered as a field initializer, because a fragment has to register for results before it
     * is created. The result code and data reach the view model unchanged.
     */
    private val redirect = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRedirectReturned(it.resultCode, it.data)
    }

    override fun isEditFavourite(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen shows Authorising until the state live data delivers its first value.
                val state by viewModel.state.observeAsState(PaymentAuthorizationState.Authorising)
                Surface(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.elnoVia_screen_title_authorize), style = MaterialTheme.typography.h6)
                        Text(stringResource(when (state) {
                            // An authorised state keeps the authorising text; only refused and
                            // failed change it.
                            PaymentAuthorizationState.Authorising, PaymentAuthorizationState.Authorised -> R.string.elnoVia_screen_text_paymentAuthorization
                            PaymentAuthorizationState.Refused -> R.string.payment_authorization_refused
                            PaymentAuthorizationState.Failed -> R.string.payment_authorization_failed
                        }))
                        // The back button exists only in the two error states, so the banner
                        // offers no way out while authorisation runs.
                        if (state == PaymentAuthorizationState.Refused || state == PaymentAuthorizationState.Failed) {
                            Button(onClick = { viewModel.onErrorConfirmed() }) { Text(stringResource(R.string.payment_authorization_back)) }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An event whose content is null launches nothing.
        viewModel.redirectEvent.observe(viewLifecycleOwner) { event -> event.content?.let { redirect.launch(it) } }
        // Without arguments, both values reach start as null.
        viewModel.start(arguments?.getString("authorizationPaymentMethodId"), arguments?.getString("authorizationClientSecret"))
    }
}
