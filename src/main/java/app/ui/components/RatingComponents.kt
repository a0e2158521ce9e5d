package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.InputFieldModel
import app.ui.model.RatingState
import app.ui.model.SubmitButtonState

/** A text field bound to its model: its value, its hint, and each edit (cut to the model's maxCount) to its change action. */
@Composable
fun InputField(mainModel: InputFieldModel, modifier: Modifier = Modifier) {
    OutlinedTextField(
        value = mainModel.value.orEmpty(),
        onValueChange = { text -> mainModel.onValueChange(mainModel.maxCount?.let(text::take) ?: text, mainModel.tag) },
        modifier = modifier,
        enabled = mainModel.isEnabled,
        placeholder = mainModel.hint?.let { hint -> { Text(hint) } },
    )
}

/** The spinner a screen shows while it loads. */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier = modifier)

/** The rating's stars: as many as its max, those up to its value filled; a tap on one picks that many. */
@Composable
fun RatingStars(rating: RatingState, modifier: Modifier = Modifier, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start) {
    Row(modifier = modifier, horizontalArrangement = horizontalArrangement) {
        for (star in 1..rating.max) {
            Text(
                text = if (star <= rating.value) "★" else "☆",
                fontSize = 32.sp,
                color = AppTheme.colors.accent,
                modifier = Modifier
                    .semantics { contentDescription = "$star of ${rating.max}" }
                    .clickable { rating.onChange(star.toFloat()) }
                    .padding(Dimens.small),
            )
        }
    }
}

/** The submit button of a screen whose state the view model gives. */
@Composable
fun SubmitButtonContent(state: SubmitButtonState, modifier: Modifier = Modifier) = SubmitButton(modifier, state)
