/*
 * Abstract fragment that shows AddressesScreen in a ComposeView bound to a subclass's
 * SearchAddressViewModel. Once the view exists it has the view model post the toolbar and search
 * field state. Each resume starts a refresh that clears and refetches suggestions. Subclasses can
 * change the content padding and how state is published.
 */
package addresssearch

import app.addresses.AddressesScreen
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseViewModelFragment
import app.theme.Dimens

abstract class AddressSearchFragment<T : SearchAddressViewModel>(
    viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {
    override fun isEditFavourite(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class call runs first and the view it returns is discarded; the ComposeView
        // built below becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)

        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            AddressesScreen(
                viewModel = viewModel,
                modifier = createContentModifier()
            )
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the suggestion list is rebuilt each time
        // the screen comes back.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posts the toolbar and search field state once the view exists; a subclass that overrides
        // publishViewState replaces this step.
        publishViewState()
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    open fun createContentModifier(): Modifier {
        return Modifier.padding(top = Dimens.topPadding)
    }

    open fun publishViewState() {
        viewModel.publishUiState()
    }
}
