package app.favourites.flow

import android.app.Application
import rendatix.RendaTixViewModel
import favouritename.FavouriteNameValidator
import configrepo.ConfigRepository
import favouritesave.SaveFavouriteUseCase

/**
 * Forwards all dependencies to RendaTixViewModel unchanged. onSaved takes no arguments
 * here, unlike the address step that passes type and address.
 */
class ManageFavouritesConfirmViewModel(
    application: Application,
    saveFavouriteUseCase: SaveFavouriteUseCase,
    onDismiss: () -> Unit,
    onSaved: () -> Unit,
    repository: ConfigRepository,
    nameValidator: FavouriteNameValidator
) : RendaTixViewModel(
	application = application,
	saveFavouriteUseCase = saveFavouriteUseCase,
	onDismiss = onDismiss,
	onSaved = onSaved,
	repository = repository,
	nameValidator = nameValidator
)
