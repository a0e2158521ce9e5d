/*
 * Shows the driver note editor as a dialog whose whole content is a Compose screen driven by
 * NotesViewModel. The view model learns of a cancel through onDismiss. It is refreshed and then
 * loaded each time the view is created.
 */
package app.booking.notes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui.DetailScreen
import app.di2.BaseDialogFragment

/** The note to the driver, over the offer: the note's field under a toolbar with back and save. */
class NotesDialogFragment : BaseDialogFragment<NotesViewModel>(NotesViewModel::class.java) {

    override fun getTheme(): Int = themeResId()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling by back press or an outside tap still tells the view model, after the base
        // class has handled the cancel.
        viewModel.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { DetailScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refresh runs before load, and both run again whenever the view is recreated.
        viewModel.refresh()
        viewModel.load()
    }

    companion object {
        const val TAG = "notes"
    }
}
