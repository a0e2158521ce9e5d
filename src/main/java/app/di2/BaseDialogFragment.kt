/*
 * Full-screen dialog base that, like the bottom-sheet base, builds its view model lazily from an
 * injected factory and binds it to the dialog's view lifecycle. onAttach passes the fragment to
 * the host activity through injectFragment, and onCreateView creates the banner loader.
 * onViewCreated follows status, dialog and feedback events, tints the background in night mode and
 * installs a status-bar insets listener. The view model store is always this fragment's own, so
 * the view model is scoped to this fragment.
 */
package app.di2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.util.StatusBarOffsetListener
import app.ui.util.StatusViewModel
import app.ui.util.observeDialogEvents
import app.ui.util.observeFeedbackEvents
import app.ui.util.isNightMode
import app.ui.util.resolveThemeAttribute
import app.ui.widget.BannerView
import com.google.android.material.elevation.ElevationOverlayProvider
import com.heytaxi.passengerapp.R

abstract class BaseDialogFragment<T: StatusViewModel>(private val viewModelClass: Class<T>) : DialogFragment() {

    lateinit var viewModelFactory: ViewModelFactory<T>
    private val viewModelLazy = lazy { ViewModelProvider(viewModelStore, viewModelFactory).get(viewModelClass) }
    val viewModel by viewModelLazy

    private var loader: BannerView? = null

    // Full-screen dialog style matching the activity's night mode
    fun themeResId(): Int {
        // With no attached activity the check is false, so the light style is chosen.
        return if (activity?.isNightMode() == true) R.style.FullScreenDialog_Dark else R.style.FullScreenDialog_Light
    }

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
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status is followed only once the view exists; Loading shows the banner with its text,
        // anything else hides it.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                is Status.Loading -> showLoader(status.loadingText)
                is Status.Loaded -> hideLoader()
                is Status.Error -> hideLoader()
                else -> hideLoader()
            }
        }

        // Hook the view model up to this view's context and lifecycle
        observeDialogEvents(viewModel, context, viewLifecycleOwner)
        observeFeedbackEvents(viewModel, context, viewLifecycleOwner)

        // In night mode, use the composited surface colour as the dialog background
        context?.takeIf { it.isNightMode() }?.let { context ->
            val backgroundColor = context.resolveThemeAttribute(com.google.android.material.R.attr.colorSurface)

            // Composites the resolved colorSurface at elevation 0f; the result is set on the same
            // root view that was passed to this method.
            val surfaceColor = ElevationOverlayProvider(context).compositeOverlay(backgroundColor, 0f)
            this@BaseDialogFragment.view?.setBackgroundColor(surfaceColor)
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, StatusBarOffsetListener(view))
    }

    private fun showLoader(text: String?) {
        loader?.show(text)
    }

    private fun hideLoader() {
        loader?.hide()
    }
}
