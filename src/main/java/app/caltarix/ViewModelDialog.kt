/*
 * Base dialog fragment that hosts a Compose chat screen bound to its view model and passes dialog
 * lifecycle events to it. The view model sets up data once the view exists and reloads flight data
 * on every resume. A cancel, such as a back press or an outside tap, is handled as a dismiss.
 */
package app.caltarix

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import app.booking.datetime.ChatScreen
import app.di2.BaseDialogFragment

abstract class  ViewModelDialog < T: CaltaRixViewModel >  (viewModelClass: Class<T>) :  BaseDialogFragment<T>(viewModelClass)  {
    override fun getTheme(): Int {
        return themeResId()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The window resizes when the soft keyboard opens, so fields in the Compose content stay
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val context = requireContext()
        return ComposeView(context).apply {
           setContent {
               ChatScreen(viewModel)
           }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            viewModel.setupData()

    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFlightData()
    }
}
