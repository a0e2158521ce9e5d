/*
 * Runs the booking map screen. It loads or restores the booking draft, finds the pickup address
 * from the device location or a map position by reverse geocoding, and turns the booking into map
 * updates and chip models that it posts through LiveData. load() is the entry point: it either
 * posts the initial camera state or reads the stored booking and hands it to applyBooking.
 * applyBooking picks a layout from the driver, status, id, origin and destination, then posts it
 * through updateMapEvent. Most work runs in viewModelScope on Dispatchers.IO, so results leave
 * through postValue, and the Job fields let a newer request cancel an older one of the same kind.
 * bookingState is the single draft that these coroutines read and replace.
 */
package booking

import analyticsapi.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bookingdata.BookingRepository
import cache.ValueCache
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import configsource.ConfigSource
import app.di2.GenericDialogErrorEvent
import app.booking.BookingModel
import app.booking.BookingStatusType
import app.booking.DriverInfo
import drivers.NearbyDriversSource
import events.LocationRequestCompleted
import geo.GeoPoint
import geo.bearingBetween
import geocoding.Geocoder
import inprogress.BookingInProgressRepository
import kotlin.reflect.KProperty0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.LocationProvider
import map.BookingMapState
import map.CountIcon
import map.EmptyIcon
import map.MapFlags
import map.MapPoint
import map.MapUpdate
import map.MarkerPosition
import map.MarkerType
import map.WaypointMarker
import marker.DriverMarker
import eta.FareInfo
import navigation.NavigationParams
import app.navigation.Navigator
import pickup.DriversAroundMeState
import pickup.DriversAroundMeViewModel
import pickupaddress.PickupAddressUseCase
import positioning.LocationResult
import app.ui.util.FlowViewModel
import app.ui.util.getStringFromApplication
import restore.BookingLoadResult
import app.result.Result
import result.UpdateOutcome
import savebooking.SaveBookingUseCase
import app.config.ConfigRepository
import startup.InitialMapState
import target.DestinationTarget
import target.PickupTarget
import app.event.Event
import app.util.safeLet
import app.ui.model.ChipModel

/**
 * Takes every collaborator through the constructor; several are exposed again below under other
 * names, and those aliases point to the same objects.
 */
