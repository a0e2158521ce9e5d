/*
 * Frames a screen with a header row, built from a toolbar model's title and one icon button, above
 * a full-size area. That area shows the spinner, the error text or the caller's content, chosen
 * from three independent flags.
 */
package app.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R

/**
 * A screen under its toolbar: a progress indicator while it loads, the generic error where it
 * failed, else its [content] once there is any.
 */
@Composable
fun LoadingState(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    content: @Composable () -> Unit,
) {
    Column(modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
        // The header shows at most one button: the right one when present, else the left. Without
        // a description, the back-button label is read out. A button with a null onClick still
        // shows but does nothing on tap.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The title takes all the free width, and a null title becomes empty text.
            Text(toolbar.title.orEmpty(), Modifier.weight(1f), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
            (toolbar.rightButton ?: toolbar.leftButton)?.let { button ->
                IconButton(onClick = { button.onClick?.invoke() }) {
                    Icon(painterResource(button.icon), contentDescription = button.contentDescription ?: stringResource(R.string.back_button_label_accessibility))
                }
            }
        }
        Box(Modifier.fillMaxSize()) {
            // Loading wins over error, and error wins over content; with all three flags false the
            // area stays empty. For example, isLoading and isError both true shows only the
            // spinner.
            when {
                isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                isError -> Text(stringResource(R.string.generic_error_title), Modifier.align(Alignment.Center))
                isContent -> content()
            }
        }
    }
}
