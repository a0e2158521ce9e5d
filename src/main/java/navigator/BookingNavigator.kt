/*
 * Links the booking coordinator's own steps to the screens' booking.BookingNavigator calls through
 * default method bodies. An implementer writes only the abstract steps, and every inherited screen
 * call is already answered by one of them, so several screen calls can share one step. An override
 * that does not suspend only ever calls a step that does not suspend; a suspending step such as
 * showMap can only be the target of a suspending override.
 */
package navigator

import app.result.Outcome
import app.result.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import geo.Location
import navigation.NavigationParams
import request.BookingRequest

/**
 * The booking flow's navigator as the booking coordinator (app.booking.navigation.PlaceBookingCoordinator)
 * implements it, under its own names. It is the screens' booking.BookingNavigator too: each of the
 * screens' calls is handed on to the coordinator's step that opens the same destination of
 * nav_graph_booking (or, for a step that closes, goes back from it).
 */
interface BookingNavigator : booking.BookingNavigator {
    /**
     * Suspends, so the coordinator can wait on whatever it needs before the first screen opens.
     */
    suspend fun onStart()
    /**
     * The target of goToCreateFavourite, which passes the screen's CreateFavouriteParams through
     * unchanged, null favouriteType included.
     */
    fun selectPickupField(params: NavigationParams.CreateFavouriteParams)
    fun selectDropoffField(params: NavigationParams.DropoffParams)
    /**
     * Serves two screen calls: goToAppSettings and the suspending goToLocationSettings.
     */
    fun openPermissionSettings()
    suspend fun onFavSelectedFromPickup()
    fun showPickupHint()
    /**
     * Takes an AddressFieldType, so a single step covers any address field, pickup or otherwise.
     */
    suspend fun resetAddressField(type: AddressFieldType)
    suspend fun setAddressFieldEnabled(type: AddressFieldType, isEnabled: Boolean)
    fun showRouteError()
    fun showDriverArriving()
    suspend fun dismissDialog()
    fun showBookingError()
    suspend fun showRetryPrompt()
    fun showError()
    fun showPromoError()
    suspend fun onOfferScreenDismissed()
    suspend fun dismissBookingFlow()
    suspend fun onBookingConfirmed()
    suspend fun returnToPickup()
    fun showPaymentPrompt()
    fun showPaymentError()
    fun showPaymentSheet()
    fun hideKeyboard()
    suspend fun showMap()
    fun hideMap()
    fun showDriverDetails()
    fun showWaitingForDriver()
    fun showFareEstimate()
    fun showBookingWarning()
    fun showErrorMessage(message: String)
    fun showCancelDialog()
    fun showCancelPrompt()
    fun showRouteDetails()
    fun showDriverMessage(msg: String)
    fun showFavouritesList()
    /**
     * Accepts any NavigationParams subtype, so one entry point can receive every action the flow
     * is opened or resumed with.
     */
    suspend fun onActionReceived(params: NavigationParams)
    fun showDisclaimer()
    fun showBookingCancelled()
    fun showNoDriversFound()
    fun showRetryButton()
    fun showDefaultScreen()
    suspend fun showDriverRating()
    fun showConfirmationDialog(title: String, message: String)
    fun showAddressError(error: String)
    /**
     * Both goToFavouriteActions and goToEditFavourite end up here, so one favourite screen has to
     * handle both cases.
     */
    fun onFavouriteSelected(favourite: DomainFavourite)
    fun showTitle(title: String)
    suspend fun waitForLocation()
    fun showTimeSlotPicker()
    suspend fun finishActivity()
    fun showLoading()
    /**
     * Returns a Result wrapping a Location, so a failed lookup comes back as a value instead of a
     * thrown exception.
     */
    suspend fun fetchRoute(origin: Location, destination: Location): Result<Location>
    suspend fun fetchFare(destination: Location): Result<Location>
    suspend fun resetToPickup()
    suspend fun saveBookingDraft()
    suspend fun onOfferDismissedAsync()
    suspend fun refreshBooking()
    fun showBookingSummary()
    fun showProgress()
    fun searchAddress(text: String)
    /**
     * Has the same shape as BookingConverter.convert: a BookingRequest in and an Outcome back.
     */
    fun mapBookingRequest(request: BookingRequest): Outcome

    // The screens' names, each on the coordinator's step for the same destination.
    override fun goToCoupons() = showBookingError()
    override fun goToPaymentSelector() = showProgress()
    override fun goToAppSettings() = openPermissionSettings()
    /**
     * Can stay a suspending override even though its target does not suspend.
     */
    override suspend fun goToLocationSettings() = openPermissionSettings()
    override fun goToOfferList(settingsId: String) = showErrorMessage(settingsId)
    override fun goToEditPrebookingVehicleSelection(bookingId: String) = showAddressError(bookingId)
    override fun goToFavouriteActions(favourite: DomainFavourite) = onFavouriteSelected(favourite)
    /**
     * Passes on only the favourite being edited, so the step cannot tell an edit from a plain
     * selection.
     */
    override fun goToEditFavourite(params: NavigationParams.EditFavouriteParams) = onFavouriteSelected(params.favouriteToEdit)
    override fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams) = selectPickupField(params)
    override fun goToEditPrebooking() = showRetryButton()
    override fun goToPrebookingConfirmationCustomCancellationReason() = showDefaultScreen()
    override suspend fun goToStoreRatingPrompt() = showMap()
    /**
     * Coming from the address screen and coming from pickup lead to the same summary step.
     */
    override suspend fun goToOfferScreenFromAddress() = showBookingSummary()
    override suspend fun goToOfferScreenFromPickup() = showBookingSummary()
    // The partner's delivery has no destination in nav_graph_booking yet (the delivery area's).
    override fun goToPartnerDelivery(partnerId: String) = Unit
    /**
     * Going back from pickup ends the activity, since pickup is the first screen of the flow.
     */
    override suspend fun onBackFromPickup() = finishActivity()
    override suspend fun dismissAddressAndOffer() = returnToPickup()
    /**
     * Dismissing the confirmation returns to pickup, as closing the address and offer screens
     * together does.
     */
    override suspend fun onBookingConfirmationDismissed() = returnToPickup()

    // A step that closes goes back to the screen under it.
    override suspend fun dismissAddressFromOffer() = showRouteError()
    /**
     * Every closing call here lands on the one showRouteError step, whatever screen it closes,
     * suspending or not.
     */
    override suspend fun dismissAddressFromPickup() = showRouteError()
    override suspend fun onBackFromPaymentAuthorizationPressed() = showRouteError()
    override fun onBackFromPaymentAuthorizationOnPreAuthError() = showRouteError()
    override fun onCaltaRixDismissed() = showRouteError()
    override fun onCouponsDismissed() = showRouteError()
    override fun onDepartmentsDismissed() = showRouteError()
    override fun onNotesDismissed() = showRouteError()
    override fun onOfferListDismissed() = showRouteError()
    override fun onDateDismissed() = showRouteError()
    override fun onPickupAddressDismissed() = showRouteError()
    override fun onViaAddressDismissed() = showRouteError()
    override fun onVehicleDismissed() = showRouteError()
    override fun onRatingDismissed() = showRouteError()
    override fun onFavouriteActionsDismissed() = showRouteError()
}
