package app.viewmodel

import androidx.compose.ui.text.AnnotatedString
import app.ui.about.AboutButtonModel
import app.ui.model.SubmitButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of a message screen: its title, an optional icon beside the message, the message and the
 * button below it.
 */
interface ScreenViewModel {
    val title: Flow<String>
    val icon: StateFlow<AboutButtonModel?>
    val message: Flow<AnnotatedString>
    val button: Flow<SubmitButtonState>
}
