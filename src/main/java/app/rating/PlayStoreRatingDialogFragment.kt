package app.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.di2.BaseDialogFragment
import app.ui.util.ConfirmationDialog
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

abstract class PlayStoreRatingDialogFragment<T : PlayStoreRatingViewModel>(
    viewModelClass: Class<T>
) : BaseDialogFragment<T>(viewModelClass) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfirmationDialog(
            context = context,
            title = getString(R.string.appRating_dialog_title_appRating),
            message = getString(R.string.appRating_dialog_text_appRating),
            positiveTextId = R.string.appRating_dialog_button_yes,
            negativeTextId = R.string.appRating_dialog_button_no,
            onPositiveClicked = {
                viewModel.onPositiveActionSelected()
                viewModel.viewModelScope.launch(Dispatchers.IO + NonCancellable) {
                    // NonCancellable so it is not tied to the dialog, whose closing clears the view
                    // model. Acceptance is recorded only after prepareAction returns.
                    viewModel.prepareAction()
                    viewModel.ratingUseCase.recordRatingAccepted()
                }
            },
            onNegativeClicked = {
                viewModel.onNegativeActionSelected()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.ratingUseCase.recordPromptShown()
                }
            },
            onCancelListener = {
                viewModel.onDismissed()
            }
        ).dialog
        // ConfirmationDialog may yield no dialog. The fragment is then dismissed but must still
        // return a Dialog, so the base one is used.
        if (dialog == null) {
            dismiss()
        }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, so the prompt is also recorded as shown after either button.
        viewModel.viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            viewModel.ratingUseCase.recordPromptShown()
        }
        super.onDismiss(dialog)
    }
}
