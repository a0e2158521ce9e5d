/*
 * Pre-booking summary view model that passes every constructor argument except onSubmit to
 * BaseBookingViewModel in declared order and overrides its three button handlers. Each handler
 * passes this, onSubmit and its own event to trackAsync and does nothing else; none calls super,
 * so any base click behaviour is replaced.
 */
package app.prebooking

import android.app.Application
import app.ui.util.trackAsync
import bookings.BookingRepository
import config.ConfigRepository
import daterange.DateRangeCheck
import details.OfferMapper
import events.PreBookingSummaryPrimaryClickEvent
import events.PreBookingSummarySecondaryClickEvent
import events.PreBookingSummaryTertiaryClickEvent
import format.DateFormatter
import format.TimeFormatter
import app.booking.DomainOffer
import offers.OfferRepository
import offersaver.BookingOfferSaver
import payment.PaymentRepository
import summary.BaseBookingViewModel
import tracking.Analytics

/**
 * PreBookingSummaryViewModel отвечает за отображение экрана подтверждения прединья.
 */
class PreBookingSummaryViewModel(
    application: Application,
    val onSubmit: ConfigRepository,
    bookingRepository: BookingRepository,
    offerRepository: OfferRepository,
    offerMapper: OfferMapper,
    paymentRepository: PaymentRepository,
    dateRangeCheck: DateRangeCheck,
    bookingOfferSaver: BookingOfferSaver,
    analytics: Analytics,
    dateFormatter: DateFormatter,
    timeFormatter: TimeFormatter,
    onOffer: (DomainOffer) -> Unit,
    onRetry: () -> Unit,
): BaseBookingViewModel(
        application,
        bookingRepository,
        offerRepository,
        offerMapper,
        paymentRepository,
        dateRangeCheck,
        bookingOfferSaver,
        analytics,
        dateFormatter,
        timeFormatter,
        onOffer,
        onRetry){

    /**
     * Primary, secondary and tertiary clicks differ only in the event object, so which event a
     * button maps to is decided in these three methods.
     */
    override fun onPrimaryButtonClicked() {
        trackAsync(this, onSubmit, PreBookingSummaryPrimaryClickEvent)
    }

    override fun onSecondaryButtonClicked() {
        trackAsync(this, onSubmit, PreBookingSummarySecondaryClickEvent)
    }

    override fun onTertiaryButtonClicked() {
        trackAsync(this, onSubmit, PreBookingSummaryTertiaryClickEvent)
    }
}
