/*
 * Hosts the department list as a Compose screen inside a bottom sheet and ties the fragment
 * lifecycle to the view model. The first page is fetched once the view exists, a refresh runs on
 * every resume, and cancelling the sheet invokes the view model's onCancel callback.
 */
package app.departments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseBottomSheetFragment
import app.booking.ui.DepartmentListScreen

abstract class ComposeDialogFragment<T : DepartmentListViewModel>(viewModelClass: Class<T>) :
    BaseBottomSheetFragment<T>(viewModelClass) {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { DepartmentListScreen(viewModel) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchDepartments()
    }
}
