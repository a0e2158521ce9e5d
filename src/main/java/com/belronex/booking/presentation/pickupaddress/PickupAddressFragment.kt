package com.belronex.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import app.di2.BaseViewModelFragment
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R
import pickup.PickupViewModel

/**
 * The pickup step at the start of the booking home's navigation, over the home's own sheet (pickup
 * address and "Where to?"): it shows the pickup's banner (out of coverage, location off or not
 * found), which follows the state of the point the pin stands on. Its view model is the home's
 * shared pickup view model (the one PickupAddressViewModel delegates to, which is not built yet).
 */
class PickupAddressFragment : BaseViewModelFragment<PickupViewModel>(PickupViewModel::class.java) {

    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val banner = TextView(requireContext()).apply {
            id = R.id.pickup_banner
            visibility = View.GONE
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        return FrameLayout(requireContext()).apply {
            addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP).apply {
                topMargin = (56 * resources.displayMetrics.density).toInt()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val banner = view.findViewById<TextView>(R.id.pickup_banner)
        viewModel.ratingBanner.observe(viewLifecycleOwner) { model ->
            val cell = model?.cellModel
            banner.text = cell?.let { listOfNotNull(it.title, it.subtitle).joinToString("\n") }
            banner.setOnClickListener { cell?.onClick?.invoke() }
            banner.visibility = if (cell != null) View.VISIBLE else View.GONE
        }
        // The point the pin stands on: in coverage or not (LocationEnabledCollector).
        (requireActivity() as BookingActivity).viewModel.bookingCompleteEvent.observe(viewLifecycleOwner) { event ->
            event.content?.let(viewModel::onPickupStateChanged)
        }
    }

    /** The booking home's view model, which the pickup step shares with the home (the booking observers read it). */
    val sharedViewModel: booking.BookingViewModel get() = (requireActivity() as BookingActivity).viewModel
    val bookingViewModel: booking.BookingViewModel get() = sharedViewModel

    companion object {
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0
    }
}
