/*
 * Builds Pair & Pay's final step around a view model kept in the pair & pay session's store, so
 * the destination step shares it. The inflated layout's root receives a column built in code: a
 * toolbar, three fare rows, a payment row, a drop-off row and Book. The view model's live data
 * fill these rows. The drop-off row opens the destination step through PairPayFlow, and when that
 * step closes, PairPayFlow finds this fragment by its tag and calls loadInitialData again. A
 * Finished navigation event closes the steps and ends the session.
 */
package com.belronex.booking.presentation.pairing.finalization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStore
import app.di2.BaseViewModelFragment
import app.di2.DismissLoaderInput
import app.di2.ViewModelFactory
import bookingbinding.FragmentPairingFinalizationBinding
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.PairPayFlow
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import javax.inject.Provider
import pairing.finalization.PairingFinalizationViewModelImpl
import pairing.finalization.PairingNavigation

/**
 * Pair & Pay's last step: the fare of the paired ride, the payment method (a tap opens the
 * selector), the drop-off (a tap asks for it again) and Book. Back asks whether to leave.
 */
class PairingFinalizationFragment :
    BaseViewModelFragment<PairingFinalizationViewModelImpl>(PairingFinalizationViewModelImpl::class.java) {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPairingFinalizationBinding

    /**
     * Looked up on each access; requireActivity throws once the fragment is detached.
     */
    private val component get() = (requireActivity().application as PassengerAppApplication).component

    override fun isEditFavourite(): Boolean = true

    /** Back asks for confirmation (the view model's clear()). */
    override fun dismissRequested() = viewModel.clear()

    /** The view model lives in the pairing's store, which the destination step reaches too. */
    override fun provideViewModelStore(): ViewModelStore = component.pairPaySession.get().store

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        // The view model comes from the application's component with the home activity; the cast
        // needs the host to be a BookingActivity.
        viewModelFactory = ViewModelFactory(Provider { component.pairingFinalizationViewModel(home) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is later cast to FrameLayout; a layout with another root type would throw
        // ClassCastException there.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pairing_finalization, container, false)
        val context = inflater.context
        val toolbar = Toolbar(context).apply {
            setTitle(R.string.pair_pay_finalization_title)
            setNavigationIcon(R.drawable.ic_cancel)
            // The close icon runs dismissRequested, which here is the view model's clear().
            setNavigationOnClickListener { dismissRequested() }
        }
        // Each row gets an id so that onViewCreated can find it with findViewById; the padding
        // values are raw pixels, not dp.
        fun text(id: Int) = TextView(context).apply { this.id = id; setPadding(48, 24, 48, 24) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable column takes the touches itself, so taps on it do not reach views under
            // the added fragment.
            isClickable = true
            addView(toolbar)
            // The fare shows once it is known.
            listOf(R.id.pair_pay_fare_label, R.id.pair_pay_fare_amount, R.id.pair_pay_fare_details).forEach { addView(text(it).apply { visibility = View.GONE }) }
            // The payment and drop-off rows stay visible at all times; only their text changes.
            listOf(R.id.pair_pay_payment, R.id.pair_pay_dropoff).forEach { addView(text(it)) }
            addView(Button(context).apply { id = R.id.pair_pay_book; setText(R.string.pair_pay_finalization_book) })
        }
        (binding.root as FrameLayout).addView(content)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PairPayFlow holds just the activity, so this new instance drives the same fragment
        // manager and back stack that opened the screen.
        val flow = PairPayFlow(requireActivity() as BookingActivity)
        val book = view.findViewById<Button>(R.id.pair_pay_book)
        val dropoff = view.findViewById<TextView>(R.id.pair_pay_dropoff)
        val payment = view.findViewById<TextView>(R.id.pair_pay_payment)
        book.setOnClickListener { viewModel.sendBookingRequest() }
        // When the destination step closes, PairPayFlow.onDestinationDismissed finds this fragment
        // by tag and reloads its data.
        dropoff.setOnClickListener { flow.openDestination() }

        // The fare rows show only when the fare is visible and the row's text is non-empty. With
        // visible false, all three rows hide even if an amount is set. A null fare hides all three
        // as well.
        viewModel.pairingStatus.observe(viewLifecycleOwner) { fare ->
            show(view.findViewById(R.id.pair_pay_fare_label), fare?.label?.takeIf { fare.visible })
            show(view.findViewById(R.id.pair_pay_fare_amount), fare?.amount?.takeIf { fare.visible })
            show(view.findViewById(R.id.pair_pay_fare_details), fare?.details?.takeIf { fare.visible })
        }
        viewModel.driverProfile.observe(viewLifecycleOwner) { summary ->
            payment.text = summary?.title
            payment.contentDescription = summary?.iconContentDescription
            payment.setCompoundDrawablesWithIntrinsicBounds(summary?.icon, null, null, null)
            // A null action passes null to setOnClickListener, which removes the tap handler from
            // the payment row.
            payment.setOnClickListener(summary?.action?.let { action -> View.OnClickListener { action() } })
        }
        // A null address shows the placeholder text.
        viewModel.pairingMessage.observe(viewLifecycleOwner) { address ->
            dropoff.text = address ?: getString(R.string.pair_pay_finalization_dropoff_empty)
        }
        // Sets the placeholder now, because live data observers first deliver only once the view
        // is started.
        dropoff.text = getString(R.string.pair_pay_finalization_dropoff_empty)
        // Book waits while the booking is sent.
        viewModel.loaderEvent.observe(viewLifecycleOwner) { event -> book.isEnabled = event?.peekContent() == DismissLoaderInput }
        // The confirmation asked before leaving shows as the view model's dialogs do.
        viewModel.pickupIntent.observe(viewLifecycleOwner) { viewModel.secondaryDialogEvent.value = it }
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            if (event?.content == PairingNavigation.Finished) {
                // flow.end pops the destination and finalization back stack entries; ending the
                // session then closes the store that holds this view model.
                flow.end()
                component.pairPaySession.get().end()
            }
        }
        // The first load; PairPayFlow calls this again after each destination step closes.
        viewModel.loadInitialData()
    }

    /**
     * This runs on every resume, the first one included, so the first showing refreshes right
     * after loadInitialData.
     */
    override fun onResume() {
        super.onResume()
        // Back from adding a card: a missing payment method is fetched again.
        viewModel.refresh()
    }

    /**
     * A null or empty text hides the row.
     */
    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The booking home's view model, which a finalization event reloads (BookingSwitchObserver). */
    val sharedViewModel: booking.BookingViewModel get() = (requireActivity() as BookingActivity).viewModel

    companion object {
        const val REQUEST_CODE = 0
    }
}
