/*
 * Converts booking data between network types and app-side models in both directions. Reading goes
 * through toBookingModel for full bookings and fromConfirmResponse for confirmed ones; each builds
 * a BookingModel from small converters for addresses, driver, vehicle, payment, waiting time,
 * flight info, pricing and rating. Writing goes through toCreateBookingBody, which uses the
 * reverse converters toBookingLocation and toBookingPayment. Nearly every converter returns null
 * for null input, so a missing section stays null instead of failing. The functions keep no shared
 * state and can be called in any order.
 */
package app.booking.mapper

import app.booking.BookingModel
import app.booking.CreateBookingRequest
import app.booking.BookingPricingModel
import app.booking.RequestBookingResult
import app.booking.BookingStatusType
import app.booking.DriverInfo
import app.booking.RatingModel
import app.booking.LocationInfo
import app.booking.WaitingType
import app.util.toDate
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingDriver
import com.belronex.core.data.model.booking.network.BookingEmployeeInfo
import com.belronex.core.data.model.booking.network.BookingEntityType
import com.belronex.core.data.model.booking.network.BookingFlightInfo
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingPricing
import com.belronex.core.data.model.booking.network.BookingProperties
import com.belronex.core.data.model.booking.network.BookingRating
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle
import com.belronex.core.data.model.booking.network.BookingWaitingType
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress
import command.BookingCommand
import common.toReasonList
import errors.AccountsError
import eta.FareInfo
import extensions.toDateTime
import extensions.toJavaDate
import app.util.safeLet as zipTo
import flight.FlightInfoModel
import geo.GeoPoint
import java.util.TimeZone
import payment.BusinessAccountPaymentMethod
import payment.CashPaymentMethod
import payment.CreditCardPaymentMethod
import payment.GooglePayPaymentMethod
import payment.LegacyBusinessPaymentMethod
import app.tips.model.TipAmount

/**
 * Several codes collapse into one command: 46, 47, 48, 49, 51 and 53 all give Command46, and 60 to
 * 63 and 72 give Command60, each carrying the original error. Command33 and Command34 drop the
 * error. A null error or an unlisted code falls to else, which replaces the original error with a
 * fixed generic message.
 */
fun toBookingCommand(error: AccountsError?) = when (error?.code) {
    "BOOKING-COMMAND-33" -> BookingCommand.Command33
    "BOOKING-COMMAND-34" -> BookingCommand.Command34
    "BOOKING-COMMAND-56" -> BookingCommand.Command56(error)
    "BOOKING-COMMAND-46",
    "BOOKING-COMMAND-47",
    "BOOKING-COMMAND-48",
    "BOOKING-COMMAND-49",
    "BOOKING-COMMAND-51",
    "BOOKING-COMMAND-53" -> BookingCommand.Command46(error)
    "BOOKING-COMMAND-60",
    "BOOKING-COMMAND-61",
    "BOOKING-COMMAND-62",
    "BOOKING-COMMAND-63",
    "BOOKING-COMMAND-72" -> BookingCommand.Command60(error)
    "BOOKING-COMMAND-57" -> BookingCommand.Command57(error)
    "BOOKING-COMMAND-58" -> BookingCommand.Command58(error)
    "BOOKING-COMMAND-70" -> BookingCommand.Command70(error)
    else -> BookingCommand.Error(AccountsError("Error requesting booking creation."))
}

/**
 * Returns null for a null location, and also when the location has neither usable coordinates nor
 * a non-empty address text.
 */
fun toDomainAddress(location: BookingLocation?) = location?.run {
    // Stays null unless zipTo runs the block with both latitude and longitude.
    var coordinates: GeoPoint? = null
    zipTo(this.latitude, this.longitude) { lat, lng ->
        coordinates = GeoPoint(lat, lng)
    }
    // Used only for the emptiness check below. The description still takes the raw address, so an
    // empty address is kept as long as coordinates exist.
    val address = this.address.takeUnless { it.isNullOrEmpty() }

    // Example: latitude present, longitude null and address empty gives no coordinates and no
    // address, so the result is null.
    if(coordinates == null && address == null) {
        null
    } else {
        DomainAddress(
            description = this.address,
            coordinates = coordinates,
            types = this.locationTypes,
        )
    }
}

