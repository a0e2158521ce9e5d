package com.belronex.booking.presentation

import accountselector.PassengerAppMenu
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import app.di2.BaseActivity
import app.di2.ViewModelFactory
import app.menu.CloseMenu
import app.menu.CouponMenuAction
import app.menu.DefaultState
import app.menu.GoToBusinessProfile
import app.menu.MenuFragment
import app.menu.MenuViewModel
import app.menu.NavigateEvent
import app.menu.PaymentMethodsAction
import app.menu.TipMenuAction
import app.theme.AppTheme
import booking.BookingNavListener
import booking.BookingSwitchObserver
import booking.AddressUpdateObserver
import booking.BackStackListener
import booking.BottomSheetObserver
import booking.MarkerClickListener
import app.di2.BaseViewModelFragment
import mapmodel.MapMarker
import mapmodel.MarkerState
import mapmodel.RouteMarker
import booking.MenuAndAddressObserver
import booking.BookingViewModel
import booking.CameraMoveListener
import booking.MarkerClickListener2
import com.belronex.passengerapp.presentation.composables.model.map.MapMarkerOnClickListener
import booking.LocationPermissionRequired
import booking.LocationServicesDisabled
import booking.MapMoveStartedFunction
import booking.MapReadyListener
import booking.MoveMapToLocation
import map.CountIcon
import bookingbinding.ActivityBookingBinding
import com.belronex.booking.presentation.address.AddressFragment
import com.belronex.booking.presentation.address.search.SearchDestinationAddressFragment
import com.belronex.booking.presentation.address.search.SearchPickupAddressFragment
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import elnovia.ElnoViaFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsCustomCancellationReasonBottomSheetFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import com.belronex.passengerapp.PassengerAppApplication
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.heytaxi.passengerapp.R
import geo.GeoPoint
import javax.inject.Provider
import map.BookingMapState
import map.MapPoint
import map.MapUpdate
import map.WaypointMarker
import mapcamera.MapMoveListener
import pickup.DriversAroundMeState

/**
 * The booking home: a map with the pickup pin in its centre, the locate-me and menu buttons, and a
 * bottom sheet with the pickup address and the destination button, under the side menu's drawer.
 * The map's markers, the route and the nearby drivers follow the booking view model.
 */
class BookingActivity : BaseActivity<BookingViewModel>(BookingViewModel::class.java) {

    lateinit var binding: ActivityBookingBinding
    lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    /** Null until the map view hands the map over (MapReadyListener). */
    @JvmField var googleMap: GoogleMap? = null
    /** The driver markers' scale, following the camera's zoom (CameraMoveListener); the markers are redrawn when it changes. */
    @JvmField var markerScale: Float = 1f
    @JvmField val polygons = mutableListOf<Polygon>()
    private var pickupMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private val routeMarkers = mutableListOf<Marker>()
    private var driverMarker: Marker? = null
    private val driverMarkers = mutableListOf<Marker>()
    /** The route legs drawn last (BookingSwitchObserver redraws the arcs only when they change). */
    @JvmField var lastRouteSegments: List<Pair<MapMarker, MapMarker>>? = null
    /** While the pickup or destination is drawn, a click on its marker does what the marker sets out. */
    @JvmField val pickupMarkerClickListener: GoogleMap.OnMarkerClickListener = MarkerClickListener2
    /** Otherwise a marker click is only consumed. */
    @JvmField val defaultMarkerClickListener: GoogleMap.OnMarkerClickListener = MarkerClickListener.INSTANCE

    /** The side menu's view model, kept in this activity's store and shared with the menu sheet. */
    val menuViewModel: MenuViewModel by lazy {
        ViewModelProvider(this, (application as PassengerAppApplication).component.menuViewModelFactory()).get(MenuViewModel::class.java)
    }

