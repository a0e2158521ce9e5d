/*
 * Hosts the cancellation reason screen in a bottom sheet whose content is a ComposeView bound to
 * the fragment's view model. The sheet window resizes when the soft keyboard opens, so the input
 * field and button stay reachable. Each resume asks the view model to refresh.
 */
package presentation.cancellationreason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseBottomSheetFragment

abstract class ComposeViewModelFragment<T : CustomCancellationReasonViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheetFragment<T>(viewModelClass) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Safe calls mean nothing is set while the dialog or its window is null. The suppression
        // covers the deprecated soft input API.
        @Suppress("DEPRECATION")
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE// Same as android:windowSoftInputMode="adjustResize" in the manifest
        )
        return ComposeView(requireContext()).apply {
            setContent {
                CancellationReasonScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, not only on the first display.
        viewModel.refresh()
    }
}
