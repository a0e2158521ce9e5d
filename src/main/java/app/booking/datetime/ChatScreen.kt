/*
 * Builds a form screen from the view model. ChatScreen observes the header and button LiveData,
 * reads the current values of four input field models, and hands them to ChatScaffold.
 * ChatScaffold wraps ChatContent in BaseScreen. ChatContent stacks the four fields vertically in a
 * ConstraintLayout, each anchored below the previous one, and pins the submit button to the
 * bottom. Until the LiveData has a value, a default toolbar model is shown, along with a button
 * that has empty text and a click that does nothing.
 */
package app.booking.datetime

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.compose.ConstraintLayout
import app.caltarix.CaltaRixViewModel
import app.forminput.FormInputFieldWithFocus
import app.forminput.FormInputActionRow
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.screen.BaseScreen
import app.theme.AppTheme
import app.theme.Dimens

@Composable
fun ChatScreen(viewModel: CaltaRixViewModel) {
    val toolbar by viewModel.header.observeAsState(AboutToolbarModel())
    // ChatNoopAction keeps that default button inert, so a tap before the first emission has no
    // effect.
    val sendButton by viewModel.saveButton.observeAsState(SubmitButtonState("", onClick = ChatNoopAction))
    AppTheme {
        // The view model's airline, flight number, time and terminal inputs feed the startDate,
        // endDate, startTime and endTime slots, in that order.
        ChatScaffold(
            header = toolbar,
            startDate = viewModel.airlineInput.value,
            endDate = viewModel.flightNumberInput.value,
            startTime = viewModel.timeInput.value,
            endTime = viewModel.terminalInput.value,
            sendButton = sendButton
        )
    }
}

@Composable
fun ChatScaffold(
    header: AboutToolbarModel,
    startDate: InputFieldModel,
    endDate: InputFieldModel,
    startTime: InputFieldModel,
    endTime: InputFieldModel,
    sendButton: SubmitButtonState
) {
    // Back button and loading indicator are fixed off here, and scrolling is fixed on.
    BaseScreen(
        showBackButton = false,
        scrollable = true,
        showLoading = false,
        toolbar = header
    ) {
        ChatContent(
            startDate = startDate,
            endDate = endDate,
            startTime = startTime,
            endTime = endTime,
            sendButton = sendButton
        )
    }
}

@Composable
fun ChatContent(
    startDate: InputFieldModel,
    endDate: InputFieldModel,
    startTime: InputFieldModel,
    endTime: InputFieldModel,
    sendButton: SubmitButtonState
) {
    // Each requester is remembered, so the same instance survives recomposition and stays attached
    // to its field.
    val startDateFocus = remember { FocusRequester() }
    val endDateFocus = remember { FocusRequester() }
    val startTimeFocus = remember { FocusRequester() }
    val endTimeFocus = remember { FocusRequester() }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxHeight()
            .padding(Dimens.contentPadding)
    ) {
        // One reference per child; each is needed so the next child can link its top to that
        // child's bottom.
        val (startDateRef, endDateRef, startTimeRef, endTimeRef, buttonRef) = createRefs()
        FormInputFieldWithFocus(
            enabled = true,
            field = startDate,
            focusRequester = startDateFocus,
            modifier = Modifier.constrainAs(startDateRef) { top.linkTo(parent.top) }
        )
        FormInputFieldWithFocus(
            enabled = true,
            field = endDate,
            focusRequester = endDateFocus,
            modifier = Modifier.constrainAs(endDateRef) { top.linkTo(startDateRef.bottom) }
        )
        // This row gets enabled = false and no focus requester, unlike the other three fields.
        FormInputActionRow(
            enabled = false,
            field = startTime,
            modifier = Modifier.constrainAs(startTimeRef) { top.linkTo(endDateRef.bottom) }
        )
        FormInputFieldWithFocus(
            enabled = true,
            field = endTime,
            focusRequester = endTimeFocus,
            modifier = Modifier.constrainAs(endTimeRef) { top.linkTo(startTimeRef.bottom) }
        )
        // The button links only to the parent's bottom, not to the field chain, so the fields'
        // heights do not move it.
        SubmitButton(
            model = sendButton,
            modifier = Modifier.constrainAs(buttonRef) { bottom.linkTo(parent.bottom) }
        )
    }
}
