package app.addresses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.forminput.GenericErrorMessage
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AboutToolbar
import app.ui.components.LoadingIndicator
import app.ui.model.AboutToolbarModel

/**
 * A screen with its toolbar on top and, below it, the loading indicator, the generic error or the
 * content. Loading wins over error and error over content; with no flag set only the toolbar shows.
 */
@Composable
fun AddressScaffold(
    isLoading: Boolean = false,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    background: Color = AppTheme.colors.background,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(Modifier.fillMaxSize().background(background)) {
        AboutToolbar(toolbar)
        when {
            isLoading -> LoadingIndicator(
                Modifier.padding(vertical = Dimens.loadingVerticalPadding).align(Alignment.CenterHorizontally)
            )
            isError -> GenericErrorMessage(Modifier.fillMaxWidth())
            isContent -> content()
        }
    }
}
