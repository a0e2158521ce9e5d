/*
 * Frames a screen as a column, with a fixed toolbar above a body that fills the rest of the
 * height.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.AboutToolbar
import app.ui.components.LoadingIndicator
import app.ui.model.AboutToolbarModel

/**
 * Screen frame: the toolbar (its left button only with showBackButton), then a spinner while
 * loading or the content, scrolling vertically when scrollable.
 */
@Composable
fun BaseScreen(
    showBackButton: Boolean = true,
    scrollable: Boolean = false,
    showLoading: Boolean = false,
    toolbar: AboutToolbarModel,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // A copy with leftButton null hides the back button and leaves the caller's model
        // untouched.
        AboutToolbar(if (showBackButton) toolbar else toolbar.copy(leftButton = null))
        // weight(1f) gives the body all the height below the toolbar, so only the body scrolls.
        val body = Modifier.weight(1f).fillMaxWidth()
        // Without scrollable, the body keeps its plain modifier.
        Box(modifier = if (scrollable) body.verticalScroll(rememberScrollState()) else body) {
            // While loading, content is not composed at all.
            if (showLoading) LoadingIndicator(Modifier.align(Alignment.Center)) else content()
        }
    }
}
