/*
 * Shows the history list as a Compose screen driven by a HistoryListViewModel and ties that view
 * model's paging to the fragment lifecycle. The first page is requested each time the view is
 * built. On pause the current page's fetchJob is cleared, and on resume that same page is selected
 * again. While started, the status bar uses the grey7 colour, and on stop the activity recomputes
 * its theme.
 */
package com.belronex.passengerapp.presentation.history.presentation.historylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseActivity
import com.heytaxi.passengerapp.R
import historylist.BaseHistoryListFragment
import historylist.HistoryListViewModel
import app.history.screen.HistoryScreen

class HistoryListFragment : BaseHistoryListFragment<HistoryListViewModel>(HistoryListViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewModel.loadInitialPage()

        return ComposeView(requireContext()).apply {
            setContent {
                HistoryScreen(viewModel as HistoryListViewModel)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (viewModel as HistoryListViewModel).let {
            // Both the pages value and the entry at currentIndex may be null, so the reset only
            // happens when a loaded page with a payload exists.
            it.pages.value?.let { pages ->
                pages[it.currentIndex]?.payload?.fetchJob = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (viewModel as HistoryListViewModel).let {
            it.selectPage(it.currentIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.statusBarColor = requireActivity().getColor(R.color.grey7)
    }

    override fun onStop() {
        (activity as BaseActivity<*>).computeTheme()
        super.onStop()
    }
}
