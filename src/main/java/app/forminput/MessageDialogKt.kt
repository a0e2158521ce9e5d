/*
 * ViewModelScreen collects a ScreenViewModel's title, icon, message and button streams as Compose
 * state. It passes their current values to MessageDialog inside AppTheme. MessageDialog is
 * stateless and draws a full-size column with a title, a divider, a row with an optional icon
 * beside the message, and a full-width submit button. The title, message and button streams get
 * starting values, so the first frame can draw before they emit. The icon stream is collected
 * without one.
 */
package app.forminput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.model.SubmitButtonState
import app.ui.about.AboutButtonModel
import app.ui.components.SubmitButton
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography
import app.viewmodel.ScreenViewModel

@Composable
fun ViewModelScreen(
    viewModel: ScreenViewModel,
) {
    val title = viewModel.title.collectAsState("")
    val icon = viewModel.icon.collectAsState()
    val message = viewModel.message.collectAsState(AnnotatedString(""))
    // The placeholder button has an empty title and EmptyAction, so a tap before the first
    // emission does nothing.
    val button = viewModel.button.collectAsState(
        SubmitButtonState(
            title = "",
            onClick = EmptyAction,
        ),
    )
    AppTheme(false) {
        MessageDialog(
            title.value, icon.value, message.value, button.value
        )
    }
}

@Composable
fun MessageDialog(
    title: String,
    icon: AboutButtonModel?,
    message: AnnotatedString,
    button: SubmitButtonState,
) {
    Column(Modifier.fillMaxSize().padding(Dimens.paddingSmall),
        Arrangement.spacedBy(Dimens.spacingMedium), Alignment.Start)
    {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacing),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        Divider(
            modifier = Modifier.fillMaxWidth().height(1.dp),
            color = AppTheme.colors.divider,
        )
        Row(
            Modifier.fillMaxWidth(), Arrangement.spacedBy(Dimens.spacingMedium),
            Alignment.CenterVertically,
        )
        {
            // With a null icon no Icon is composed, so the message starts at the row's leading
            // edge.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon.icon),
                    contentDescription = "",
                    modifier = icon.iconSize?.run { Modifier.size(this) } ?: Modifier,
                    tint = Color.Unspecified,
                )
            }

            Text(
                text = message,
                color = AppTheme.colors.textPrimary,
                style = Typography.mediumTypeStyles.bodyMedium,
            )
        }

        // Column's spacedBy also adds spacingMedium on each side of this spacer, so the gap above
        // the button is three times spacingMedium.
        Spacer(Modifier.height(Dimens.spacingMedium))
        SubmitButton(
            modifier = Modifier.fillMaxWidth(),
            model = button,
        )
    }
}
