package app.booking

import app.tips.model.TipAmount
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.domain.model.address.DomainAddress
import eta.FareInfo
import flight.FlightInfoModel
import org.threeten.bp.LocalDateTime

/**
 * A booking as the app holds it, from the back end's booking or as the user fills it in before
 * requesting it. etag is the back end's version of the booking; waitingValue goes with waitingType.
 * formResponse, delays and rider are only sent when a booking is created.
 */
data class BookingModel(
    val etag: Int? = null,
    val id: String? = null,
    var origin: DomainAddress? = null,
    var destination: DomainAddress? = null,
    var waypoints: List<DomainAddress>? = null,
    val offer: DomainOffer? = null,
    val driver: DriverInfo? = null,
    val vehicle: LocationInfo? = null,
    val createdAt: LocalDateTime? = null,
    val pickupTime: LocalDateTime? = null,
    val bookingStatus: BookingStatusType? = null,
    val paymentMethod: DomainPaymentMethod? = null,
    val notes: String? = null,
    val waitingType: WaitingType? = null,
    val waitingValue: Int? = null,
    val flightInfo: FlightInfoModel? = null,
    val tipAmount: TipAmount? = null,
    val estimate: FareInfo? = null,
    val pricing: BookingPricingModel? = null,
    val rating: RatingModel? = null,
    val formResponse: FormResponse? = null,
    val delays: Delays? = null,
    val rider: Rider? = null,
    val deliveryInfo: DeliveryInfo? = null,
    /** Set while the back end allows the passenger to cancel the booking; null otherwise. */
    val cancellationInfo: String? = null
) {
    /** The answers to the fleet's booking questions. */
    data class FormResponse(val answers: List<Answer>) {
        data class Answer(val id: String, val value: String?)
    }

    /** The reasons the user gave for the booking's delay. */
    data class Delays(val value: List<String>)

    /** The employee riding on a business account. */
    data class Rider(val id: String?)
}
