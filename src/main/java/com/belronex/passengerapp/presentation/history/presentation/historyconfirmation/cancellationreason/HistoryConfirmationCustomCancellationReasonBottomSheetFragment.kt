package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason

import cancelreason.BaseCustomCancellationReasonFragment
import app.history.cancelreason.HistoryConfirmationCustomCancellationReasonViewModel

/**
 * Reuses the shared custom cancellation reason screen, backed by the history confirmation view
 * model.
 */
class HistoryConfirmationCustomCancellationReasonBottomSheetFragment : BaseCustomCancellationReasonFragment<HistoryConfirmationCustomCancellationReasonViewModel>(HistoryConfirmationCustomCancellationReasonViewModel::class.java)
