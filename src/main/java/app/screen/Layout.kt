/*
 * Lays out a full-screen column with the toolbar on top and, under it, a box that fills the
 * remaining height and shows a spinner, the generic error or the caller's content, chosen by three
 * flags.
 */
package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.theme.LocalAppColors
import app.ui.components.AboutToolbar
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R

/**
 * A screen with its toolbar over its content: the content while [isContent] holds, a progress
 * indicator while [isLoading] holds, the generic error while [isError] holds.
 */
@Composable
fun Layout(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    content: @Composable () -> Unit
) {
    // The outer column always fills the screen; the caller's modifier is applied only to the
    // content box below.
    Column(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        AboutToolbar(toolbar)
        // weight(1f) gives the box all height left under the toolbar.
        Box(modifier = modifier.fillMaxWidth().weight(1f)) {
            // The first true flag wins: loading over error, error over content; for example
            // isLoading and isContent both true show only the spinner, and all three false leave
            // the box empty.
            when {
                isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                // The error text is a fixed generic string; no message from the caller is shown.
                isError -> Text(
                    text = stringResource(R.string.generic_error_subtitle),
                    modifier = Modifier.align(Alignment.Center).padding(Dimens.contentPadding)
                )
                isContent -> content()
            }
        }
    }
}
