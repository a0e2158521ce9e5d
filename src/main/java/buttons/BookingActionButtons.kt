/*
 * Stacks two full-width submit buttons in a column, edit above add-to-calendar, with a small gap
 * between them; each button's label, state and action come wholly from its SubmitButtonState.
 */
package buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import app.ui.components.SubmitButton
import app.ui.model.SubmitButtonState

/**
 * The actions under a booked ride: edit, then add to calendar, full width.
 */
@Composable
fun BookingActionButtons(
    modifier: Modifier = Modifier,
    editButtonModel: SubmitButtonState,
    addToCalendarButtonModel: SubmitButtonState,
) {
    // The caller's modifier is extended, so its padding or placement applies to the whole column.
    Column(modifier = modifier.fillMaxWidth()) {
        SubmitButton(Modifier.fillMaxWidth(), editButtonModel)
        Spacer(Modifier.height(Dimens.small))
        SubmitButton(Modifier.fillMaxWidth(), addToCalendarButtonModel)
    }
}
