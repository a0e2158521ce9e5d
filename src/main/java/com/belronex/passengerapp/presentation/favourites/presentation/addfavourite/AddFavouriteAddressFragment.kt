package com.belronex.passengerapp.presentation.favourites.presentation.addfavourite

import android.os.Bundle
import android.view.View
import addresssearch.AddressSearchFragment
import app.favourites.flow.AddFavouriteAddressViewModel
import app.favourites.flow.AddFavouriteFlowAddFavouriteAddressFragmentArgs

/** The add-favourite flow's address step: search the address of the favourite of the given type. */
class AddFavouriteAddressFragment : AddressSearchFragment<AddFavouriteAddressViewModel>(AddFavouriteAddressViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super publishes the toolbar, whose title names the type.
        viewModel.favouriteType = AddFavouriteFlowAddFavouriteAddressFragmentArgs.fromBundle(requireArguments()).favouriteType
        super.onViewCreated(view, savedInstanceState)
    }
}
