package elnovia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.booking.BookingStatusType
import app.di2.BaseViewModelFragment
import app.elnovia.mappers.DriverDetailsViewModel
import app.ui.util.LoadingState
import com.heytaxi.passengerapp.R

/**
 * A screen of the requested ride over the booking home (nav_graph_booking's ride tracking
 * destinations): its title, the booking's state as the back end tells it, the driver, the vehicle
 * and the driver's id once there is one, and the button that cancels the ride. The view model polls
 * the booking; each change moves the ride on to the screen for its new state.
 */
abstract class ElnoViaFragment(@StringRes private val title: Int) : BaseViewModelFragment<DriverDetailsViewModel>(DriverDetailsViewModel::class.java) {

    /** The booking home's navigation, or null once this screen has left it. */
    fun getNavController(): NavController? = if (isAdded) NavHostFragment.findNavController(this) else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_driver_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.ride_title).setText(title)
        val status = view.findViewById<TextView>(R.id.ride_status)
        val driverName = view.findViewById<TextView>(R.id.driver_name)
        val vehicle = view.findViewById<TextView>(R.id.vehicle_info)
        val driverId = view.findViewById<TextView>(R.id.driver_id)
        val cancel = view.findViewById<Button>(R.id.cancel_button)
        viewModel.bookingLiveData.observe(viewLifecycleOwner) { booking ->
            STATUS_TEXTS[booking.bookingStatus]?.let(status::setText)
        }
        viewModel.driverName.observe(viewLifecycleOwner) { name ->
            driverName.text = name
            driverName.visibility = if (name != null) View.VISIBLE else View.GONE
        }
        viewModel.vehicleInfo.observe(viewLifecycleOwner) { header ->
            val text = listOfNotNull(header.title?.takeIf { it.isNotEmpty() }, header.subtitle?.takeIf { it.isNotEmpty() }, header.caption).joinToString(" · ")
            vehicle.text = text
            vehicle.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.details.observe(viewLifecycleOwner) { header ->
            val caption = (header as? RideHeaderData)?.caption
            driverId.text = caption
            driverId.visibility = if (caption != null) View.VISIBLE else View.GONE
        }
        // The ride's tip: its choices (none for a cash ride), and once a tip is set, the banner telling so.
        val tipBanner = view.findViewById<TextView>(R.id.tip_banner)
        val tipOptions = view.findViewById<android.widget.LinearLayout>(R.id.tip_options)
        viewModel.bridaTor.observe(viewLifecycleOwner) { banner ->
            tipBanner.text = banner?.cellModel?.title
            tipBanner.visibility = if (banner != null) View.VISIBLE else View.GONE
        }
        viewModel.paymentOptions.observe(viewLifecycleOwner) { items ->
            tipOptions.removeAllViews()
            items.forEach { item ->
                tipOptions.addView(Button(requireContext()).apply {
                    text = item.title
                    isEnabled = item.enabled
                    setOnClickListener { item.action() }
                })
            }
        }
        viewModel.buttonState.observe(viewLifecycleOwner) { state -> cancel.isEnabled = state == LoadingState.ENABLED }
        cancel.setOnClickListener { viewModel.requestCancellation() }
        if (savedInstanceState == null) viewModel.refresh()
        // The booking home draws the ride's booking again as it changes (the first commit's observers).
        when (this) {
            is com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment -> viewModel.bookingLiveData.observe(viewLifecycleOwner, booking.FragmentSwitchObserver(this, 2))
            is com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment -> viewModel.bookingLiveData.observe(viewLifecycleOwner, booking.MenuAndAddressObserver(this, 4))
        }
    }

    /** The booking home's view model; the home draws the ride's booking again as it changes. */
    val sharedViewModel: booking.BookingViewModel get() = (requireActivity() as com.belronex.booking.presentation.BookingActivity).viewModel
    val bookingViewModel: booking.BookingViewModel get() = sharedViewModel

    override fun onDestroy() {
        // The poll timer runs on its own thread, past the view model's scope.
        viewModel.stopPolling()
        super.onDestroy()
    }

    companion object {
        const val INIT_MARKER = 0

        private val STATUS_TEXTS = mapOf(
            BookingStatusType.ASSIGNING_DRIVER to R.string.elnoVia_screen_status_assigningDriver,
            BookingStatusType.PICKING_UP to R.string.elnoVia_screen_status_pickingUp,
            BookingStatusType.ARRIVED_AT_PICKUP to R.string.elnoVia_screen_status_arrived,
            BookingStatusType.DROPPING_OFF to R.string.elnoVia_screen_status_droppingOff,
            BookingStatusType.COMPLETED to R.string.elnoVia_screen_status_completed,
            BookingStatusType.CANCELLED to R.string.elnoVia_screen_status_cancelled,
        )
    }
}
