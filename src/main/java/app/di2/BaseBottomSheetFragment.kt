/*
 * Bottom-sheet base that builds its view model lazily from an injected factory, then ties the view
 * model's status and events to the sheet's view lifecycle. onAttach hands the fragment to the host
 * activity through injectFragment. onCreateView creates the banner loader and starts following
 * status. onViewCreated wires dialog and feedback events. The view model is first read in
 * onCreateView, so the factory must be assigned before then.
 */
package app.di2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ui.util.StatusViewModel
import app.ui.util.observeDialogEvents
import app.ui.util.observeFeedbackEvents
import app.ui.widget.BannerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment<T: StatusViewModel>(val viewModelClass: Class<T>) : BottomSheetDialogFragment() {

    /**
     * Read on the first access of viewModel; if it is still unassigned then, that access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory<T>
    /**
     * Built only once, from whatever store getViewModelStoreCompat returns at that first access.
     */
    private val viewModelLazy = lazy { ViewModelProvider(getViewModelStoreCompat(), viewModelFactory).get(viewModelClass) }
    val viewModel by viewModelLazy

    private var loader: BannerView? = null

    // Store that holds the view model; subclasses may supply another one
    open fun getViewModelStoreCompat(): ViewModelStore = this.viewModelStore

    /**
     * Throws ClassCastException when the host activity is not a BaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as BaseActivity<*>).injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loader = BannerView(context)
        // Loading shows the banner with its text; every other status hides it.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                is Status.Loading -> showLoader(status.loadingText)
                is Status.Loaded -> hideLoader()
                is Status.Error -> hideLoader()
                else -> hideLoader()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hook the view model up to this view's context and lifecycle
        observeDialogEvents(viewModel, context, viewLifecycleOwner)
        observeFeedbackEvents(viewModel, context, viewLifecycleOwner)
    }

    private fun showLoader(text: String?) {
        loader?.show(text)
    }

    private fun hideLoader() {
        loader?.hide()
    }
}
