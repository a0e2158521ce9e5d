package com.belronex.passengerapp.presentation.history.presentation.historydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import detailsscreen.HistoryDetailsScreen
import historydetails.BaseHistoryDetailsFragment
import history.details.viewmodel.HistoryDetailsArgs
import history.details.viewmodel.HistoryDetailsViewModel

class HistoryDetailsFragment : BaseHistoryDetailsFragment<HistoryDetailsViewModel>(HistoryDetailsViewModel::class.java) {

    // Use the activity's store so the view model is shared with the activity
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    /**
     * The screen is drawn entirely in Compose, so the view the base class builds is not shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called so the base class runs its setup; its returned view is discarded.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                HistoryDetailsScreen(viewModel as HistoryDetailsViewModel)
            }
        }
    }

    /**
     * Refreshes on every return to the foreground. It is safe to rely on initialize here because
     * onViewCreated always runs before the first onResume.
     */
    override fun onResume() {
        super.onResume()
        (viewModel as HistoryDetailsViewModel).refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model lives in the activity's store, so it is set up here once the arguments are available.
        val args: HistoryDetailsArgs by navArgs()
        (viewModel as HistoryDetailsViewModel).initialize(args.bookingId)
    }
}