fun toDomainAddresses(waypoints: List<BookingLocation>?) =
    waypoints?.mapNotNull { toDomainAddress(it) }

/**
 * No validation in this direction: any non-null address becomes a location, even one with no
 * coordinates and no description.
 */
fun toBookingLocation(address: DomainAddress?) = address?.run {
    BookingLocation(
        latitude = this.coordinates?.latitude,
        longitude = this.coordinates?.longitude,
        address = this.description,
        locationTypes = this.types
    )
}

/**
 * Elements are non-null, so mapNotNull drops nothing here and the output has the same length as
 * the input.
 */
fun toBookingLocations(waypoints: List<DomainAddress>?) =
    waypoints?.mapNotNull { toBookingLocation(it) }

fun toPricing(pricing: BookingPricing?) = pricing?.run {
    BookingPricingModel(
        price = this.price,
        additionalFees = this.additionalFees,
        fleetFee = toDomainAmount(this.fleetFee),
        discounts = discounts?.mapNotNull { toDomainAmount(it) },
        totalPrice = this.totalPrice
    )
}

/**
 * The phone number is passed separately because it is read from the booking, not from the driver.
 * If the driver is null, the result is null and the phone number is discarded.
 */
fun toDriver(driver: BookingDriver?, contactPhoneNumber: String?) = driver?.run {
    DriverInfo(
        id = this.ref,
        name = this.name,
        licenseNumber = this.license,
        pictureUrl = this.pictureUrl,
        currentPosition = toDomainAddress(this.currentPosition),
        contactPhoneNumber = contactPhoneNumber
    )
}

/**
 * Copies vehicle fields one to one into a LocationInfo. The vehicle reference becomes vehicleRef.
 */
fun toVehicle(vehicle: BookingVehicle?) = vehicle?.run {
    LocationInfo(
        id = this.id,
        make = this.make,
        model = this.model,
        year = this.year,
        colour = this.colour,
        numberPlate = this.plate,
        licenseRegistration = this.licenceRegistration,
        vehicleRef = this.reference
    )
}

/**
 * Only the two known waiting types map. Any other value gives null, the same as a null input.
 */
fun toWaitingType(type: BookingWaitingType?) = type?.run {
    when (this) {
        BookingWaitingType.short_ -> WaitingType.ASSIGNING_DRIVER
        BookingWaitingType.long_ -> WaitingType.WAITING_CONFIRMATION
        else -> null
    }
}

fun toPaymentMethod(payment: BookingPayment?) = payment?.run {
    when (this.type) {
        // Prefers the full card details when the payment carries them. Otherwise it builds a card
        // that holds only the payment method id.
        BookingPaymentType.creditCard -> {
            if(paymentMethod != null) toDomainCreditCard(paymentMethod)
            else CreditCardPaymentMethod(id = this.paymentMethodId)
        }
        BookingPaymentType.IC2Account -> LegacyBusinessPaymentMethod()
        BookingPaymentType.cash -> CashPaymentMethod()
        BookingPaymentType.businessAccount -> BusinessAccountPaymentMethod()
        BookingPaymentType.googlePay -> GooglePayPaymentMethod(id = this.paymentMethodId)
        else -> null
    }
}

/**
 * The reverse of toPaymentMethod. Cash, legacy business and business solution send only a type.
 * Google Pay and credit card also send the method's own id plus the separate paymentMethodId
 * passed in, with the two middle constructor arguments left null.
 */
fun toBookingPayment(
    paymentMethod: DomainPaymentMethod?,
    paymentMethodId: String?
) = paymentMethod?.run {
    when (this.paymentMethodType) {
        DomainPaymentMethodType.CASH -> {
            BookingPayment(
                type = BookingPaymentType.cash
            )
        }

        DomainPaymentMethodType.LEGACY_BUSINESS -> {
            BookingPayment(
                type = BookingPaymentType.IC2Account
            )
        }

        DomainPaymentMethodType.BUSINESS_SOLUTION -> {
            BookingPayment(
                type = BookingPaymentType.businessAccount
            )
        }

        DomainPaymentMethodType.GOOGLE_PAY -> {
            BookingPayment(
                BookingPaymentType.googlePay,
                this.id,
                null,
                null,
                paymentMethodId
            )
        }

        else -> {
            // Credit cards are recognised by their class rather than by paymentMethodType. Any
            // other unmatched method gives null, so the request is sent with no payment.
            if(this is CreditCardPaymentMethod) {
                BookingPayment(
                    BookingPaymentType.creditCard,
                    this.id,
                    null,
                    null,
                    paymentMethodId
                )
            } else null
        }
    }
}

