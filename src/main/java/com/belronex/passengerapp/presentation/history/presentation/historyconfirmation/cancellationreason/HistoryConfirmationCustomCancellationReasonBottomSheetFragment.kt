/*
 * Declares the custom cancellation reason fragment with no members of its own, handing
 * HistoryConfirmationCustomCancellationReasonViewModel's class to ComposeViewModelFragment for all
 * its behaviour.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason

import presentation.cancellationreason.ComposeViewModelFragment
import app.history.cancelreason.HistoryConfirmationCustomCancellationReasonViewModel

class HistoryConfirmationCustomCancellationReasonBottomSheetFragment : ComposeViewModelFragment<HistoryConfirmationCustomCancellationReasonViewModel>(HistoryConfirmationCustomCancellationReasonViewModel::class.java)
