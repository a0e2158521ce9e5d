package booking

import app.result.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation.NavigationParams
import org.threeten.bp.ZonedDateTime

/**
 * Moves the booking flow between its screens (address search, offer, pre-book date and time,
 * payment authorization, rating) when one of them is finished or dismissed.
 */
interface BookingNavigator {
    suspend fun dismissAddressFromOffer()

    suspend fun dismissAddressAndOffer()

    suspend fun dismissAddressFromPickup()

    suspend fun goToOfferScreenFromAddress()

    suspend fun goToOfferScreenFromPickup()

    suspend fun onBookingConfirmationDismissed()

    suspend fun onBackFromPaymentAuthorizationPressed()

    fun onBackFromPaymentAuthorizationOnPreAuthError()

    suspend fun goToStoreRatingPrompt()

    /** Shows the date picker; the result holds the picked date. */
    suspend fun goToDatePicker(date: ZonedDateTime?, maxDate: ZonedDateTime?): Result<ZonedDateTime?>

    /** Shows the time picker; the result holds the picked time. */
    suspend fun goToTimePicker(time: ZonedDateTime?): Result<ZonedDateTime?>

    suspend fun goToDelivery()

    suspend fun goToLocationSettings()

    suspend fun onBackFromPickup()

    suspend fun onPreBookingUpdateSucceeded()

    fun goToAppSettings()

    fun goToCoupons()

    fun goToPaymentSelector()

    fun goToOfferList(settingsId: String)

    fun goToPartnerDelivery(partnerId: String)

    fun goToEditPrebookingVehicleSelection(bookingId: String)

    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToEditFavourite(params: NavigationParams.EditFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)

    fun goToEditPrebooking()

    fun goToPrebookingConfirmationCustomCancellationReason()

    fun onCaltaRixDismissed()

    fun onCouponsDismissed()

    fun onDepartmentsDismissed()

    fun onNotesDismissed()

    fun onOfferListDismissed()

    fun onDateDismissed()

    fun onPickupAddressDismissed()

    fun onViaAddressDismissed()

    fun onVehicleDismissed()

    fun onRatingDismissed()

    fun onFavouriteActionsDismissed()
}
