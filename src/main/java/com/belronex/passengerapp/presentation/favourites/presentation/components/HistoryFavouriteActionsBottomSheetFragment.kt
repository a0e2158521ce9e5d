package com.belronex.passengerapp.presentation.favourites.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.navArgs
import app.favourites.actions.FavouriteActionsBaseFragment
import app.favourites.actions.FavouriteActionsSheetArgs
import app.favourites.actions.FavouriteActionsViewModel

class HistoryFavouriteActionsBottomSheetFragment : FavouriteActionsBaseFragment(FavouriteActionsViewModel::class.java) {

    // The view model is taken from the hosting activity's store
    override fun provideViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    /**
     * The favourite is assigned before super runs, so the base class's onViewCreated already sees
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment was opened without navigation arguments.
        val historyArgs: FavouriteActionsSheetArgs by navArgs()
        getViewModel().favourite = historyArgs.favourite

        super.onViewCreated(view, savedInstanceState)
    }
}