    private val component get() = (application as PassengerAppApplication).component

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectBookingActivity(this)
    }

    override fun injectFragment(fragment: Fragment) {
        val component = (application as PassengerAppApplication).component
        when (fragment) {
            is MenuFragment -> fragment.viewModelFactory = component.menuViewModelFactory()
            is SearchDestinationAddressFragment -> fragment.viewModelFactory =
                ViewModelFactory(Provider { component.bookingAddressViewModel(true, this) as SearchHistoryEditPrebookingDestinationAddressViewModel })
            is SearchPickupAddressFragment -> fragment.viewModelFactory =
                ViewModelFactory(Provider { component.bookingAddressViewModel(false, this) as SearchHistoryEditPrebookingPickupAddressViewModel })
            is AddressFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.addressFormViewModel(this) })
            is OfferFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.offerViewModel(this) })
            is PickupAddressFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.pickupAddressViewModel(this) })
            is ElnoViaFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.rideTrackingViewModel(this) })
            is app.rating.BookingPlayStoreRatingDialogFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.playStoreRatingViewModel() })
            is DriverDetailsCancellationReasonListBottomSheetFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.driverDetailsCancellationReasonsViewModel(this, fragment.arguments) })
            is DriverDetailsCustomCancellationReasonBottomSheetFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.driverDetailsCustomCancellationReasonViewModel(this, fragment.arguments) })
            is app.rating.BookingRatingFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.bookingRatingViewModel(this, fragment.arguments) })
            is com.belronex.passengerapp.presentation.tips.presentation.CustomTipFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { component.rideTipViewModel(this, fragment.arguments) })
            else -> component.injectOfferOption(fragment, this)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_booking, null)
        binding = ActivityBookingBinding(null, root)
        // The side menu is a drawer over the whole screen.
        setContentView(ComposeView(this).apply {
            setContent { AppTheme { PassengerAppMenu(menuViewModel) { AndroidView(factory = { root }) } } }
        })
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.container)
        binding.menuButton.setOnClickListener { menuViewModel.goToMenu() }
        binding.pickupAddress.setOnClickListener { viewModel.onPickupMarkerClicked() }
        observeViewModel()
        observeMenu()
        registerObservers()
        bookingNavController()?.addOnDestinationChangedListener(BookingNavListener(this))
        // The "booking requested" notice shows while the ride waits for its driver.
        bookingNavController()?.addOnDestinationChangedListener { _, destination, _ ->
            showRequestedBanner(destination.id == R.id.nav_graph_ride_tracking_waiting_confirmation || destination.id == R.id.nav_graph_ride_tracking_assigning_driver)
        }
        binding.mapView.getMapAsync(MapReadyListener(this, null as map.MapRequest?))
    }

    private fun observeViewModel() {
        viewModel.mapState.observe(this) { state ->
            binding.pickupLabel.text = state.title
            binding.pickupLabel.setOnClickListener { state.onClick() }
            // The pin's count is the ETA (FetchEtaCoroutine), while the point is covered.
            val eta = (state.icon as? CountIcon)?.count
            binding.pickupEta.text = eta?.let { getString(R.string.pickup_eta_format, it) }
            binding.pickupEta.visibility = if (eta != null && binding.pickupLabel.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        viewModel.pickupAddressText.observe(this) { binding.pickupAddress.text = it }
        viewModel.locateMeButton.observe(this) { chip ->
            binding.locateMeButton.visibility = if (chip.isVisible) View.VISIBLE else View.GONE
            binding.locateMeButton.contentDescription = chip.contentDescription
            binding.locateMeButton.setOnClickListener { chip.onClick() }
        }
        viewModel.initialLocationEvent.observe(this) { event ->
            val state = event.content ?: return@observe
            state.flags.center?.takeIf { state.flags.moveCamera }?.let { moveCamera(it) }
            // The pickup starts at the user's position.
            viewModel.refreshLocation()
        }
        // The first commit's map observer draws each update, read as the map model.
        val mapObserver = BookingSwitchObserver(this, 0)
        viewModel.mapUpdateEvent.observe(this) { event ->
            event.content?.let { mapObserver.onChanged(utils.Event(mapmodel.BookingMapState(it))); showPickupPin(it); if (it.flags.fitToMarkers) openOffer() }
        }
        viewModel.driverMarkers.observe(this) { event -> event.content?.let(::updateMarkers) }
        viewModel.locationEvent.observe(this) { event ->
            when (event.content) {
                LocationPermissionRequired -> ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_CODE)
                // The device's location settings, to switch location on.
                LocationServicesDisabled -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                else -> Unit
            }
        }
    }

    // ---- The first commit's booking observers (booking/*Observer.java, BackStackListener) ----
    /**
     * The sheet collapses as the destination changes (BottomSheetObserver), the menu is on only
     * while the home is at its start (MenuAndAddressObserver), and a change of the screens over the
     * home updates both (BackStackListener).
     */
    private fun registerObservers() {
        viewModel.bottomSheetEvent.observe(this, BottomSheetObserver(this, 0))
        viewModel.sheetUpdateEvent.observe(this, AddressUpdateObserver(this, 0))
        viewModel.isMapLoading.observe(this, MenuAndAddressObserver(this, 0))
        menuViewModel.menuEnabled.observe(this) { binding.menuButton.isEnabled = it != false }
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))
    }

    /** The home is at its start while the booking's navigation is at its first screen and nothing stands over it. */
    fun updateNavigation() {
        val atStart = bookingNavController()?.let { it.currentDestination?.id == it.graph.startDestinationId } ?: true
        viewModel.isMapLoading.postValue(atStart && supportFragmentManager.backStackEntryCount == 0)
    }

    /** The destination button names the destination the map shows, or asks for one. */
    fun updateBottomSheet() {
        binding.destinationButton.text = viewModel.shownDestination?.takeIf { it.isNotEmpty() } ?: getString(R.string.booking_screen_button_destination)
    }
    // ---- end of the booking observers' block ----

    /**
     * Opens and closes the side menu (its drawer is open while menuOpen holds true), starts the
     * screens its entries lead to, and shows the account selector when the account is to change.
     */
    private fun observeMenu() {
        menuViewModel.navigationEvents.observe(this) { event ->
            when (val navigation = event.content) {
                DefaultState -> {
                    menuViewModel.menuOpen.value = true
                    menuViewModel.load()
                }
                CloseMenu -> menuViewModel.closeMenu()
                null -> Unit
                else -> MENU_SCREENS[navigation]?.let { screen ->
                    menuViewModel.closeMenu()
                    startActivity(Intent().setClassName(this, screen))
                }
            }
        }
        menuViewModel.routeEvents.observe(this) { event ->
            event.content?.let { MenuFragment().show(supportFragmentManager, ACCOUNT_SELECTOR_TAG) }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = menuViewModel.closeMenu()
        }.also { callback -> menuViewModel.menuOpen.observe(this) { callback.isEnabled = it == true } })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            viewModel.refreshLocation()
        }
    }

    /** Opens the address search over the home, for the destination or the pickup; back closes it. */
    fun openAddressSearch(destination: Boolean) {
        val search = if (destination) SearchDestinationAddressFragment() else SearchPickupAddressFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, search).addToBackStack(null).commit()
    }

    /** An address was picked into the booking draft: the home reads the draft back and draws it. */
    fun onBookingAddressChosen() {
        viewModel.isBookingRestored = true
        viewModel.load()
    }

    /** With pickup and destination set, the offer step opens over the home (once). */
    fun openOffer() {
        if (supportFragmentManager.fragments.any { it is OfferFragment }) return
        supportFragmentManager.beginTransaction().add(android.R.id.content, OfferFragment()).addToBackStack(null).commit()
    }

    /** The offer step closes (the address form takes its place; the route's offer opens again after it). */
    fun closeOffer() {
        if (supportFragmentManager.fragments.any { it is OfferFragment }) supportFragmentManager.popBackStack()
    }

    /** The address form closed (its route kept or left as it was): the home draws the draft's route again. */
    fun onAddressFormClosed() {
        bookingNavController()?.popBackStack(R.id.nav_graph_booking_address, true)
        onBookingAddressChosen()
    }

    /**
     * The booking was requested: the offer step closes, the home draws the booking the draft now
     * holds, and the ride's screen for its state opens over it (RideTrackingNavigator), following
     * the booking from then on.
     */
    fun onBookingRequested() {
        supportFragmentManager.popBackStack()
        onBookingAddressChosen()
        // A ride booked for later shows its confirmation instead of the ride tracking.
        if ((application as PassengerAppApplication).component.showPrebookingConfirmation(this)) return
        binding.banner.setText(R.string.booking_screen_label_requested)
        lifecycleScope.launch { bookingCoordinator.onBookingConfirmed() }
    }

    /** The ride ended (finished or cancelled): its screen closes, and the home is back at its start with the pickup alone. */
    fun onRideEnded() {
        bookingNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
        showRequestedBanner(false)
        onBookingAddressChosen()
    }

    /** The pickup step looks again at what it offers (the ride to rate among them). */
    fun refreshPickup() {
        ViewModelProvider(this, ViewModelFactory(Provider { component.pickupViewModel(this) })).get(pickup.PickupViewModel::class.java).refresh()
    }

    /** The "booking requested" notice shows while the ride waits for its driver. */
    fun showRequestedBanner(show: Boolean) {
        binding.banner.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The booking flow's navigator over the home (nav_graph_booking). */
    val bookingCoordinator by lazy { component.bookingCoordinator(this) }

    /** Takes the keyboard down (BookingNavListener, on each change of the booking's screen). */
    fun hideKeyboard() {
        val focused = currentFocus ?: return
        getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /** A screen over the home: the one added under [tag], or the one of [type] the booking's navigation shows (the coordinator's destinations). */
    fun <T : Fragment> screenOverHome(tag: String, type: Class<T>): T? =
        (supportFragmentManager.findFragmentByTag(tag) ?: (supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.firstOrNull { type.isInstance(it) })?.let { type.cast(it) }

    /** The navigation of the booking's screens over the home (nav_graph_booking). */
    fun bookingNavController(): NavController? =
        (supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as? NavHostFragment)?.navController

    /** Switches off the map's own controls and follows the camera's zoom for the marker scale. */
    fun configureMap() {
        val map = googleMap ?: return
        map.uiSettings.setMapToolbarEnabled(false)
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setMyLocationButtonEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        map.setOnCameraMoveListener(CameraMoveListener(this))
        map.setOnMarkerClickListener(MarkerClickListener2)
        // Dragging the map moves the pickup to where it comes to rest.
        map.setOnCameraMoveStartedListener(MapMoveListener(MapMoveStartedFunction(viewModel), map, MoveMapToLocation(this)))
    }

    /** The centre pin picks the pickup only while no booking is drawn. */
    private fun showPickupPin(update: MapUpdate) {
        binding.pickupLabel.visibility = if (update.pickup == null && update.destination == null) View.VISIBLE else View.GONE
        binding.pickupEta.visibility = if (binding.pickupLabel.visibility == View.VISIBLE && !binding.pickupEta.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** Takes the booking's markers off before a map state draws them again. */
    fun resetMap() {
        setPickupMarker(null)
        setDestinationMarker(null)
        setRouteMarkers(null)
        setDriverRoute(null, null)
    }

    /** The screen over the home: the one added last, else the booking navigation's current one. */
    fun getCurrentFragment(): BaseViewModelFragment<*>? =
        supportFragmentManager.fragments.lastOrNull { it is BaseViewModelFragment<*> && it.isVisible } as? BaseViewModelFragment<*>
            ?: (supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as? NavHostFragment)
                ?.childFragmentManager?.primaryNavigationFragment as? BaseViewModelFragment<*>

    fun setPickupMarker(state: MarkerState?) {
        pickupMarker?.remove()
        pickupMarker = state?.marker?.let(::addMarker)
    }

    fun setDestinationMarker(state: MarkerState?) {
        destinationMarker?.remove()
        destinationMarker = state?.marker?.let(::addMarker)
    }

    fun setRouteMarkers(markers: List<RouteMarker>?) {
        routeMarkers.forEach { it.remove() }
        routeMarkers.clear()
        markers?.forEach { routeMarker ->
            val marker = routeMarker.marker
            marker.coordinates?.let { routeMarkers += googleMap?.addMarker(MarkerOptions().position(it.toLatLng()).title(marker.title ?: marker.number.toString())) ?: return }
        }
    }

    /** Puts the driver's car at [position], turned to [bearing]; null takes it off the map. */
    fun setDriverRoute(position: core.GeoPoint?, bearing: Float?) {
        driverMarker?.remove()
        driverMarker = position?.let { googleMap?.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).rotation(bearing ?: 0f)) }
    }

    /** Takes the route's arcs off; BookingSwitchObserver draws the new legs (DrawArcPolylineAction). */
    fun updateRoute() {
        polygons.forEach { it.remove() }
        polygons.clear()
    }

    /** Shows the drivers around the pickup, each turned to its heading. */
    fun updateMarkers(state: DriversAroundMeState) {
        driverMarkers.forEach { it.remove() }
        driverMarkers.clear()
        val map = googleMap ?: return
        state.markers.forEach { driver ->
            driver.coordinates?.let { driverMarkers += map.addMarker(MarkerOptions().position(it.toLatLng()).rotation(driver.bearing ?: 0f)) }
        }
    }

    /** 1 from zoom 15 in, shrinking to a half at zoom 10 and out; 1 while the zoom is unknown. */
    fun computeMarkerScale(zoom: Float?): Float = zoom?.let { ((it - 5f) / 10f).coerceIn(0.5f, 1f) } ?: 1f

    /** The height the top buttons cover. */
    fun topPadding(): Int = binding.menuButton.height

    /** The height the bottom sheet covers while collapsed. */
    fun bottomPadding(): Int = bottomSheetBehaviour.peekHeight

    @JvmOverloads
    fun moveCamera(coordinates: GeoPoint, zoom: Float? = DEFAULT_ZOOM) {
        val target = coordinates.toLatLng()
        googleMap?.moveCamera(if (zoom != null) CameraUpdateFactory.newLatLngZoom(target, zoom) else CameraUpdateFactory.newLatLng(target))
    }

    @JvmOverloads
    fun centerMap(coordinates: GeoPoint, zoom: Float? = null) {
        val target = coordinates.toLatLng()
        googleMap?.animateCamera(if (zoom != null) CameraUpdateFactory.newLatLngZoom(target, zoom) else CameraUpdateFactory.newLatLng(target))
    }

    /** A pickup or destination marker; a click on it does what its state sets out (MarkerClickListener2). */
    private fun addMarker(state: BookingMapState): Marker? =
        state.coordinates?.let { googleMap?.addMarker(MarkerOptions().position(it.toLatLng()).title(state.title)) }
            ?.also { it.tag = MapMarkerOnClickListener(state.onClick) }

    private fun GeoPoint.toLatLng() = LatLng(latitude, longitude)

    companion object {
        /** Read by the booking helpers before they use the activity; no state of their own. */
        const val INIT_MARKER = 0
        const val CLASS_INIT = 0
        /** The request code of the location permission request. */
        const val REQUEST_CODE = 4001
        const val DEFAULT_ZOOM = 16f

        private const val ACCOUNT_SELECTOR_TAG = "accountSelector"
        /** The screens the menu's entries open, by class name (their activities are built apart). */
        private val MENU_SCREENS: Map<NavigateEvent, String> = mapOf(
            CouponMenuAction to "com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity",
            PaymentMethodsAction to "com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity",
            TipMenuAction to "com.belronex.passengerapp.presentation.tips.presentation.TipsActivity",
            GoToBusinessProfile to "com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity",
        )

        fun viewModelOf(activity: BookingActivity): BookingViewModel = activity.viewModel

        /** Centres the map on [point] at [zoom] (BookingSwitchObserver, for a state with one point). */
        @JvmStatic
        fun moveCamera(activity: BookingActivity, point: core.GeoPoint, zoom: Float?, unused: Any?, defaults: Int) =
            activity.moveCamera(GeoPoint(point.latitude, point.longitude), zoom)
    }
}
