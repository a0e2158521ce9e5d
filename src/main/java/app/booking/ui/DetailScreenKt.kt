package app.booking.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.booking.notes.NotesViewModel
import app.forminput.FormInputFieldWithFocus
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.screen.RiderContent

/**
 * Notes screen that shows the loading or content state under a toolbar. It has no error state:
 * a failed save shows a dialog instead.
 */
@Composable
fun DetailScreen(notesViewModel: NotesViewModel) {
    val toolbarModel by notesViewModel.screenData.observeAsState(AboutToolbarModel())
    // Loading and content start false, so both are hidden until their sources emit.
    val isLoading by notesViewModel.loading.observeAsState(false)
    val isContent by notesViewModel.expanded.observeAsState(false)
    // The mutable state itself is read inside the content, so the field shows its latest value.
    val inputState = notesViewModel.uiState
    AppTheme(darkTheme = false) {
        RiderContent(
            isLoading = isLoading,
            isContent = isContent,
            isNoInternet = false,
            toolbarModel = toolbarModel
        ) {
            showContentBox(inputState.value)
        }
    }
}

/**
 * Shows [model] in a padded field with a remembered focus target.
 */
@Composable
fun showContentBox(model: InputFieldModel) {
    // The focus target is created once and reused afterwards.
    val focusTarget = remember { FocusRequester() }
    FormInputFieldWithFocus(
        modifier = Modifier
            .padding(Dimens.contentPadding)
            .fillMaxHeight()
            .fillMaxWidth(),
        enabled = true,
        field = model,
        focusRequester = focusTarget
    )
}
