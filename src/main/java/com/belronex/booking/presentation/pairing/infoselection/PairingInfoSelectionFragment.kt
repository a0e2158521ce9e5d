/*
 * Runs Pair & Pay's taxi search. The query field mirrors its text into the view model, whose
 * isSearchReady enables the search button and the keyboard's search key. A search clears the last
 * error, marks loading and asks the view model to search. The list then shows the view model's
 * current suggestions, with an empty state when there are none. The view model factory is set in
 * onAttach from the application's component.
 */
package com.belronex.booking.presentation.pairing.infoselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.BaseViewModelFragment
import app.di2.ViewModelFactory
import bookingbinding.FragmentPairingInfoSelectionBinding
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import javax.inject.Provider
import pairing.infoselection.PairingInfoSelectionViewModel
import pairing.infoselection.PairingInfoSuggestionsAdapter

/**
 * The taxi search of Pair & Pay: the registration or the driver's name typed in, the taxis near
 * the pickup that match, and a tap on one to pair with it.
 */
class PairingInfoSelectionFragment :
    BaseViewModelFragment<PairingInfoSelectionViewModel>(PairingInfoSelectionViewModel::class.java) {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPairingInfoSelectionBinding

    /** Back goes through the view model's dismissal. */
    override fun isEditFavourite(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        // The host must be a BookingActivity; any other host fails the cast.
        viewModelFactory = ViewModelFactory(Provider { (home.application as PassengerAppApplication).component.pairingInfoSelectionViewModel(home) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment manager attaches the returned root, so it is not attached here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pairing_info_selection, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No search is running yet: the search button enables once the query is valid.
        viewModel.loading.value = false
        // The adapter reads the view model's current list through the lambda rather than holding a
        // copy, and a null list reads as empty.
        val adapter = PairingInfoSuggestionsAdapter { viewModel.suggestions.value.orEmpty() }
        binding.suggestions.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestions.adapter = adapter
        binding.searchQuery.doAfterTextChanged { viewModel.searchQuery.value = it?.toString().orEmpty() }
        binding.searchButton.setOnClickListener { search() }
        // The search key acts only when the query is ready, matching the disabled button;
        // otherwise false leaves the action to the system.
        binding.searchQuery.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH && viewModel.isSearchReady.value == true).also { if (it) search() }
        }

        viewModel.isSearchReady.observe(viewLifecycleOwner) { binding.searchButton.isEnabled = it == true }
        // Every new list rebinds all rows; the empty state appears whenever the list is empty,
        // including an empty list emitted before any search.
        viewModel.suggestions.observe(viewLifecycleOwner) { suggestions ->
            @Suppress("NotifyDataSetChanged")
            adapter.notifyDataSetChanged()
            binding.emptyState.visibility = if (suggestions.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.emptyState.observe(viewLifecycleOwner) { binding.emptyState.text = it.text }
        // The error line hides whenever the message is null or empty.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            binding.searchError.text = error?.message
            binding.searchError.visibility = if (error?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.refresh()
    }

    /**
     * The previous error is cleared and loading is set before the search starts, so an old message
     * never shows while the new search runs.
     */
    private fun search() {
        viewModel.errorMessage.value = null
        viewModel.loading.value = true
        viewModel.search()
    }
}
