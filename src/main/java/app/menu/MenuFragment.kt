package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import accountselector.AccountSelectorScreen
import app.di2.BaseBottomSheetFragment

class MenuFragment : BaseBottomSheetFragment<MenuViewModel>(MenuViewModel::class.java) {

    // The menu's view model is the host activity's, which opens the menu and follows its events.
    override fun getViewModelStoreCompat() = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The super call still runs, but the view it returns is ignored in favour of the
        // ComposeView below.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Compose renders the account selector with the fragment's view model.
                AccountSelectorScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the account is switched (MenuViewModel.dialogEvents), the selector has done its job.
        viewModel.dialogEvents.observe(viewLifecycleOwner) { event -> event.content?.let { dismiss() } }
    }
}
