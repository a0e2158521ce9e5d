/*
 * Builds the Compose pre-booking screen from a header and four slot composables arranged in a
 * fixed vertical order. The time and date pickers observe LiveData strings from the view model and
 * render them as tappable rows, and each tap calls back into the view model to open the matching
 * picker. PickerFields owns the order, dividers and spacing, while PickerField wraps FormRow with
 * a tinted leading icon and a read-only input. The screen text is collected as state, so each new
 * LiveData emission recomposes the header.
 */
package app.booking.datetime

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import app.booking.date.DateViewModel
import com.heytaxi.passengerapp.R
import form.FormInputItem
import forminput.FormInput
import forminput.FormRow
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.LocalAppColors

@Composable
fun PreBookScreen(viewModel: DateViewModel) {
    // The "" initial values let the header render with empty text before the LiveData emits; the
    // title comes from timeText and the subtitle from dateText.
    val title by viewModel.timeText.observeAsState("")
    val subtitle by viewModel.dateText.observeAsState("")
    AppTheme {
        // The header shows the screen's texts; the pickers show the chosen time and date.
        PickerFields(
            title = title, subtitle = subtitle,
            first = {
                TimePicker(viewModel.timeLabel,
                    onChange = { viewModel.showTimePicker() })
            },
            second = {
                DatePicker(viewModel.dateLabel,
                    onChange = { viewModel.showDatePicker() })
            },
            third = {
                PickerField(
                    title = stringResource(id = R.string.preBookDateTimePicker_label_date),
                    text = "",
                    icon = painterResource(id = R.drawable.ic_calendar),
                    onClick = {})
            }, fourth = {
                FormInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_default)),
                    item = null)
            }
        )
    }
}

/**
 * Taps are handled by the row's onClick, not by the input. The input is read-only and single-line,
 * so the row only shows the title and text it is given.
 */
@Composable
fun PickerField(
    title: String,
    text: String,
    icon: Painter,
    onClick: () -> Unit
) {
    // Inside the content slot, the modifier that FormRow supplies is chained after this row's own
    // horizontal padding, so that padding is applied first.
    FormRow(
        modifier = Modifier.padding(horizontal = Dimens.contentPadding),
        leading = {
            Row(modifier = it) {
                // The icon has no content description, so it is treated as decorative. Because
                // padding comes after size, the start padding shrinks the drawn icon inside the
                // fixed iconSize box instead of widening it.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.iconSize)
                        .padding(start = dimensionResource(id = R.dimen.padding_xxsmall)),
                    tint = LocalAppColors.current.textSecondary
                )
                // Sets the gap between the icon and the input that follows it.
                Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.padding_xsmall)))
            }
        },
        content = {
            FormInput(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_default))
                    .then(it),
                item = FormInputItem(title, text),
                readOnly = true,
                singleLine = true
            )
        },
        trailing = {},
        onClick = onClick
    )
}

/**
 * Tapping the row calls onChange. PreBookScreen passes a lambda that calls showDatePicker, so the
 * new date arrives back through the LiveData.
 */
@Composable
fun DatePicker(data: LiveData<String>, onChange: () -> Unit) {
    // Nothing is shown until the LiveData holds a value.
    data.observeAsState().value?.let { date ->
        PickerField(title = stringResource(id = R.string.preBookDateTimePicker_label_date),
            text = date,
            icon = painterResource(id = R.drawable.ic_calendar),
            onClick = onChange)
    }
}

@Composable
fun PickerFields(
    title: String,
    subtitle: String,
    first: @Composable () -> Unit,
    second: @Composable () -> Unit,
    third: @Composable () -> Unit,
    fourth: @Composable () -> Unit
) {
    // The order is: header, default gap, divider, first, divider, second, small gap, third,
    // default gap, fourth. Dividers appear only above the first and second slots.
    Column(
        modifier = Modifier
            .padding(vertical = Dimens.contentPadding)
    ) {
        // The header is a FormInput built from title and subtitle, so it shares the same field
        // styling as the picker rows.
        FormInput(
            modifier = Modifier.padding(horizontal = Dimens.contentPadding),
            item = FormInputItem(title, subtitle)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_default)))
        Divider(
            modifier = Modifier.padding(horizontal = Dimens.contentPadding),
            color = LocalAppColors.current.divider
        )
        first()
        Divider(
            modifier = Modifier.padding(horizontal = Dimens.contentPadding),
            color = LocalAppColors.current.divider
        )
        second()
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_xsmall)))
        third()
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_default)))
        fourth()
    }
}

/**
 * Works like DatePicker but with the time label and clock icon. In PreBookScreen, onChange calls
 * showTimePicker.
 */
@Composable
fun TimePicker(data: LiveData<String>, onChange: () -> Unit) {
    // Nothing is shown until the LiveData holds a value.
    data.observeAsState().value?.let { time ->
        PickerField(title = stringResource(R.string.preBookDateTimePicker_label_time),
            text = time,
            icon = painterResource(id = R.drawable.ic_clock),
            onClick = onChange)
    }
}
