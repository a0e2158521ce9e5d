/*
 * Renders the free-text cancellation reason form in Compose: a title, a description, an input
 * field and a submit button. The screen function reads the view model's field state and its submit
 * button LiveData. It then passes plain values to the content function, which holds no view model
 * reference and can therefore be shown with any state. Text edits and button presses reach the
 * view model through the callbacks carried inside InputFieldModel and SubmitButtonState.
 */
package presentation.cancellationreason

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.forminput.FormInputFieldWithFocus
import app.ui.components.SubmitButton
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import com.heytaxi.passengerapp.R

@Composable
fun CancellationReasonScreen(
    viewModel: CustomCancellationReasonViewModel
) {
    val reason = viewModel.reasonState
    // Until the LiveData emits its first value, an untitled button with a no-op action is shown.
    val confirm by viewModel.uiState.observeAsState(SubmitButtonState(title = "") {})

    AppTheme {
        // Reading reason.value inside composition makes this function recompose whenever the view
        // model replaces the field model, for example on each keystroke.
        CancellationReasonContent(reason.value, confirm)
    }
}

@Composable
fun CancellationReasonContent(
    reasonState: InputFieldModel,
    uiState: SubmitButtonState
) {
    // remember keeps one FocusRequester across recompositions, so the field keeps the same focus
    // link while its text changes.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = Modifier.padding(AppDimens.contentPadding)) {
        Text(
            text = stringResource(id = R.string.cancellation_option_other_why),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1
        )
        Spacer(
            modifier = Modifier.height(
                AppDimens.large
            )
        )
        Text(
            text = stringResource(id = R.string.cancellation_option_other_description),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )

        Spacer(
            modifier = Modifier.height(
                AppDimens.small
            )
        )

        FormInputFieldWithFocus(
            field = reasonState,
            modifier = Modifier
                .heightIn(max = 128.dp)
                .fillMaxWidth(),
            enabled = true,
            focusRequester = focusRequester
        )
        Spacer(
            modifier = Modifier.height(
                AppDimens.small
            )
        )

        // The button's title, enabled state and click action all come from uiState, which the view
        // model derives from validation.
        SubmitButton(
            modifier = Modifier.fillMaxWidth(),
            uiState
        )
    }
}
