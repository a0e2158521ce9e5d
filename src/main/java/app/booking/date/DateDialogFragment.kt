/*
 * Shows a DateViewModel's booking screen in a bottom sheet and ties the sheet's lifecycle to the
 * view model. Creating the view starts fetchDate before composing PreBookScreen, each resume calls
 * refresh, and cancelling calls onDismiss.
 */
package app.booking.date

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.datetime.PreBookScreen
import app.di2.BaseBottomSheetFragment

/**
 * Bottom sheet that shows the date and time picking screen of a [DateViewModel].
 */
abstract class DateDialogFragment<T : DateViewModel> constructor(clazz: Class<T>) :
    BaseBottomSheetFragment<T>(clazz) {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Started before composition, so labels fill in asynchronously once the fetch completes.
        viewModel.fetchDate()
        return ComposeView(requireContext()).apply {
            setContent {
                PreBookScreen(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
