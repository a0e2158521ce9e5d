package components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.model.SubmitButtonState

/**
 * A card's text button for the action in [leadingIcon]: its title in [contentColor], pressable
 * while it is enabled and not loading.
 */
@Composable
fun Button(modifier: Modifier = Modifier, leadingIcon: SubmitButtonState, contentColor: Color) {
    TextButton(
        onClick = leadingIcon.onClick,
        modifier = modifier,
        enabled = leadingIcon.isEnabled && !leadingIcon.isLoading,
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
    ) {
        Text(text = leadingIcon.title)
    }
}
