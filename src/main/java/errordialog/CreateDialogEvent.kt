package errordialog

import android.app.Application
import app.di2.BookingErrorDialogEvent
import app.di2.DialogEvent

/**
 * The dialog of a refused booking: the back end's [message], or the generic one. [handleAction]
 * (e.g. to change the payment) runs on OK, except for a company account, whose payment the
 * passenger doesn't manage.
 */
fun createDialogEvent(message: String?, application: Application, isCompanyAccount: Boolean, handleAction: (() -> Unit)?): DialogEvent =
    BookingErrorDialogEvent(message?.takeIf { it.isNotBlank() }, if (isCompanyAccount) null else handleAction)
