/*
 * Shows a full-width button, padded horizontally, whose uppercase label comes from a string
 * resource and whose click calls onBookLaterConfirmed on the receiving DateViewModel.
 */
package app.booking.datetime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.booking.date.DateViewModel
import app.ui.components.SubmitButton
import app.theme.Dimens
import app.ui.model.SubmitButtonState
import com.heytaxi.passengerapp.R

/**
 * Declared as an extension so the bound reference on click targets the very view model instance it
 * is called on.
 */
@Composable
internal fun DateViewModel.ConfirmButtonContent() =
    SubmitButton(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.contentPadding),
        SubmitButtonState(
            stringResource(R.string.preBookDateTimePicker_screen_button_confirm).uppercase(),
            onClick = this::onBookLaterConfirmed
        )
    )
