package pairing.finalization

import app.ui.util.StatusViewModel
import paymentstatus.PaymentStatusSource

/** The driver details that the finalization's dialog shows, under the name the view model holds them by. */
typealias PairingDriverDetails = PairingDriverDetailsViewModel

/** Where the finalization goes next. */
sealed class PairingNavigation {
    /** Booked: the Pair & Pay screens close. */
    object Finished : PairingNavigation()
}

/** The loader's events under the name the finalization posts them by. */
internal val StatusViewModel.statusEvent get() = loaderEvent

/** The dialogs' events under the name the finalization posts errors by. */
internal val StatusViewModel.errorDialogEvent get() = dialogEvent

/** Reads the current booking again (the finalization's name for it). */
internal suspend fun PaymentStatusSource.fetchCurrentBooking() = getPaymentStatus()
