package app.booking.prebooking

import app.booking.BookingModel
import app.booking.DomainOffer
import app.fare.Fare
import app.result.Outcome
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.NotificationType
import app.ui.model.SubmitButtonState
import com.belronex.core.domain.model.address.DomainAddress
import org.threeten.bp.LocalDateTime

// BookingModel, DomainOffer, fares and the screen's models under the names the pre-booking edit
// screen and its helpers use.

val BookingModel.bookingId: String?
    get() = id

val BookingModel.pickupAddress: DomainAddress?
    get() = origin

val BookingModel.destinationAddress: DomainAddress?
    get() = destination

/** The stops between pickup and destination, in order. */
val BookingModel.vias: List<DomainAddress>?
    get() = waypoints

val BookingModel.viaAddresses: List<DomainAddress>?
    get() = waypoints

/** The pickup time; null for "as soon as possible". */
val BookingModel.date: LocalDateTime?
    get() = pickupTime

val BookingModel.passengers: Int?
    get() = offer?.seats

/** A copy with another pickup, destination or stops ([viaAddresses] and [vias] are the same list). */
fun BookingModel.copy(
    pickupAddress: DomainAddress? = origin,
    destinationAddress: DomainAddress? = destination,
    viaAddresses: List<DomainAddress>? = waypoints,
    vias: List<DomainAddress>? = viaAddresses,
): BookingModel = copy(origin = pickupAddress, destination = destinationAddress, waypoints = vias)

val DomainOffer.vehicleName: String?
    get() = vehicleAlias ?: name

/** The offer's kind of vehicle (the vehicle-type key). */
val DomainOffer.category: Int
    get() = vehicleType

val DomainOffer.passengers: Int
    get() = seats

/** How binding the fare is (fixed, estimated, range). */
val Fare.kind: fare.FareType?
    get() = type

suspend fun app.flightsave.SaveFlightInfoUseCase.save(flightInfoModel: flight.FlightInfoModel?): Outcome = save(flightInfo = flightInfoModel)

/** No offer leaves the one kept as it is. */
suspend fun booking.BookingOfferSaver.save(offer: DomainOffer?) {
    offer?.let { save(it) }
}

/** A formatted price. */
data class FormattedPrice(val text: String)

fun app.util.PriceFormatter.format(fare: Fare): FormattedPrice = FormattedPrice(format(fare.price).orEmpty())

// The screen's models and events under the argument names the edit view model passes.

fun <T> Event(content: T): app.event.Event<T> = app.event.Event(value = content)

fun GenericDialogErrorEvent(action: () -> Unit): app.di2.GenericDialogErrorEvent = app.di2.GenericDialogErrorEvent(onDismiss = action)

fun AboutButtonModel(iconResId: Int, onClickAction: () -> Unit): AboutButtonModel =
    AboutButtonModel(icon = iconResId, onClick = onClickAction)

fun AboutListItemModel(description: String): AboutListItemModel = AboutListItemModel(title = description)

fun AboutToolbarModel(title: String?, endButton: AboutButtonModel?): AboutToolbarModel =
    AboutToolbarModel(title = title, rightButton = endButton)

fun AddressInputFieldModel(fieldInputModel: InputFieldModel, action: AboutButtonModel? = null): AddressInputFieldModel =
    AddressInputFieldModel(inputFieldModel = fieldInputModel, action = action)

fun SubmitButtonState(text: String, onClickAction: () -> Unit): SubmitButtonState =
    SubmitButtonState(title = text, onClick = onClickAction)

fun BannerModel(messageItemModel: AboutListItemModel): BannerModel =
    BannerModel(cellModel = messageItemModel, bannerType = NotificationType.Info)

/** The id of the stop whose field this is. */
val app.address.AddressFieldSelection.addressId: String
    get() = id