class BookingViewModel(
    application: Application,
    configSource: ConfigSource,
    navigate: suspend (NavigationParams) -> Unit,
    val driverMapViewModelRef: DriversAroundMeViewModel,
    val bookingInProgressRepositoryRef: BookingInProgressRepository,
    val bookingRepositoryRef: BookingRepository,
    val saveBookingUseCaseRef: SaveBookingUseCase,
    val locationProviderRef: LocationProvider,
    val pickupAddressUseCaseRef: PickupAddressUseCase,
    val geocoderRef: Geocoder,
    val analyticsTrackerRef: PickupEtaSource,
    val navigatorRef: CoverageSource,
    val onPickupClickRef: () -> Unit,
    val onDestinationClickRef: () -> Unit,
    val onMapMovedRef: suspend () -> Unit,
    val searchResultFlowRef: NearbyDriversSource<FareInfo>,
    val nearbyDriversFlowRef: ValueCache<FareInfo>,
    val bookingStateCacheRef: ConfigRepository
) : FlowViewModel(application, configSource, navigate) {

    /**
     * Starts false. While false, load() only posts the initial camera state and returns. Only
     * refreshState() sets it, and nothing here sets it back to false.
     */
    var isBookingRestored: Boolean = false
    /** The collaborators under the names the pickup helpers read (ETA, coverage, the ETA's holder). */
    val analyticsTracker get() = analyticsTrackerRef
    val navigator get() = navigatorRef
    val etaClearer get() = nearbyDriversFlowRef
    val searchResultFlow get() = searchResultFlowRef
    /** Where the pickup pin now stands (fetchLocationForCoordinates), for its coverage and ETA. */
    var pickupTarget: GeoPoint? = null
    /** The pickup point in coverage (ErrorState) or not (ReadyState), for the pickup sheet's banner. */
    val bookingCompleteEvent = MutableLiveData<Event<BookingEvent>>()
    /** Set once the map is ready (MapReadyListener), before the first load. */
    var isMapReady: Boolean = false
    /**
     * Set by cancelPendingJobs(true) while a driver is assigned, and cleared by
     * onCenterLocationRequested. applyBooking turns it into followDriver = !destinationDismissed.
     */
    var destinationDismissed: Boolean = false
    /**
     * fetchLocationForCoordinates clears it before the map-move job starts, and posts its value to
     * pickupZoom once onMapMovedRef has returned.
     */
    var selectedMarkerIndex: Int? = null
    /**
     * Holds the coroutine that posts the latest map update; updateMapEvent cancels the earlier one
     * before starting a new one.
     */
    var mapUpdateJob: Job? = null
    /**
     * Replaced on each fetchBookingInProgress call, which cancels the earlier check first.
     */
    @JvmField var inProgressJob: Job? = null
    /**
     * cancelPendingJobs cancels it.
     */
    @JvmField var scheduleJob: Job? = null
    /**
     * The onMapMovedRef coroutine started by fetchLocationForCoordinates; a new pickup position or
     * cancelPendingJobs cancels it.
     */
    var locationJob: Job? = null
    @JvmField var loadJob: Job? = null
    /**
     * The reverse-geocoding coroutine. Cancelling it during its 500 ms delay means no lookup is
     * made for that position.
     */
    var coordinatesJob: Job? = null
    /**
     * The current booking draft. It is only ever replaced with copies, and load() and
     * fetchLocationForCoordinates write it from IO coroutines.
     */
    var bookingState: BookingModel = BookingModel()
    @JvmField val isMapLoading = MutableLiveData<Boolean>()
    var pickupZoom = MutableLiveData<Int>()
    var isAddressLoading = MutableLiveData<Boolean>()
    /**
     * Starts as an empty string, so updateMapState has text before the first address is resolved.
     */
    var pickupAddressText = MutableLiveData<String>().apply { value = "" }
    /**
     * updateAddressState always sets it together with isAddressLoading. While it is true,
     * updateMapState shows the empty-state label instead of pickupAddressText.
     */
    var isPlaceholderVisible = MutableLiveData<Boolean>()
    /**
     * True once a location is found and false when none is; applyBooking copies it into the map's
     * locationEnabled flag.
     */
    var isPickupEnabled = MutableLiveData<Boolean>()
    val actionButton = MutableLiveData<ChipModel>()
    val locateMeButton = MutableLiveData<ChipModel>()
    /**
     * True only when the in-progress repository returns a booking; an error counts as no booking.
     */
    val isBookingAvailable = MutableLiveData<Boolean>()
    var confirmEvent = MutableLiveData<Event<EmptyStateEvent>>()
    var pickupSheetEvent = MutableLiveData<Event<EmptyStateEvent>>()
    var locationEvent = MutableLiveData<Event<LocationEvent>>()
    var mapUpdateEvent = MutableLiveData<Event<MapUpdate>>()
    /**
     * The drivers view model's own LiveData object, so both view models post to and observe the
     * same instance.
     */
    var driverMarkers: MutableLiveData<Event<DriversAroundMeState>> = driverMapViewModelRef.stateLiveData
    /**
     * A bound property reference, so each read returns the drivers view model's current state at
     * that moment.
     */
    var driverMarkerSource: KProperty0<DriversAroundMeState> = driverMapViewModelRef::currentState
    @JvmField var pickupButton = MutableLiveData<ChipModel>()
    /** The names BookingNavListener reads: the drivers around, the pickup's chip (its back button off the start) and the pickup's click. */
    @JvmField val pickupMarker = pickupButton
    @JvmField val driverMapViewModel = driverMapViewModelRef
    @JvmField val onPickupClick = onPickupClickRef
    var destinationButton = MutableLiveData<ChipModel>()
    var initialLocationEvent = MutableLiveData<Event<InitialMapState>>()
    var locationRequestEvent = MutableLiveData<Event<LocationRequestCompleted>>()
    var navigateEvent = MutableLiveData<Event<NavigationEvent>>()
    var markerClickEvent = MutableLiveData<Event<MarkerClickedEvent>>()
    var pickupMarkerClickEvent = MutableLiveData<Event<PickupAddressSelection>>()
    var addressSelectionEvent = MutableLiveData<Event<PickupAddressResolved>>()
    /**
     * Combines five LiveData sources into one pickup marker state. Each source gets an observer
     * built with this view model and an int argument.
     */
    val mapState: MediatorLiveData<BookingMapState> = MediatorLiveData<BookingMapState>().apply {
        addSource(pickupAddressText, ViewModelChangeObserver(this@BookingViewModel, 1))
        addSource(pickupZoom, MenuAndAddressObserver(this@BookingViewModel, 1))
        addSource(isMapLoading, FragmentSwitchObserver(this@BookingViewModel, 0))
        addSource(isAddressLoading, DriverSwitchObserver(this@BookingViewModel, 0))
        addSource(isPlaceholderVisible, FragmentSwitchObserver(this@BookingViewModel, 0))
    }

    // The members the booking observers (booking/*Observer.java) call.
    /** The pickup step's chosen chip (MenuAndAddressObserver's pickup case). */
    @JvmField val selectedChip = actionButton
    /** The drivers around the pickup (ViewModelChangeObserver restarts them). */
    @JvmField val nearbyDriversTracker = driverMapViewModelRef
    /** The home's bottom sheet collapses on each event (BottomSheetObserver). */
    @JvmField val bottomSheetEvent = MutableLiveData<events.Event<DialogEvent>>()
    /** The home's bottom sheet shows the booking anew on each event (AddressUpdateObserver); apart from bottomSheetEvent, as each event is handled once. */
    @JvmField val sheetUpdateEvent = MutableLiveData<events.Event<DialogEvent>>()
    /** The destination the map shows (its marker's title); a change of it resets the home's sheet. */
    var shownDestination: String? = null
        /**
         * Only onDestinationShown changes it, so it always holds the title of the last map update
         * posted.
         */
        private set

    /** The next load() reads the booking draft and draws it, not only the initial map (the ride's screens, as the ride's booking changes). */
    fun refreshState() {
        // Only takes effect on the next load(); it does not redraw anything by itself.
        isBookingRestored = true
    }

    /**
     * Fires both sheet events only when the title changes. Posting "X" twice fires them once, and
     * going from "X" to null fires them again.
     */
    private fun onDestinationShown(destination: String?) {
        if (destination == shownDestination) return
        shownDestination = destination
        bottomSheetEvent.postValue(events.Event(DialogEvent))
        sheetUpdateEvent.postValue(events.Event(DialogEvent))
    }

    /**
     * Asks the pickup use case for a location and reacts to each outcome. clearState is passed to
     * that use case and also holds back the immediate services-disabled event. resetFlag reaches
     * fetchLocationForCoordinates as useDefaultCallback, so true draws the geocoded coordinates
     * rather than the exact ones. Outcomes not listed are ignored.
     */
    suspend fun refreshBooking(clearState: Boolean, resetFlag: Boolean) {
        when (val result = pickupAddressUseCaseRef.invoke(clearState)) {
            is LocationResult.Located -> {
                isPickupEnabled.postValue(true)
                postLocateMe(true)
                val coordinates = result.coordinates
                fetchLocationForCoordinates(coordinates.latitude, coordinates.longitude, true, resetFlag)
            }
            is LocationResult.PermissionRequired -> {
                // Posts the permission event now, and sets the locate-me button to post it again
                // on each click instead of retrying the lookup.
                postLocateMe(true) { locationEvent.postValue(Event(LocationPermissionRequired)) }
                locationEvent.postValue(Event(LocationPermissionRequired))
            }
            is LocationResult.ServicesDisabled -> {
                // Saves the current draft before the button and event are posted.
                saveBookingUseCaseRef.invoke(bookingState)
                postLocateMe(true) { locationEvent.postValue(Event(LocationServicesDisabled)) }
                // With clearState true, as on a load, the user only sees the services event after
                // tapping locate-me.
                if (!clearState) {
                    locationEvent.postValue(Event(LocationServicesDisabled))
                }
            }
            is LocationResult.Failed -> {
                // LocationRequestCompleted is posted only for the Saved and Failed outcomes; any
                // other save outcome posts nothing here.
                val saveResult = saveBookingUseCaseRef.invoke(bookingState)
                if (saveResult is UpdateOutcome.Saved || saveResult is UpdateOutcome.Failed) {
                    locationRequestEvent.postValue(Event(LocationRequestCompleted))
                }
                isPickupEnabled.postValue(false)
                // Leaves the default click, so tapping locate-me calls refreshLocation and tries
                // again.
                postLocateMe(true)
                locationEvent.postValue(Event(LocationNotFound))
            }
            else -> {}
        }
    }

    /**
     * Builds one marker state. A missing address gives null coordinates and an empty title, and a
     * scheduled booking drops the count.
     */
    fun createMarker(
        type: MarkerType,
        position: MarkerPosition,
        address: DomainAddress?,
        isScheduled: Boolean = false,
        count: Int? = null,
        highlighted: Boolean = false,
        onClick: () -> Unit = {}
    ): BookingMapState {
        val coordinates = address?.coordinates
        val description = address?.description ?: ""
        // Scheduled bookings show a time icon instead of the count
        val icon = if (isScheduled) EmptyIcon(true) else CountIcon(count != null, count)
        return BookingMapState(
            coordinates = coordinates,
            onClick = onClick,
            title = description,
            type = type,
            position = position,
            icon = icon,
            isActive = highlighted
        )
    }

    /**
     * Returns BOTTOM when start lies north of end, for example start 52.5 and end 48.1. It returns
     * TOP for equal or southern latitudes and BOTTOM when either point is null. Calls for the
     * pickup and the destination swap the arguments, so the two markers sit on opposite sides
     * unless their latitudes are equal, in which case both are TOP.
     */
    fun computeRegion(start: GeoPoint?, end: GeoPoint?): MarkerPosition =
        safeLet(start, end) { safePosition1, safePosition2 ->
            if (safePosition1.latitude > safePosition2.latitude) MarkerPosition.BOTTOM else MarkerPosition.TOP
        } ?: MarkerPosition.BOTTOM

    /**
     * Reads the coordinates from two string resources. Only when both parse as doubles does the
     * map start centred there with the camera moving; a string that does not parse gives the
     * default InitialMapState.
     */
    fun currentLocationOrDefault(): InitialMapState {
        val values = arrayOf(
            getStringFromApplication(R.string.latitude).toDoubleOrNull(),
            getStringFromApplication(R.string.longitude).toDoubleOrNull()
        )
        if (values.all { it != null }) {
            val coordinates = values.filterNotNull()
            val center = GeoPoint(coordinates[0], coordinates[1])
            return InitialMapState(MapFlags(moveCamera = true, center = center))
        }
        return InitialMapState()
    }

    /**
     * Fires and forgets: the Deferred is never awaited, and only isBookingAvailable reports the
     * outcome.
     */
    fun fetchBookingInProgress() {
        inProgressJob?.cancel()
        inProgressJob = viewModelScope.async(Dispatchers.IO) {
            val booking = when (val result = bookingInProgressRepositoryRef.fetch(null)) {
                is Result.ResultSuccess -> result.data
                is Result.ResultError -> null
            }
            isBookingAvailable.postValue(booking != null)
        }
    }

    /**
     * Starts two coroutines that run side by side without ordering. The first shows loading, waits
     * 500 ms, reverse-geocodes, stores the address as the origin, draws and saves it, or shows the
     * empty label and a dialog on failure. The second runs onMapMovedRef and then posts the zoom.
     * A newer call within 500 ms cancels the earlier lookup before it geocodes.
     */
    fun fetchLocationForCoordinates(latitude: Double, longitude: Double, updateName: Boolean, useDefaultCallback: Boolean) {
        coordinatesJob?.cancel()
        val dispatcher = Dispatchers.IO
        val job = viewModelScope.launch(dispatcher) {
            updateAddressState(true, null)
            delay(500L)
            val result = geocoderRef.reverse(latitude, longitude)
            if (result is Result.ResultSuccess) {
                // The geocoded address is written into bookingState, so the state that is saved
                // below always holds the geocoded address, not the exact coordinates.
                bookingState = bookingState.copy(origin = result.data)
                val booking = bookingState
                val address = booking.origin
                // The flag is true only while the booking has no destination, since the origin was
                // set just above.
                addressSelectionEvent.postValue(
                    Event(PickupAddressResolved(address != null && booking.destination == null))
                )
                if (useDefaultCallback) {
                    // Draws the stored booking with the geocoded coordinates and passes no
                    // previous booking.
                    applyBooking(bookingState, updateName, null)
                } else {
                    // Keep the exact requested coordinates instead of the geocoded ones
                    val exactAddress = result.data.copy(coordinates = GeoPoint(latitude, longitude))
                    val updated = bookingState.copy(origin = exactAddress)
                    applyBooking(updated, updateName, null)
                }
                updateAddressState(false, bookingState.origin?.description)
                // Saves after drawing; the saved origin is the geocoded address, whichever branch
                // drew.
                saveBookingUseCaseRef.invoke(bookingState)
                return@launch
            }
            updateAddressState(
                false,
                getStringFromApplication(R.string.pickup_address_empty_state_label)
            )
            // The location provider is invoked before the generic error dialog is posted.
            locationProviderRef.invoke()
            dialogEvent.postValue(Event(GenericDialogErrorEvent()))
        }
        coordinatesJob = job
        // Runs whether the lookup completes, fails or is cancelled, so each request ends with one
        // LocationRequestCompleted event.
        job.invokeOnCompletion {
            locationRequestEvent.postValue(Event(LocationRequestCompleted))
        }
        // Stays null if the move job is cancelled before onMapMovedRef returns, so a superseded
        // move never posts a zoom.
        var isMapMoveHandled: Boolean? = null
        selectedMarkerIndex = null
        // Set synchronously before either coroutine runs, so readers see the new pin at once.
        pickupTarget = GeoPoint(latitude, longitude)
        locationJob?.cancel()
        val moveJob = viewModelScope.async(dispatcher) {
            onMapMovedRef()
            isMapMoveHandled = true
        }
        locationJob = moveJob
        moveJob.invokeOnCompletion {
            if (isMapMoveHandled == true) {
                pickupZoom.postValue(selectedMarkerIndex)
            }
        }
    }

    /**
     * The bearing runs from the current position to the previous one and is turned by 180 degrees,
     * which gives the heading from the previous position. For example, 90 becomes 270; no wrap is
     * applied, so 270 becomes 450. When the position is unchanged or unknown, the bearing is null.
     */
    fun createDriverMarker(driver: DriverInfo?, previousDriver: DriverInfo?): DriverMarker {
        val coordinates = driver?.currentPosition?.coordinates
        val previous = previousDriver?.currentPosition?.coordinates
        // Rotate the car icon along the direction travelled since the previous position
        val rotation = if (coordinates != previous && coordinates != null) {
            bearingBetween(coordinates, previous)?.let { it.toFloat() + 180 }
        } else {
            null
        }
        return DriverMarker(coordinates = coordinates, bearing = rotation)
    }

    fun load() {
        // Sets the status before the coroutine starts.
        setStatus(1)
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            if (!isBookingRestored) {
                initialLocationEvent.postValue(Event(currentLocationOrDefault()))
                return@launch
            }
            // Stops any pending lookups and leaves the address in its loading state until a branch
            // below posts the text.
            cancelPendingJobs(false)
            when (val result = bookingRepositoryRef.get()) {
                is BookingLoadResult.Success -> {
                    // Applies the loaded booking while bookingState still holds the old one, so
                    // the driver marker can be rotated from the old position. Swapping these two
                    // lines would lose that rotation.
                    applyBooking(result.booking, true, bookingState)
                    bookingState = result.booking
                    updateAddressState(false, bookingState.origin?.description)
                }
                is BookingLoadResult.Failure -> {
                    // A failed load still provides a booking, which is drawn. A new location
                    // lookup starts only if it has no origin.
                    bookingState = result.booking
                    applyBooking(bookingState, true, null)
                    updateAddressState(false, bookingState.origin?.description)
                    if (bookingState.origin == null) {
                        refreshBooking(true, true)
                    }
                }
                is BookingLoadResult.Empty -> {
                    // Without a stored booking, the screen starts from an empty draft, locates the
                    // user and checks for a booking in progress.
                    bookingState = BookingModel()
                    applyBooking(bookingState, true, null)
                    updateAddressState(false, bookingState.origin?.description)
                    refreshBooking(true, true)
                    fetchBookingInProgress()
                }
                else -> {}
            }
        }
    }

    fun showEmptyState() {
        confirmEvent.postValue(Event(EmptyStateEvent))
    }

    /**
     * Cancels the schedule, map-move and geocoding jobs. It turns address loading on without
     * changing the text, and that state stays on until a later updateAddressState(false, …) call.
     * Only with clearAll and an assigned driver does it stop the map from following the driver.
     */
    fun cancelPendingJobs(clearAll: Boolean) {
        scheduleJob?.cancel()
        locationJob?.cancel()
        coordinatesJob?.cancel()
        updateAddressState(true, null)
        if (clearAll && bookingState.driver != null) {
            destinationDismissed = true
        }
    }

    /** A map drag started: the pending lookups stop, and the map no longer follows the driver. */
    fun notifyMapMoveStarted(clearAll: Boolean) = cancelPendingJobs(clearAll)

    /**
     * Redraws the current draft without moving the camera for a lone pickup.
     */
    fun renderBooking() {
        applyBooking(bookingState, false, null)
    }

    fun refreshLocation() {
        // Passing false twice posts the services-disabled event at once and draws the exact
        // coordinates rather than the geocoded ones.
        viewModelScope.launch(Dispatchers.IO) {
            refreshBooking(false, false)
        }
    }

    /**
     * Builds the full route view: pickup, then numbered waypoints, then destination, joined in
     * order by route segments. For example, a pickup, two waypoints and a destination give three
     * segments: pickup to first waypoint, first to second, and second to destination. The camera
     * fits the markers only when showDestination is true.
     */
    fun buildBookingMapState(bookingState: BookingModel, showDestination: Boolean): Event<MapUpdate> {
        val flags = MapFlags(
            locationEnabled = false,
            moveCamera = false,
            trackBooking = false,
            fitToMarkers = showDestination
        )
        val pickupPosition = computeRegion(
            bookingState.origin?.coordinates,
            bookingState.destination?.coordinates
        )
        // The count is shown only for an immediate booking; a scheduled one shows the time icon
        // instead.
        val count = if (bookingState.pickupTime == null) bookingState.estimate?.value else null
        val pickupMarker = createMarker(
            MarkerType.PICKUP,
            pickupPosition,
            bookingState.origin,
            bookingState.pickupTime != null,
            count,
            onClick = ::onPickupMarkerClicked
        )
        val destinationPosition = computeRegion(
            bookingState.destination?.coordinates,
            bookingState.origin?.coordinates
        )
        val destinationMarker = createMarker(
            MarkerType.DESTINATION,
            destinationPosition,
            bookingState.destination,
            onClick = ::onDestinationMarkerClicked
        )
        // Waypoints are numbered from 1
        val waypoints = bookingState.waypoints?.mapIndexed { index, address ->
            WaypointMarker(address.coordinates, SelectAddressAction(this, address), index + 1, null)
        }
        val routes = ArrayList<Pair<MapPoint, MapPoint>>()
        val points = ArrayList<MapPoint>()
        points.add(pickupMarker)
        if (waypoints != null) {
            points.addAll(waypoints)
        }
        points.add(destinationMarker)
        var previous: MapPoint? = null
        for (point in points) {
            if (previous != null) {
                routes.add(Pair(previous, point))
            }
            previous = point
        }
        val update = MapUpdate(
            flags = flags,
            pickup = pickupMarker,
            destination = destinationMarker,
            waypoints = waypoints,
            routes = routes
        )
        return Event(update)
    }

    /**
     * By default, a click runs refreshLocation.
     */
    fun postLocateMe(visible: Boolean, onClick: () -> Unit = { refreshLocation() }) {
        val label = getStringFromApplication(R.string.pickup_screen_button_locateMe_accessibility)
        locateMeButton.postValue(
            ChipModel(
                iconResourceId = R.drawable.ic_crosshair,
                contentDescription = label,
                onClick = onClick,
                isVisible = visible
            )
        )
    }

    /**
     * A null text leaves the address text as it was; only the two loading flags change.
     */
    fun updateAddressState(loading: Boolean, text: String?) {
        isAddressLoading.postValue(loading)
        isPlaceholderVisible.postValue(loading)
        if (text != null) {
            pickupAddressText.postValue(text)
        }
    }

    fun updateMapEvent(event: Event<MapUpdate>) {
        // peekContent reads the update without consuming the event. The sheet events are fired
        // before the map update is posted.
        onDestinationShown(event.peekContent().destination?.title)
        mapUpdateJob?.cancel()
        // Only the latest update's post is kept: if a newer one arrives before the Main coroutine
        // runs, the older one is cancelled.
        mapUpdateJob = viewModelScope.async(Dispatchers.Main) {
            mapUpdateEvent.postValue(event)
        }
    }

    fun updateMapState() {
        // Reads the current values of the merged sources. For example, with the placeholder
        // visible, the empty-state label wins over any text already stored.
        val text = if (isPlaceholderVisible.value == true) {
            getStringFromApplication(R.string.pickup_address_empty_state_label)
        } else {
            pickupAddressText.value ?: ""
        }
        val zoom = pickupZoom.value
        val loading = isMapLoading.value ?: false
        val addressLoading = isAddressLoading.value ?: false
        val icon = CountIcon(true, zoom)
        mapState.postValue(
            BookingMapState(
                onClick = ::onPickupAddressSelectionMarkerClicked,
                title = text,
                type = MarkerType.PICKUP,
                icon = icon,
                isLoading = loading,
                isAddressLoading = addressLoading
            )
        )
    }

    /**
     * Picks one map layout for the booking. An assigned driver gives a driver-tracking view during
     * pickup or drop-off and the route for other statuses. A booking with an id gets the route,
     * origin plus destination gets the route fitted to the camera, and otherwise a lone pickup is
     * centred. previous is used only to rotate the driver marker.
     */
    fun applyBooking(bookingState: BookingModel, applyMap: Boolean, previous: BookingModel?) {
        // Hides locate-me first; only the branches that need it show it again.
        postLocateMe(false)
        // The nearby-drivers feed runs only for a lone pickup with no id. Every other booking,
        // including one with no origin, stops and resets it.
        if (bookingState.origin == null || bookingState.destination != null || bookingState.id != null) {
            driverMapViewModelRef.stop()
            driverMapViewModelRef.reset()
        }
        if (bookingState.driver != null) {
            when (bookingState.bookingStatus) {
                BookingStatusType.PICKING_UP, BookingStatusType.ARRIVED_AT_PICKUP -> {
                    val flags = MapFlags(
                        locationEnabled = isPickupEnabled.value ?: false,
                        moveCamera = false,
                        trackBooking = true,
                        followDriver = !destinationDismissed
                    )
                    val position = computeRegion(
                        bookingState.origin?.coordinates,
                        bookingState.driver?.currentPosition?.coordinates
                    )
                    val marker = createMarker(
                        MarkerType.PICKUP,
                        position,
                        bookingState.origin,
                        count = bookingState.estimate?.value,
                        highlighted = true
                    )
                    val driverMarker = createDriverMarker(bookingState.driver, previous?.driver)
                    val update = MapUpdate(flags = flags, pickup = marker, driver = driverMarker)
                    updateMapEvent(Event(update))
                    // While a driver is tracked, locate-me re-enables following the driver instead
                    // of looking up the location.
                    postLocateMe(true, ::onCenterLocationRequested)
                }
                BookingStatusType.DROPPING_OFF -> {
                    val flags = MapFlags(
                        locationEnabled = false,
                        moveCamera = false,
                        trackBooking = true,
                        followDriver = !destinationDismissed
                    )
                    val position = computeRegion(
                        bookingState.destination?.coordinates,
                        bookingState.driver?.currentPosition?.coordinates
                    )
                    val marker = createMarker(
                        MarkerType.DESTINATION,
                        position,
                        bookingState.destination,
                        highlighted = true
                    )
                    val driverMarker = createDriverMarker(bookingState.driver, previous?.driver)
                    val update = MapUpdate(flags = flags, destination = marker, driver = driverMarker)
                    updateMapEvent(Event(update))
                    postLocateMe(true, ::onCenterLocationRequested)
                }
                else -> {
                    postLocateMe(false)
                    updateMapEvent(buildBookingMapState(bookingState, false))
                }
            }
        } else if (bookingState.id != null) {
            updateMapEvent(buildBookingMapState(bookingState, false))
        } else if (bookingState.origin != null && bookingState.destination != null) {
            updateMapEvent(buildBookingMapState(bookingState, true))
        } else {
            // applyMap decides whether the camera moves to the pickup; load passes true and
            // renderBooking passes false.
            postLocateMe(true)
            // The drivers around the pickup follow it while it is alone (DriversAroundMeViewModel).
            driverMapViewModelRef.stop()
            // Receives null when there is no origin, after the feed has already been reset above.
            driverMapViewModelRef.updateLocation(bookingState.origin?.coordinates)
            val flags = MapFlags(
                locationEnabled = isPickupEnabled.value ?: false,
                moveCamera = applyMap,
                trackBooking = true
            )
            val update = MapUpdate(flags = flags, center = bookingState.origin?.coordinates)
            updateMapEvent(Event(update))
        }
    }

    fun onPickupMarkerClicked() {
        // The click callback runs on IO. The marker event is posted right away without waiting for
        // it.
        viewModelScope.launch(Dispatchers.IO) {
            onPickupClickRef()
        }
        markerClickEvent.postValue(Event(MarkerClickedEvent(PickupTarget)))
    }

    fun onDestinationMarkerClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            onDestinationClickRef()
        }
        markerClickEvent.postValue(Event(MarkerClickedEvent(DestinationTarget)))
    }

    fun onPickupAddressSelectionMarkerClicked() {
        pickupMarkerClickEvent.postValue(Event(PickupAddressSelection))
    }

    /** ActionTask's call (under its compiled name) once the sheet is sized and collapsed: the booking is drawn again for the new padding. */
    fun Z() = renderBooking()

    /**
     * Clears the dismissal so the next layout follows the driver again, then redraws without
     * moving the camera.
     */
    fun onCenterLocationRequested() {
        destinationDismissed = false
        applyBooking(bookingState, false, null)
    }

    /**
     * Re-checks for a booking in progress. The drivers around are refreshed only for a pickup
     * without a destination, the same case in which applyBooking keeps their feed running.
     */
    override fun refresh() {
        setStatus(1)
        fetchBookingInProgress()
        if (bookingState.origin != null && bookingState.destination == null) {
            driverMapViewModelRef.refresh()
        }
    }
}
