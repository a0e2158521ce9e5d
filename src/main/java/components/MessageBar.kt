package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.heytaxi.passengerapp.R
import te.AddressSource

/**
 * Names the provider of the suggestions below the list; nothing is shown without a source.
 */
@Composable
fun MessageBar(modifier: Modifier = Modifier, message: AddressSource?) {
    val text = when (message) {
        AddressSource.GOOGLE -> stringResource(R.string.addresses_screen_powered_by_google)
        AddressSource.BACKEND, null -> return
    }
    Text(text = text, modifier = modifier, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
}
