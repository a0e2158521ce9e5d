package rendatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.di2.BaseViewModelFragment
import app.result.Result
import app.util.TextWatcherAdapter
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import passengerbinding.FragmentRendaTixBinding

/**
 * [Fragment] defining the Favourite confirmation screen flow, which accommodates
 * [DomainFavouriteType.HOME], [DomainFavouriteType.WORK], [DomainFavouriteType.CUSTOM] variants.
 */
abstract class RendaTixFragment<T : RendaTixViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {
    // ViewModel bindings
    lateinit var binding: FragmentRendaTixBinding

    /** [TextWatcher] for [DomainFavouriteType.CUSTOM] flow. */
    private val textWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s.toString()
            // Validation runs only for CUSTOM. HOME and WORK keep the save state set in
            // bindFavourite, which enables save.
            if (viewModel.favouriteType == DomainFavouriteType.CUSTOM) {
                val result = viewModel.nameValidator.validate(text)
                if (result is Result.ResultSuccess) {
                    // postValue delivers on the main thread later, and only the last value posted
                    // before delivery is seen. Rapid typing therefore settles on the newest
                    // result.
                    viewModel.nameErrorVisible.postValue(false)
                    viewModel.saveEnabled.postValue(true)
                } else if (result is Result.ResultError) {
                    viewModel.nameErrorVisible.postValue(true)
                    viewModel.saveEnabled.postValue(false)
                }
            }
        }
    }

    // BaseFragment
    override fun getFooterView(): View? = activity?.window?.decorView?.findViewById(android.R.id.content)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The base result is not used. This screen's view is always the inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        // Made directly: the data-binding mapper that DataBindingUtil looks bindings up in isn't built.
        binding = FragmentRendaTixBinding(null, inflater.inflate(R.layout.fragment_confirm_favourite, container, false))
        // Tying layout LiveData bindings to the view lifecycle stops updates once this view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // The menu must be inflated before the saveEnabled observer looks up action_save.
        binding.toolbar.inflateMenu(R.menu.menu_confirm_favourite_fragment)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    viewModel.saveFavourite()
                    true
                }
                else -> {
                    false
                }
            }
        }
        binding.nameInput.addTextChangedListener(textWatcher)
        viewModel.saveEnabled.observe(viewLifecycleOwner) {
            binding.toolbar.menu.findItem(R.id.action_save).isEnabled = it
        }
        // Any save event navigates. The Event payload is not read.
        viewModel.events.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_from_confirm_favourite_to_favourites_list)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the viewed event is tracked each time the
        // screen returns.
        viewModel.refresh()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
