/*
 * Builds the delivery booking form in Compose from a DeliveryBookingViewModel. BookingFormScreen
 * reads each piece of view-model state, wraps the rest in Theme and hands it to BookingContent.
 * BookingContent passes the loading, error and content flags and the toolbar to Layout and
 * supplies FormFields as its content. FormFields stacks the input fields, the schedule section, an
 * optional driver block and the book action row in one scrolling column. Three remembered
 * FocusRequesters link the keyboard's "next" action from footer to actions to the book button.
 */
package app.booking.ui

import app.forminput.DriverDetailsView
import app.forminput.FormInputField
import app.forminput.FormInputFieldActionRow
import app.forminput.FormInputFieldWithFocus
import app.forminput.TextActionButton
import app.screen.Layout
import app.theme.Dimens
import app.theme.LocalAppColors
import app.theme.Theme
import app.theme.TypeStyles
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import booking.delivery.DeliveryBookingViewModel
import booking.driver.DriverDetails
import booking.schedule.BookingScheduleModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.heytaxi.passengerapp.R

@Composable
fun BookingFormScreen(viewModel: DeliveryBookingViewModel) {
    // Each flag starts as false, so before the first emission none of the loading, error or
    // content states is set.
    val isLoading by viewModel.isLoading().observeAsState(initial = false)
    val isError by viewModel.isError().observeAsState(initial = false)
    val isContent by viewModel.isContent().observeAsState(initial = false)
    val toolbar by viewModel.toolbar().observeAsState(initial = AboutToolbarModel())
    // header, body, footer and actions are read straight through property delegation without
    // observeAsState, so they carry no initial value here and may be null.
    val header by viewModel.header()
    val body by viewModel.body()
    val footer by viewModel.footer()
    // No initial value is given, so driver stays null until the first emission and the driver
    // section below is not drawn.
    val driver by viewModel.driver().observeAsState()
    val actions by viewModel.actions()
    val schedule by viewModel.schedule().observeAsState(initial = BookingScheduleModel())
    // Until bookButton emits, the action row shows an empty title and a click does nothing.
    val bookButton by viewModel.bookButton().observeAsState(initial = SubmitButtonState(title = "", onClick = {}))

    Theme {
        BookingContent(
            isLoading = isLoading,
            isError = isError,
            isContent = isContent,
            toolbar = toolbar,
            header = header,
            body = body,
            footer = footer,
            driver = driver,
            actions = actions,
            schedule = schedule,
            bookButton = bookButton
        )
    }
}

@Composable
fun ScheduleSection(
    modifier: Modifier = Modifier,
    schedule: BookingScheduleModel
) {
    // When isVisible is false nothing is composed, so the modifier's padding takes no space
    // either.
    if (schedule.isVisible) {
        Column(modifier = modifier) {
            // A set status means the booking is scheduled for later
            if (schedule.status != null) {
                Text(
                    text = stringResource(R.string.delivery_form_prebook_state),
                    style = TypeStyles.typography.caption,
                    color = LocalAppColors.current.secondaryText
                )
            }
            // A null status falls back to the ASAP string, so a non-scheduled booking shows only
            // that line and the button; for example, a status of "Tomorrow 9:00" shows the prebook
            // caption above it.
            Text(
                text = schedule.status ?: stringResource(R.string.delivery_form_asap_state),
                style = TypeStyles.typography.body,
                color = LocalAppColors.current.primaryText
            )
            // The loading flag is fixed to false, so this button never shows a loading state.
            TextActionButton(
                modifier = Modifier.padding(top = Dimens.fieldSpacing),
                state = schedule.button,
                textStyle = TypeStyles.typography.caption,
                isLoading = false
            )
        }
    }
}

@Composable
fun BookingContent(
    isLoading: Boolean,
    isError: Boolean,
    isContent: Boolean,
    toolbar: AboutToolbarModel,
    header: InputFieldModel?,
    body: InputFieldModel?,
    footer: InputFieldModel?,
    driver: DriverDetails?,
    actions: InputFieldModel?,
    schedule: BookingScheduleModel,
    bookButton: SubmitButtonState
) {
    // The top padding here separates the whole form from the toolbar; the list padding is applied
    // separately inside FormFields.
    Layout(
        modifier = Modifier.padding(top = Dimens.fieldSpacing),
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar
    ) {
        FormFields(
            header = header,
            body = body,
            footer = footer,
            actions = actions,
            driver = driver,
            schedule = schedule,
            bookButton = bookButton
        )
    }
}

@Composable
fun FormFields(
    header: InputFieldModel?,
    body: InputFieldModel?,
    footer: InputFieldModel?,
    actions: InputFieldModel?,
    driver: DriverDetails?,
    schedule: BookingScheduleModel,
    bookButton: SubmitButtonState
) {
    // remember keeps the same requesters across recompositions; new instances each time would
    // break the links between the fields and the book button.
    val footerFocusRequester = remember { FocusRequester() }
    val actionsFocusRequester = remember { FocusRequester() }
    val bookButtonFocusRequester = remember { FocusRequester() }

    // The column scrolls vertically, so the form stays reachable when the keyboard or a driver
    // block makes it taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                start = Dimens.screenPadding,
                end = Dimens.screenPadding,
                bottom = Dimens.screenPadding
            )
    ) {
        // header and body use the plain field without focus wiring, so "next" from them is not
        // routed by these requesters.
        FormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            enabled = true,
            formInput = header
        )
        FormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            enabled = true,
            formInput = body
        )
        // The last two fields move focus forward with the keyboard's "next" action
        FormInputFieldWithFocus(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            enabled = true,
            formInput = footer,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = footerFocusRequester,
            nextFocusRequester = actionsFocusRequester
        )
        // Its next target is bookButtonFocusRequester, which only takes effect because the action
        // row below attaches that same requester.
        FormInputFieldWithFocus(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            enabled = true,
            formInput = actions,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = actionsFocusRequester,
            nextFocusRequester = bookButtonFocusRequester
        )

        ScheduleSection(
            modifier = Modifier.fillMaxWidth().padding(
                top = Dimens.sectionSpacing,
                bottom = Dimens.sectionBottomSpacing
            ),
            schedule = schedule
        )

        // A null driver skips both the divider and the details, so no empty separator appears.
        driver?.let {
            Divider(color = LocalAppColors.current.divider)
            DriverDetailsView(
                modifier = Modifier.padding(top = Dimens.sectionSpacing),
                driver = it
            )
        }

        // focusTarget makes the row focusable and focusRequester binds it to
        // bookButtonFocusRequester, completing the chain started by the footer field.
        FormInputFieldActionRow(
            actionModifier = Modifier
                .padding(top = Dimens.fieldSpacing)
                .fillMaxWidth()
                .focusTarget()
                .focusRequester(bookButtonFocusRequester),
            actions = bookButton
        )
    }
}
