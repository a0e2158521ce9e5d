package app.common

// The constructor types of PreBookOptionsViewModel, handed on to BaseBookingOptionsViewModel by
// position (BookingOfferSaver and ErrorMessageProvider are named in PreBookEditLabels.kt).

typealias BookingRepository = paymentstatus.PaymentStatusSource
typealias VehicleTypeRepository = app.data.offer.OfferRemoteSource
typealias FareCalculator = app.fare.usecase.FareUseCase
typealias AddressRepository = app.address.lookup.AddressLookupUseCase
typealias DateFormatter = app.format.DateTimeFormatter
typealias ClockProvider = org.threeten.bp.Clock
typealias TimeProvider = app.format.DateTimeFormatter