/**
 * Pickup time is parsed in the device's default time zone, unlike toBookingModel, which passes no
 * zone.
 */
fun fromConfirmResponse(createBookingResponse: ConfirmBookingResponse) = with(createBookingResponse) {
    // Status example: any non-null pickupTime string, even one that fails to parse, gives
    // UPCOMING_BOOKING. A null pickupTime goes through toBookingState(NEW, false), which gives
    // ASSIGNING_DRIVER. Driver, vehicle, pricing and rating are not set here.
    BookingModel(
        etag = this.etag?.toIntOrNull(),
        id = this.id,
        origin = toDomainAddress(this.origin),
        destination = toDomainAddress(this.destination),
        waypoints = toDomainAddresses(this.waypoints),
        offer = toDomainOffer(this.offer),
        pickupTime = this.pickupTime.toDate(zone = TimeZone.getDefault().id)?.toDateTime(),
        bookingStatus = this.pickupTime?.run { BookingStatusType.UPCOMING_BOOKING }
            ?: toBookingState(BookingStatus.NEW, false),
        paymentMethod = toPaymentMethod(this.payment),
        notes = this.notes,
        waitingType = toWaitingType(this.waitingTime?.type),
        waitingValue = this.waitingTime?.value,
        flightInfo = toFlightInfo(this.bookingProperties?.flightInfo)
    )
}

fun toCreateBookingBody(model: BookingModel, paymentMethodId: String?) = with(model) {
    // For booking questions, an empty answer list gives null rather than an empty map, and answers
    // with a null value are skipped. If two answers share an id, toMap keeps the later one.
    // Employee info is sent only when the rider has an id, and flight properties only when flight
    // info exists.
    CreateBookingRequest(
        body = CreateUpdateBookingRequestBody(
            offerId = this.offer?.id,
            origin = toBookingLocation(this.origin),
            destination = toBookingLocation(this.destination),
            waypoints = toBookingLocations(this.waypoints),
            pickupTime = this.pickupTime?.toJavaDate(),
            notes = this.notes,
            payment = toBookingPayment(this.paymentMethod, paymentMethodId),
            tip = toMonetaryAmount(this.tipAmount),
            bookingQuestions = this.formResponse?.answers?.takeUnless { it.isEmpty() }
                ?.filter { it.value != null }
                ?.map { it.id to it.value!! }
                ?.toMap(),
            reasons = this.delays?.let { toReasonList(it.value) },
            employee = this.rider?.id?.run {
                BookingEmployeeInfo(id = this)
            },
            properties = this.flightInfo?.let {
                // Mirrors toFlightInfo field by field, so flight details survive a round trip
                // through the network type.
                BookingProperties(flightInfo = BookingFlightInfo(
                    number = it.flightNumber,
                    airline = it.airlineName,
                    arrivalTime = it.scheduleArrivalTime?.toJavaDate(),
                    terminal = it.terminal))
            }
        )
    )
}

/**
 * The result is whatever zipTo returns. A RequestBookingResult is built only inside its block,
 * from both the booking id and the confirmation flag. The client secret is optional and copied as
 * is.
 */
fun toRequestBookingResult(requestBookingResponse: RequestBookingResponse) =
    zipTo(requestBookingResponse.bookingId, requestBookingResponse.requiresConfirmation) { bookingId, requiresConfirmation ->
        RequestBookingResult(
            id = bookingId,
            requiresOverrideConfirmation = requiresConfirmation,
            clientSecret = requestBookingResponse.authorizationClientSecret
        )
    }

