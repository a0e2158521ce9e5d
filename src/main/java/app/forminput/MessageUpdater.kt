/*
 * A composable callable that renders ViewModelScreen for the screen view model it was built with.
 */
package app.forminput

import androidx.compose.runtime.Composable
import app.viewmodel.ScreenViewModel as MessageModel

internal class MessageUpdater(private val model: MessageModel) {
    @Composable
    operator fun invoke() {
        ViewModelScreen(model)
    }
}
