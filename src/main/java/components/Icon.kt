package components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.model.SubmitButtonState

/**
 * A card's secondary action in [icon]: its title, centred, pressable while it is enabled and not
 * loading.
 */
@Composable
fun Icon(modifier: Modifier = Modifier, icon: SubmitButtonState) {
    Text(
        text = icon.title,
        modifier = modifier.clickable(enabled = icon.isEnabled && !icon.isLoading, onClick = icon.onClick),
        textAlign = TextAlign.Center,
    )
}
