/*
 * Frames a screen as a column: the toolbar sits over a body that fills the remaining height and
 * shows at most one of three states, chosen by flags.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AboutToolbar
import app.ui.components.LoadingIndicator
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R

/**
 * Screen frame: the toolbar, then a spinner while loading, an error message when there is no
 * connection, or the content.
 */
@Composable
fun RiderContent(
    isLoading: Boolean,
    isContent: Boolean,
    isNoInternet: Boolean,
    toolbarModel: AboutToolbarModel,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AboutToolbar(toolbarModel)
        // weight(1f) gives the body all the height under the toolbar, and contentAlignment centres
        // the spinner and the error column.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The first true flag wins, so isLoading together with isNoInternet shows only the
            // spinner; when all three are false, nothing is drawn below the toolbar.
            when {
                isLoading -> LoadingIndicator()
                // The no-connection message is a centred title over a subtitle in the secondary
                // text colour, both read from string resources.
                isNoInternet -> Column(modifier = Modifier.padding(Dimens.contentPadding)) {
                    Text(
                        text = stringResource(R.string.generic_error_title),
                        style = AppTheme.typography.title,
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Text(
                        text = stringResource(R.string.generic_error_subtitle),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // content is composed only when isContent is true and neither earlier flag is.
                isContent -> content()
            }
        }
    }
}
