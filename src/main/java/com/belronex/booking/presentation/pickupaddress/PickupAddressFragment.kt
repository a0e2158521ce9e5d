package com.belronex.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.di2.BaseViewModelFragment
import app.ui.model.ChipModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.address.AddressForm
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pickup.FetchFeaturesContinuation
import pickupaddress.ContentLayoutMode
import pickupaddress.MarkerClickCoroutine
import pickupaddress.PickupAddressViewModel
import pickupaddress.RequestDismissFunction

/**
 * The pickup sheet at the start of the booking home's navigation (PickupAddressViewModel). On the
 * pickup it lies over the home's own sheet (pickup address and its "Where to?" entry) and shows the
 * pickup's banner (out of coverage, location off or not found), which follows the point the pin
 * stands on, and the chips into delivery and Pair & Pay where the back end's features turn them on. "Where to?" or the pin's label confirm the pickup and expand the sheet into the
 * address form; the form's completed route or its dismissal (back) bring it back to the pickup, and
 * the home draws the booking draft's route.
 */
class PickupAddressFragment : BaseViewModelFragment<PickupAddressViewModel>(PickupAddressViewModel::class.java) {

    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    private val home get() = requireActivity() as BookingActivity

    /** Whether the sheet lies expanded into the address form. */
    private var expanded = false

    /** The address form of the expanded sheet, while the sheet's view stands. */
    private var form: ComposeView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val banner = TextView(requireContext()).apply {
            id = R.id.pickup_banner
            visibility = View.GONE
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        // The address form, while the sheet is expanded into it (nothing on the pickup, so the home takes the
        // touches). It stands over the whole home, side menu included, as the other screens over the home do.
        form = ComposeView(requireContext()).apply {
            id = R.id.pickup_sheet_address_form
            visibility = View.GONE
            setContent {
                MaterialTheme {
                    val mode by viewModel.modeData.observeAsState()
                    if (mode == PickupAddressViewModel.ContentMode.ADDRESS) {
                        val toolbar by viewModel.addressSummary.observeAsState()
                        AddressForm(viewModel.addressSearch, viewModel.pickupStateFlow.value, viewModel.destinationStateFlow.value, toolbar, RequestDismissFunction(viewModel))
                    }
                }
            }
        }
        // The pickup step's chips: delivery and Pair & Pay, each shown where the back end's features turn it on.
        val chips = LinearLayout(requireContext()).apply {
            addView(chip(R.id.delivery_entry))
            addView(chip(R.id.pair_pay_entry))
        }
        return FrameLayout(requireContext()).apply {
            addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP).apply {
                topMargin = (56 * resources.displayMetrics.density).toInt()
            })
            addView(chips, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
                topMargin = (112 * resources.displayMetrics.density).toInt()
            })
        }.also { home.findViewById<ViewGroup>(android.R.id.content).addView(form, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    override fun onDestroyView() {
        // While other screens of the booking stand over the home, "Where to?" waits for the sheet to come back.
        home.binding.destinationButton.setOnClickListener(null)
        (form?.parent as? ViewGroup)?.removeView(form)
        form = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pickup = viewModel.pickupDelegate
        val banner = view.findViewById<TextView>(R.id.pickup_banner)
        pickup.deliveryBanner.observe(viewLifecycleOwner) { show(view.findViewById(R.id.delivery_entry), it) }
        pickup.pairPayBanner.observe(viewLifecycleOwner) { show(view.findViewById(R.id.pair_pay_entry), it) }
        // The chips follow the back end's features (delivery first, then Pair & Pay).
        pickup.viewModelScope.launch(Dispatchers.IO) { FetchFeaturesContinuation(pickup).invoke() }
        pickup.ratingBanner.observe(viewLifecycleOwner) { model ->
            val cell = model?.cellModel
            banner.text = cell?.let { listOfNotNull(it.title, it.subtitle).joinToString("\n") }
            banner.setOnClickListener { cell?.onClick?.invoke() }
            banner.visibility = if (cell != null) View.VISIBLE else View.GONE
        }
        // The point the pin stands on: in coverage or not (LocationEnabledCollector).
        home.viewModel.bookingCompleteEvent.observe(viewLifecycleOwner) { event ->
            event.content?.let(pickup::onPickupStateChanged)
        }
        // The sheet's destination entry is the home's "Where to?".
        viewModel.screenData.observe(viewLifecycleOwner) { entry ->
            entry?.let { home.binding.destinationButton.setOnClickListener { entry.onClick() } }
        }
        // The pin's label: the click is recorded, and the pickup is confirmed where the pin stands.
        home.viewModel.pickupMarkerClickEvent.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                viewModel.viewModelScope.launch(Dispatchers.IO) { MarkerClickCoroutine(viewModel) }
                viewModel.onDestinationSelected()
            }
        }
        val dismiss = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = RequestDismissFunction(viewModel).invoke()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, dismiss)
        val form = form ?: return
        viewModel.modeData.observe(viewLifecycleOwner) { mode ->
            val address = mode == PickupAddressViewModel.ContentMode.ADDRESS
            // Back from the form: the route kept or left as it was, the home draws the draft.
            if (!address && form.visibility == View.VISIBLE) home.onBookingAddressChosen()
            form.visibility = if (address) View.VISIBLE else View.GONE
            dismiss.isEnabled = address
        }
        // The sheet follows its mode; once expanded, the form sets up its fields (the one asked for focused).
        viewModel.sheetModeData.observe(viewLifecycleOwner) { sheetMode ->
            val full = sheetMode == PickupAddressViewModel.SheetMode.FULL
            if (full && !expanded) {
                expanded = true
                viewModel.setContentLayoutMode(ContentLayoutMode.EXPANDED)
            } else if (!full) {
                expanded = false
            }
        }
    }

    private fun chip(id: Int) = Button(requireContext()).apply {
        this.id = id
        visibility = View.GONE
    }

    /** A chip as its model says: its icon (with its description as its label unless icon only), shown or not; a tap runs its click. */
    private fun show(chip: Button, model: ChipModel) {
        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(model.iconResourceId, 0, 0, 0)
        chip.contentDescription = model.contentDescription
        chip.text = if (model.iconOnly) "" else model.contentDescription
        chip.setOnClickListener { model.onClick() }
        chip.visibility = if (model.isVisible) View.VISIBLE else View.GONE
    }

    /** The booking home's view model, which the pickup step shares with the home (the booking observers read it). */
    val sharedViewModel: booking.BookingViewModel get() = (requireActivity() as BookingActivity).viewModel
    val bookingViewModel: booking.BookingViewModel get() = sharedViewModel

    companion object {
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
    }
}
