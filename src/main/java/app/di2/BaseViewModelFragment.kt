/*
 * Base fragment that gets a view model of the given class through an injected factory and connects
 * that view model's navigation, dialog, feedback and banner events to the screen. Injection and
 * the banner dialog are set up in onAttach, the navigation observer in onCreateView, the other
 * observers in onViewCreated, and any open snackbar is dismissed in onDestroyView. The view model
 * is created lazily, so it must not be read before onAttach has injected the factory. Subclasses
 * adjust the banner and back handling through the open hooks.
 */
package app.di2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.ui.util.StatusViewModel
import app.ui.util.observeDialogEvents
import app.ui.util.observeFeedbackEvents
import app.banner.BannerDialog
import app.ui.widget.BannerView
import app.event.Event
import javax.inject.Inject

abstract class BaseViewModelFragment<T : StatusViewModel>(
	val viewModelClass: Class<T>
) : Fragment() {
	
	lateinit var bannerDialog: BannerDialog
	lateinit var bannerBuilder: BannerView
	
	/**
	 * Created on first read from the store that provideViewModelStore returns, so overriding that
	 * store with a shared one yields a shared instance. Reading it before injection throws,
	 * because the factory is lateinit.
	 */
	val viewModel: T by lazy { ViewModelProvider(provideViewModelStore(), viewModelFactory).get(viewModelClass) }
	
	@Inject
	lateinit var viewModelFactory: ViewModelFactory<T>
	
	open fun getSoftInputMode(): Int? = activity?.window?.attributes?.softInputMode
	
	open fun getHeaderView(): View? = null
	
	open fun getFooterView(): View? = null
	
	open fun shouldShowBanner(): Boolean = false
	
	open fun getBannerGravity(): Int = 1
	
	open fun isBannerDismissible(): Boolean = true
	
	open fun isBannerCancelable(): Boolean = true
	
	open fun isBannerVisible(): Boolean = false
	
	open fun hasBannerTitle(): Boolean = false
	
	open fun getBannerOffset(screenHeight: Float): Int = 0
	
	/**
	 * Whether back goes through dismissRequested(); the screens that need it override this.
	 */
	open fun isEditFavourite(): Boolean = false
	
	open fun dismissRequested(): Unit = viewModel.requestDismiss()
	
	// Store the view model is looked up in
	open fun provideViewModelStore(): ViewModelStore = viewModelStore
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		if (isEditFavourite()) {
			// Registered with the view lifecycle, so it is removed along with the view. Because it
			// is enabled, it takes back presses away from the default handling.
			requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					dismissRequested()
				}
			})
		}
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		(requireActivity() as BaseActivity<*>).injectFragment(this)
		bannerDialog = BannerDialog(context)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		bannerBuilder = BannerView(context)
		viewModel.navigationEvent.observe(viewLifecycleOwner, NavigationObserver(this))
		// With the no-argument Fragment constructor, super returns null, so subclasses must supply
		// their own view.
		return super.onCreateView(inflater, container, savedInstanceState)
	}
	
	override fun onDestroyView() {
		bannerDialog.snackbar?.dismiss()
		super.onDestroyView()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeDialogEvents(viewModel, context, viewLifecycleOwner)
		observeFeedbackEvents(viewModel, context, viewLifecycleOwner)
		viewModel.bannerEvent.observe(viewLifecycleOwner, BannerObserver())
	}
	
	inner class BannerObserver : Observer<Event<DialogConfig>> {
		override fun onChanged(t: Event<DialogConfig>) {
			// Each event refills the one shared bannerDialog from its config and from the header
			// and footer hooks before build and show are called.
			t?.peekContent()?.let {
				bannerDialog.run {
					header = this@BaseViewModelFragment.getHeaderView()
					footer = this@BaseViewModelFragment.getFooterView()
					duration = it.length
					isSwipeToDismissEnabled = it.cancelable
					titleResId = it.titleRes
					title = it.title
					messageResId = it.messageRes
					msg = it.message
					positiveAction = it.positiveAction
					negativeAction = it.negativeAction
					onDismiss = it.onDismiss
					build()
					show()
				}
			}
		}
	}
}

/**
 * Takes the fragment's nav controller along each navigation event, once.
 */
class NavigationObserver(private val fragment: Fragment) : Observer<Event<NavDirections>> {
	override fun onChanged(value: Event<NavDirections>) {
		value.content?.let { fragment.findNavController().navigate(it) }
	}
}
