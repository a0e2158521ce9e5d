package app.forminput

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.about.AboutButtonModel
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.DriverDetails
import com.heytaxi.passengerapp.R

// The pre-booking edit screen's form parts (BookingDetailsKt).

/**
 * A field tapped to be changed elsewhere: its title, its value (or hint) and its error, with its
 * action (add, or clear) beside it and a separator under it where asked.
 */
@Composable
fun FormInputFieldWithFocus(
    modifier: Modifier = Modifier,
    fieldModel: InputFieldModel,
    actionModel: AboutButtonModel? = null,
    showSeparator: Boolean = false,
) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f).clickable(enabled = fieldModel.onClick != null) { fieldModel.onClick?.invoke() }.padding(vertical = 8.dp)) {
                fieldModel.title?.let { Text(it, color = AppTheme.colors.textSecondary) }
                Text(fieldModel.value?.takeIf { it.isNotEmpty() } ?: fieldModel.hint.orEmpty(), color = AppTheme.colors.textPrimary)
                fieldModel.errorText?.let { Text(it, color = AppTheme.colors.error) }
            }
            actionModel?.let { action ->
                // The action is told by its icon: add a stop, or clear (remove) this one.
                val description = action.contentDescription
                    ?: stringResource(if (action.icon == R.drawable.ic_add) R.string.prebook_add_stop_cta else R.string.prebook_remove_stop_cta)
                IconButton(onClick = { action.onClick?.invoke() }, modifier = Modifier.semantics { contentDescription = description }) {
                    Icon(painterResource(action.icon), contentDescription = null)
                }
            }
        }
        if (showSeparator) Divider(color = AppTheme.colors.divider)
    }
}

/** The form's main button: its title, or a progress indicator while it is loading. */
@Composable
fun FormButton(modifier: Modifier = Modifier, state: SubmitButtonState) {
    if (!state.isVisible) return
    Button(onClick = state.onClick, modifier = modifier, enabled = state.isEnabled && !state.isLoading) {
        if (state.isLoading) CircularProgressIndicator(Modifier.padding(2.dp)) else Text(state.title)
    }
}

/** The form's second button, outlined in [borderColor]. */
@Composable
fun FormOutlinedButton(modifier: Modifier = Modifier, state: SubmitButtonState, contentColor: Color, borderColor: Color) {
    if (!state.isVisible) return
    OutlinedButton(
        onClick = state.onClick,
        modifier = modifier,
        enabled = state.isEnabled && !state.isLoading,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
    ) { Text(state.title) }
}

/** A banner's message, in at most [maxLines] lines. */
@Composable
fun BannerView(modifier: Modifier = Modifier, banner: BannerModel, maxLines: Int) {
    Text(banner.cellModel.title, modifier.fillMaxWidth(), color = AppTheme.colors.textPrimary, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
}

/** The payment row: its icon, title and subtitle. */
@Composable
fun PaymentMethodView(modifier: Modifier = Modifier, details: DriverDetails) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        details.iconResId?.let { Icon(painterResource(it), contentDescription = details.iconContentDescription, Modifier.padding(end = 16.dp)) }
        Column {
            Text(details.title, color = AppTheme.colors.textPrimary)
            details.subtitle?.let { Text(it, color = AppTheme.colors.textSecondary) }
        }
    }
}
