/*
 * Base bottom sheet that draws a view model's item list with Compose. onCreateView returns a
 * ComposeView that renders ContentHost. onViewCreated then asks the view model to build its items.
 * Cancelling the sheet runs the view model's onDismiss callback.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseBottomSheetFragment

abstract class BaseComposeDialog<T : ListViewModel>(
    viewModelClass: Class<T>,
) : BaseBottomSheetFragment<T>(viewModelClass) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // This posts the freshly built list into items, and ContentHost passes that LiveData to
        // ActionList.
        viewModel.refreshItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                ContentHost.Content(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a back press or a tap outside the sheet, runs the same callback that
        // requestDismiss uses.
        viewModel.onDismiss.invoke()
    }
}
