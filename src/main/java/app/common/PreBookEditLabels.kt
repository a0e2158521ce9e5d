package app.common

// The constructor types of PreBookEditViewModel. They hand its arguments on to
// EditPrebookingViewModel by position, so each names the type at its place in the base.

typealias DispatcherProvider = app.format.DateTimeFormatter
typealias BookingProvider = app.data.booking.BookingRepository
typealias PlacesRepository = app.data.address.AddressRepository
typealias FareUseCase = app.data.offer.OfferRemoteSource
typealias FareProvider = app.fare.usecase.FareUseCase
typealias UpdateBookingUseCase = paymentstatus.PaymentStatusSource
typealias EditOptionsFetcher = app.booking.update.UpdateBookingUseCase
typealias FlightInfoProvider = app.flightsave.SaveFlightInfoUseCase
typealias BookingOfferSaver = booking.BookingOfferSaver
typealias SaveFlightInfoUseCase = app.address.lookup.AddressLookupUseCase
typealias VehicleSelectionUseCase = app.flight.required.FlightInfoRequiredUseCase
typealias ErrorMessageProvider = app.util.PriceFormatter
