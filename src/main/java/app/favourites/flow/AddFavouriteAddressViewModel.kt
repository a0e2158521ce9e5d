/*
 * Backs the address step of the add-favourite flow by passing every constructor argument unchanged
 * to FavouriteAddressBaseViewModel. The class adds no state or methods of its own.
 */
package app.favourites.flow

import android.app.Application
import app.addresssearch.AddressAutoCompleteRepository
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import configsource.ConfigSource
import favouritestore.FavouriteRepository
import favouriteaddress.FavouriteAddressBaseViewModel
import configrepo.ConfigRepository
import usecase.FetchAddressSuggestionsDetailsUseCase

/**
 * Two arguments are renamed on the way in: addressAutoCompleteRepository becomes repository and
 * favouriteRepository becomes favouritesRepository. onSaved takes a type and an address, the same
 * pair that AddFavouriteFlowRendaTixFragmentArgs requires.
 */
class AddFavouriteAddressViewModel(
    application: Application,
    configSource: ConfigSource,
    addressAutoCompleteRepository: AddressAutoCompleteRepository,
    fetchAddressSuggestionsDetailsUseCase: FetchAddressSuggestionsDetailsUseCase,
    favouriteRepository: FavouriteRepository,
    onDismiss: () -> Unit,
    configRepository: ConfigRepository,
    onSaved: (DomainFavouriteType, DomainAddress) -> Unit
) : FavouriteAddressBaseViewModel(
	application = application,
	configSource = configSource,
	repository = addressAutoCompleteRepository,
	fetchAddressSuggestionsDetailsUseCase = fetchAddressSuggestionsDetailsUseCase,
    favouritesRepository = favouriteRepository,
    onDismiss = onDismiss,
    configRepository = configRepository,
    onSaved = onSaved
)
