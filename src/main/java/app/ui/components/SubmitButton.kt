package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.SubmitButtonState

/**
 * Full-width action button, pressable while it is enabled or its input changed; while the state is
 * loading it shows a spinner and ignores presses.
 */
@Composable
fun SubmitButton(modifier: Modifier = Modifier, model: SubmitButtonState) {
    Button(
        onClick = model.onClick,
        modifier = modifier,
        enabled = (model.isEnabled || model.changed) && !model.isLoading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        )
    ) {
        if (model.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(Dimens.iconSize), color = AppTheme.colors.onPrimary)
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = model.title, style = AppTheme.typography.body)
                // The line under the title, such as the pickup time of a ride booked for later.
                model.subtitle?.let { Text(text = it, style = AppTheme.typography.body) }
            }
        }
    }
}
