package presentation.cancellationreason

import app.ui.model.SubmitButtonState
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R

/**
 * Turns the reason's validity into the submit button: enabled only for a valid reason, and a click
 * submits it.
 */
class SubmitButtonStateMapper(
    private val viewModel: CustomCancellationReasonViewModel
) : (Boolean) -> SubmitButtonState {
    override fun invoke(enabled: Boolean) = SubmitButtonState(
        title = viewModel.getStringFromApplication(R.string.cancellation_option_other_submit),
        isEnabled = enabled,
        onClick = viewModel::onCancellationReasonSubmitted
    )
}