/**
 * Both dates are parsed with a null zone, and the status takes the driver's presence into account.
 * Tip and estimate are wrapped only when present, and of all the ratings only the booking rating
 * is kept.
 */
fun toBookingModel(booking: Booking) = with(booking) {
    BookingModel(
        etag = this.etag?.toIntOrNull(),
        id = this.id,
        origin = toDomainAddress(this.origin),
        destination = toDomainAddress(this.destination),
        waypoints = toDomainAddresses(this.waypoints),
        offer = toDomainOffer(this.offer),
        driver = toDriver(this.driver, this.contactPhoneNumber),
        vehicle = toVehicle(this.vehicle),
        createdAt = this.createdAt.toDate(zone = null)?.toDateTime(),
        pickupTime = this.pickupTime.toDate(zone = null)?.toDateTime(),
        bookingStatus = toBookingState(this.status, this.driver != null),
        paymentMethod = toPaymentMethod(this.payment),
        notes = this.notes,
        waitingType = toWaitingType(this.waitingTime?.type),
        waitingValue = this.waitingTime?.value,
        flightInfo = toFlightInfo(this.bookingProperties?.flightInfo),
        tipAmount = toDomainAmount(this.tip)?.let { TipAmount(it) },
        estimate = this.estimatedTimeArrival?.let { FareInfo(it.toInt()) },
        pricing = toPricing(this.pricing),
        rating = this.ratings.toRating()
    )
}

/**
 * A null or unlisted status falls to UNKNOWN. ENROUTE depends on hasDriver: ENROUTE without a
 * driver gives ASSIGNING_DRIVER, and with a driver gives PICKING_UP.
 */
fun toBookingState(status: BookingStatus?, hasDriver: Boolean) = when (status) {
    //  New
    //  Assign
    //  Followon
    //  Booked
    BookingStatus.NEW,
    BookingStatus.ASSIGN,
    BookingStatus.FOLLOWON,
    BookingStatus.BOOKED -> BookingStatusType.ASSIGNING_DRIVER
    //  ENROUTE
    BookingStatus.ENROUTE -> if (hasDriver) BookingStatusType.PICKING_UP
    else BookingStatusType.ASSIGNING_DRIVER
    //  MadeContact
    //  DroppingOff
    BookingStatus.MADECONTACT,
    BookingStatus.DROPPINGOFF -> BookingStatusType.DROPPING_OFF
    //  Arrived
    BookingStatus.ARRIVED -> BookingStatusType.ARRIVED_AT_PICKUP
    //  NoShow
    //  CustomerCancelled
    //  DriverCancelled
    //  DispatchCancelled
    //  ArchiveCustomerCancelled
    BookingStatus.NOSHOW,
    BookingStatus.CUSTOMER_CANCELLED,
    BookingStatus.DRIVER_CANCELLED,
    BookingStatus.DISPATCH_CANCELLED,
    BookingStatus.ARCHIVE_CUSTOMER_CANCELLED -> BookingStatusType.CANCELLED
    //  Completed
    //  Payment
    //  Complete
    //  ArchivedComplete
    BookingStatus.COMPLETED,
    BookingStatus.PAYMENT,
    BookingStatus.COMPLETE,
    BookingStatus.ARCHIVE_COMPLETE -> BookingStatusType.COMPLETED
    else -> BookingStatusType.UNKNOWN
}

/**
 * Uses only the first rating whose entity type is booking and ignores all others. A null list, no
 * match, or a matching rating with no rate gives null.
 */
fun List<BookingRating>?.toRating() =
    this?.firstOrNull { it.entityType == BookingEntityType.booking }?.run {
        this.rate?.let {
            // The rate is converted to Float for the model, and the comment may be null.
            RatingModel(it.toFloat(), this.comment)
        }
    }

/**
 * Reverse of the flight properties built in toCreateBookingBody. Only the arrival time needs
 * conversion, and a null arrival time stays null.
 */
fun toFlightInfo(info: BookingFlightInfo?) = info?.run {
    FlightInfoModel(
        flightNumber = this.number,
        airlineName = this.airline,
        scheduleArrivalTime = this.arrivalTime?.toDateTime(),
        terminal = this.terminal
    )
}
