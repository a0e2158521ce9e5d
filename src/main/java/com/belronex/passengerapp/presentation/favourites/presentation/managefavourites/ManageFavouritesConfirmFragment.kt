/*
 * The confirm step hands its navigation arguments, the favourite's type and address, to the view
 * model after the view exists; naming and saving happen in the view model and the base fragment.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.managefavourites

import android.os.Bundle
import android.view.View
import app.favourites.flow.ManageFavouritesConfirmViewModel
import app.favourites.flow.ManageFavouritesFlowRendaTixFragmentArgs
import rendatix.RendaTixFragment

/** The favourites screen's confirm step: name (for a custom one) and save the chosen address. */
class ManageFavouritesConfirmFragment : RendaTixFragment<ManageFavouritesConfirmViewModel>(ManageFavouritesConfirmViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments, so navigation must always pass them.
        val args = ManageFavouritesFlowRendaTixFragmentArgs.fromBundle(requireArguments())
        viewModel.bindFavourite(args.favouriteType, args.favouriteAddress)
    }
}
