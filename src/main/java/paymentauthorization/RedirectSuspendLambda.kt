/*
 * Handles a redirect result: idle clears statusJob so a later startPollingStatus may launch a
 * fresh status loop, and an error calls showError.
 */
package paymentauthorization

import android.content.Intent
import app.result.Outcome

internal suspend fun PaymentAuthorizationViewModel.handleRedirect(actionCode: Int, extras: Intent?) {
    when (val outcome = redirectHandler.handle(actionCode, extras)) {
        Outcome.OutcomeIdle -> {
            statusJob = null
        }

        is Outcome.OutcomeError -> {
            showError()
        }
    }
}
