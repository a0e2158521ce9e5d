package app.favourites.flow

import android.app.Application
import rendatix.RendaTixViewModel
import validation.NameValidator as FavouriteNameValidator
import analytics.TrackAnalyticsEventUseCase as ConfigRepository
import app.domain.SaveFavouriteUseCase

/**
 * Forwards all dependencies to RendaTixViewModel unchanged. onSaved takes no arguments
 * here, unlike the address step.
 */
class AddFavouriteConfirmViewModel(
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
