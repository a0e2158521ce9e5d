/*
 * Declares the history confirmation cancellation reason list fragment with no members of its own,
 * handing HistoryConfirmationCancellationReasonListViewModel's class to
 * BaseCancellationReasonFragment for all its behaviour.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason

import cancelreason.BaseCancellationReasonFragment
import app.history.cancelreason.HistoryConfirmationCancellationReasonListViewModel

class HistoryConfirmationCancellationReasonListBottomSheetFragment : BaseCancellationReasonFragment<HistoryConfirmationCancellationReasonListViewModel>(HistoryConfirmationCancellationReasonListViewModel::class.java)
