/*
 * Dialog that shows actions for one favourite, given as a navigation argument, and uses the
 * activity-scoped FavouriteActionsViewModel.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import app.favourites.actions.FavouriteActionsSheetArgs
import app.favourites.actions.FavouriteActionsViewModel
import app.ui.dialog.BaseComposeDialog

class HistoryFavouriteActionsBottomSheetFragment : BaseComposeDialog<FavouriteActionsViewModel>(FavouriteActionsViewModel::class.java) {

    // The view model is taken from the hosting activity's store
    override fun getViewModelStoreCompat(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val historyArgs: FavouriteActionsSheetArgs by navArgs()
        // The favourite is set before super.onViewCreated, so it is already on the view model when
        // the base dialog sets up its view.
        viewModel.favourite = historyArgs.favourite

        super.onViewCreated(view, savedInstanceState)
    }
}
