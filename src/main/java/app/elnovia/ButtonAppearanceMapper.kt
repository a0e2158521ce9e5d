package app.elnovia

import app.ui.util.LoadingState

/**
 * Maps a change of the cancel flag to the cancel button's state; the loading flag is read too.
 */
class ButtonAppearanceMapper(private val viewModel: BaseElnoViaViewModel) : (Boolean) -> LoadingState {
    override fun invoke(cancelEnabled: Boolean): LoadingState = viewModel.resolveButtonState()
}
