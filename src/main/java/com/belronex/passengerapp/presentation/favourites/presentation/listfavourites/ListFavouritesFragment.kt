package com.belronex.passengerapp.presentation.favourites.presentation.listfavourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.addresses.AddressScaffold
import app.di2.BaseViewModelFragment
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import com.heytaxi.passengerapp.R
import favourites.FavouritesViewModel
import settings.SettingsActionItem
import settings.SettingsItem

/**
 * The favourites list: home, work, each custom favourite, then adding one. A saved favourite's row
 * opens its actions; an empty slot's row and the add row start adding one.
 */
class ListFavouritesFragment : BaseViewModelFragment<FavouritesViewModel>(FavouritesViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val toolbar = AboutToolbarModel(
            title = getString(R.string.settings_favourites_title),
            leftButton = AboutButtonModel(R.drawable.ic_arrow_left) { viewModel.clear() }
        )
        return ComposeView(requireContext()).apply {
            setContent {
                val items by viewModel.items.observeAsState(emptyList())
                AppTheme {
                    AddressScaffold(isContent = true, isError = false, toolbar = toolbar) {
                        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                            items.forEachIndexed { position, item ->
                                val onClick = {
                                    viewModel.onItemClicked(position)
                                    when (item) {
                                        is SettingsItem -> if (!item.enabled) item.onClick(position)
                                        is SettingsActionItem -> item.onClick(position)
                                    }
                                }
                                Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.contentPadding)) {
                                    when (item) {
                                        is SettingsItem -> {
                                            Text(item.title, style = AppTheme.typography.body)
                                            item.description?.let {
                                                Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
                                            }
                                        }
                                        is SettingsActionItem -> Text(item.title, color = AppTheme.colors.primary, style = AppTheme.typography.body)
                                    }
                                }
                                Divider(color = AppTheme.colors.divider)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
