/*
 * Wraps the view model's items LiveData in AppTheme and hands it to ActionList.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import app.ui.components.ActionList
import app.theme.AppTheme

object ContentHost {
    @Composable
    fun Content(viewModel: ListViewModel) {
        AppTheme {
            ActionList(viewModel.items)
        }
    }
}
