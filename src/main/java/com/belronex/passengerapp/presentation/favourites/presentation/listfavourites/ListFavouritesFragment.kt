/*
 * Shows the favourites as settings rows inside an address scaffold built in Compose. The view
 * model's items LiveData drives the rows, and each click goes to onItemClicked. The toolbar's back
 * arrow calls clear, and every resume calls refresh.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.listfavourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.addresses.AddressScaffold
import app.di2.BaseViewModelFragment
import app.theme.AppTheme
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R
import favourites.FavouritesViewModel
import settings.SettingsRows

/**
 * The favourites list: home, work, each custom favourite, then adding one. A saved favourite's row
 * opens its actions; an empty slot's row and the add row start adding one.
 */
class ListFavouritesFragment : BaseViewModelFragment<FavouritesViewModel>(FavouritesViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view that super returns is not used; the ComposeView built below is what this
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        // The toolbar is built once per view creation. Its left arrow only calls viewModel.clear,
        // and the fragment does no navigation of its own here.
        val toolbar = AboutToolbarModel(
            title = getString(R.string.settings_favourites_title),
            leftButton = AboutButtonModel(R.drawable.ic_arrow_left) { viewModel.clear() }
        )
        return ComposeView(requireContext()).apply {
            setContent {
                // Starts from an empty list, so no rows show until items posts its first value;
                // each later value recomposes the rows.
                val items by viewModel.items.observeAsState(emptyList())
                AppTheme {
                    // isContent is fixed at true and isError at false, so this scaffold shows the
                    // rows and never shows an error state from here.
                    AddressScaffold(isContent = true, isError = false, toolbar = toolbar) {
                        SettingsRows(items, viewModel::onItemClicked)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the items on every resume, so the list is read again when the user comes back
        // from another screen.
        viewModel.refresh()
    }
}
