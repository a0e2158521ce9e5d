package com.belronex.passengerapp.presentation.favourites.presentation.managefavourites

import android.os.Bundle
import android.view.View
import addresssearch.AddressSearchFragment
import app.favourites.flow.ManageFavouritesAddFavouriteAddressViewModel
import app.favourites.flow.ManageFavouritesFlowAddFavouriteAddressFragmentArgs

/** The favourites screen's address step: search a new address for a favourite of the given type. */
class ManageFavouritesAddressFragment : AddressSearchFragment<ManageFavouritesAddFavouriteAddressViewModel>(ManageFavouritesAddFavouriteAddressViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super publishes the toolbar, whose title names the type.
        viewModel.favouriteType = ManageFavouritesFlowAddFavouriteAddressFragmentArgs.fromBundle(requireArguments()).favouriteType
        super.onViewCreated(view, savedInstanceState)
    }
}
