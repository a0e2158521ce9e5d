package app.delivery

import app.booking.BookingModel
import app.booking.CreateDeliveryUseCase
import app.booking.command.BookingCommand
import com.belronex.core.domain.model.address.DomainAddress
import network.NetworkResult
import network.ServiceProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The back end's delivery orders. */
interface DeliveryApi {

    @POST("/v1/deliveries")
    suspend fun createDelivery(@Body body: DeliveryRequest): Response<DeliveryResponse>
}

data class DeliveryPlace(val description: String?, val latitude: Double?, val longitude: Double?)

data class DeliveryRequest(
    val pickup: DeliveryPlace,
    val destination: DeliveryPlace,
    val orderId: String?,
    val name: String?,
    val offerId: String?,
    val paymentMethodId: String?,
    /** ISO date and time in the device's zone; none for as soon as possible. */
    val pickupTime: String?
)

data class DeliveryResponse(val deliveryId: String?, val status: String?)

/**
 * Sends the delivery order the form saved on the draft ([order]: its delivery info, offer and
 * pickup time) with the payment method ([paymentMethodId]). The back end's answer becomes the
 * form's next step: confirmed, or a dialog for a refused date, too many open deliveries, an
 * invalid order, delivery switched off (the form closes), or a failed request (try again).
 */
class CreateDeliveryUseCaseImpl(
    private val api: ServiceProvider<DeliveryApi>,
    private val order: suspend () -> BookingModel,
    private val paymentMethodId: suspend () -> String?
) : CreateDeliveryUseCase {

    override suspend fun execute(): BookingCommand {
        val booking = order()
        val info = booking.deliveryInfo ?: return BookingCommand.ValidationDialog
        // Google Pay not paid yet: the order waits for its payment (the cart payment) before it is sent.
        if (booking.paymentMethod is payment.GooglePayPaymentMethod && booking.paymentMethod.id == null) {
            return BookingCommand.PaymentAdded("1", info.orderId.orEmpty())
        }
        val request = DeliveryRequest(
            pickup = info.pickup.toPlace(),
            destination = info.destination.toPlace(),
            orderId = info.orderId,
            name = info.name,
            offerId = booking.offer?.id,
            paymentMethodId = paymentMethodId(),
            pickupTime = booking.pickupTime?.atZone(org.threeten.bp.ZoneId.systemDefault())?.format(org.threeten.bp.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
        return when (val result = api.safeCall { api.service.createDelivery(request) }) {
            is NetworkResult.Success -> BookingCommand.BookingConfirmed
            is NetworkResult.Error -> when (result.error.code) {
                "DELIVERY-DISABLED" -> BookingCommand.DismissRequested
                "DELIVERY-VALIDATION" -> BookingCommand.ValidationDialog
                "DELIVERY-DATE" -> BookingCommand.DateInvalid
                "DELIVERY-COUNT" -> BookingCommand.DeliveryCountInvalid
                null -> BookingCommand.RetryRequested
                else -> BookingCommand.Failed
            }
        }
    }

    private fun DomainAddress.toPlace() = DeliveryPlace(description, coordinates?.latitude, coordinates?.longitude)
}
