package coordinator

import app.result.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import geo.LatLng
import navigation.NavigationParams

/**
 * Where the delivery order's screens go next, over the booking home (nav_graph_booking): the
 * order dismissed, confirmed or updated, its payment and the payment's result, and the alerts and
 * back steps of its screens.
 */
interface DeliveryCoordinator {
    suspend fun onDeliveryOrderDismissed()
    suspend fun onDeliveryConfirmed()
    suspend fun onPaymentRequired(params: NavigationParams)
    fun onPaymentResult(params: NavigationParams.CreateFavouriteParams?)
    fun onNavigateBack()
    fun onDeliveryUpdated()
    suspend fun fetchPickupEstimate(location: LatLng): Result<LatLng>
    suspend fun fetchRoute(origin: LatLng, destination: LatLng): Result<LatLng>
    suspend fun onPaymentAuthorizationDismissed()
    fun onRefresh()
    fun onRideDetailsRequested()
    fun onFavouriteSelected(favourite: DomainFavourite)
    fun onCancelClicked()
    fun onCloseScreen()
    fun showMessage(title: String, message: String)
    fun onSupportRequested()
    fun onDismissAlert()
    fun onBackPressed()
    fun onBookingDismissed()
}
