package scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.model.AboutToolbarModel

/** The screen scaffold (toolbar, then loading, error or content) with its toolbar named [toolbarModel]. */
@Composable
fun AddressScaffold(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbarModel: AboutToolbarModel,
    content: @Composable ColumnScope.() -> Unit,
) = app.addresses.AddressScaffold(isLoading = isLoading, isContent = isContent, isError = isError, toolbar = toolbarModel, content = content)
