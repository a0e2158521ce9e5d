package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.SubmitButton
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.NotificationType
import app.ui.model.SubmitButtonState
import com.heytaxi.passengerapp.R

/** The form field with its focus wiring, under the package the e-mail screen imports. */
@Composable
fun FormInputFieldWithFocus(modifier: Modifier, enabled: Boolean, field: InputFieldModel, focusRequester: FocusRequester) =
    app.forminput.FormInputFieldWithFocus(modifier, enabled, field, focusRequester = focusRequester)

/** A screen's main action. */
@Composable
fun PrimaryButton(modifier: Modifier, model: SubmitButtonState) = SubmitButton(modifier, model)

/** A further action: outlined, or drawn as a main action while it is highlighted. */
@Composable
fun SecondaryButton(modifier: Modifier, model: SubmitButtonState) {
    if (model.isHighlighted) {
        SubmitButton(modifier, model)
    } else {
        OutlinedButton(onClick = model.onClick, modifier = modifier, enabled = model.isEnabled && !model.isLoading) {
            Text(model.title, color = AppTheme.colors.primary, style = AppTheme.typography.body)
        }
    }
}

/**
 * A banner: its row's title and subtitle (up to [maxLines] lines each) over a stripe in the
 * banner type's colour, the row's right button at its end; [showIcon] adds the type's icon first.
 */
@Composable
fun InfoBanner(modifier: Modifier, banner: BannerModel, maxLines: Int, backgroundColor: Color, showIcon: Boolean) {
    val accent = when (banner.bannerType) {
        NotificationType.Positive -> Color(0xFF2E7D32)
        NotificationType.Alert -> Color(0xFFC62828)
        else -> Color(0xFFF9A825)
    }
    Row(
        modifier.background(backgroundColor, RoundedCornerShape(Dimens.RADIUS)).background(accent.copy(alpha = 0.12f), RoundedCornerShape(Dimens.RADIUS))
            .padding(Dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showIcon) {
            Image(painterResource(if (banner.bannerType == NotificationType.Positive) R.drawable.ic_confirm else R.drawable.ic_warning), null)
        }
        Column(Modifier.weight(1f)) {
            Text(banner.cellModel.title, style = AppTheme.typography.body, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
            banner.cellModel.subtitle?.let {
                Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
            }
        }
        banner.cellModel.rightButton?.let { button ->
            Image(painterResource(button.icon), button.contentDescription, Modifier.size(button.iconSize ?: Dimens.iconSize))
        }
    }
}
