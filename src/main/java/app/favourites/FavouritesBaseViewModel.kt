/*
 * Gives favourites view models a common FlowViewModel base that forwards its three constructor
 * arguments and holds one observable favourite for subclasses to fill.
 */
package app.favourites

import android.app.Application

import androidx.lifecycle.MutableLiveData

import configsource.ConfigSource

import com.belronex.core.domain.model.favourites.DomainFavourite

import app.ui.util.FlowViewModel

import navigation.NavigationParams

abstract class FavouritesBaseViewModel(
    application: Application,
    configSource: ConfigSource,
    onSaved: suspend (NavigationParams) -> Unit,
) : FlowViewModel(application, configSource, onSaved) {

    var favourites: MutableLiveData<DomainFavourite> = MutableLiveData()
}
