package com.belronex.passengerapp.presentation.favourites.presentation.addfavourite

import android.os.Bundle
import android.view.View
import app.favourites.flow.AddFavouriteConfirmViewModel
import app.favourites.flow.AddFavouriteFlowRendaTixFragmentArgs
import rendatix.RendaTixFragment

/** The add-favourite flow's last step: name (for a custom one) and save the chosen address. */
class AddFavouriteConfirmFragment : RendaTixFragment<AddFavouriteConfirmViewModel>(AddFavouriteConfirmViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = AddFavouriteFlowRendaTixFragmentArgs.fromBundle(requireArguments())
        viewModel.bindFavourite(args.favouriteType, args.favouriteAddress)
    }
}
