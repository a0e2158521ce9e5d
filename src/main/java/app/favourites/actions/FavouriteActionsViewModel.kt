/*
 * Supplies the favourite actions list, which has exactly two entries, edit and delete, both of
 * which act on whatever favourite is set when they are clicked. Edit tracks an event that depends
 * on the favourite's type, sends EditFavouriteParams through onEditRequest and then dismisses.
 * Delete tracks its own event and posts a confirmation dialog whose confirm action is
 * DeleteConfirmationAction, which does the actual removal through favouriteStore.
 */
package app.favourites.actions

import android.app.Application
import analytics.events.FavouriteAddressDeleteSelectedEvent
import analytics.events.FavouriteHomeDeleteSelectedEvent
import analytics.events.FavouriteWorkDeleteSelectedEvent
import app.analytics.events.EditCustomFavouriteEvent
import app.analytics.events.EditHomeFavouriteEvent
import app.analytics.events.EditWorkFavouriteEvent
import analytics.TrackAnalyticsEventUseCase as ConfigRepository
import app.favourites.FavouriteRepository
import navigation.NavigationParams
import app.ui.dialog.ListViewModel
import app.event.Event
import app.di2.DeleteFavouriteConfirmationEvent
import app.ui.about.AboutButtonModel
import app.ui.model.BaseActionModel
import app.ui.model.FavouriteActionModel
import app.ui.model.FavouriteActionType
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class FavouriteActionsViewModel(
    application: Application,
    onDismiss: () -> Unit,
    val onEditRequest: (NavigationParams.EditFavouriteParams) -> Unit,
    val favouriteStore: FavouriteRepository,
    val analytics: ConfigRepository,
) : ListViewModel(application, onDismiss) {

    /**
     * Read on every click instead of being captured when the items are built. While it is null,
     * edit does nothing beyond analytics and the delete confirmation removes nothing.
     */
    var favourite: DomainFavourite? = null

    /**
     * Both items are built once, at construction, so their labels are looked up through
     * getStringFromApplication at that moment.
     */
    val editItem: FavouriteActionModel = FavouriteActionModel(
        getStringFromApplication(R.string.edit_label), AboutButtonModel(
            R.drawable.ic_edit
        ), EditFavouriteAction(this), FavouriteActionType.EDIT
    )
    val deleteItem: FavouriteActionModel = FavouriteActionModel(
        getStringFromApplication(R.string.delete_label),
        AboutButtonModel(
            R.drawable.ic_trash
        ), DeleteFavouriteAction(this), FavouriteActionType.DELETE
    )

    /**
     * Returns the same two instances on every call, with edit listed before delete.
     */
    override fun buildItems(): List<BaseActionModel> = listOf(
        editItem,
        deleteItem
    )

    class EditFavouriteAction(private val viewModel: FavouriteActionsViewModel) : () -> Unit {
        override fun invoke() {
            when (viewModel.favourite?.type) {
                DomainFavouriteType.HOME -> EditHomeFavouriteEvent
                DomainFavouriteType.WORK -> EditWorkFavouriteEvent
                DomainFavouriteType.CUSTOM -> EditCustomFavouriteEvent
                else -> null
            }?.let { viewModel.trackAsync(viewModel.analytics, it) }
            viewModel.favourite?.let {
                NavigationParams.EditFavouriteParams(it).apply(viewModel.onEditRequest)
                // The dismiss happens only after onEditRequest has received the params, and it is
                // skipped entirely when no favourite is set.
                viewModel.onDismiss()
            }
        }
    }

    class DeleteFavouriteAction(private val viewModel: FavouriteActionsViewModel) : () -> Unit {
        override fun invoke() {
            when (viewModel.favourite?.type) {
                DomainFavouriteType.HOME -> FavouriteHomeDeleteSelectedEvent
                DomainFavouriteType.WORK -> FavouriteWorkDeleteSelectedEvent
                DomainFavouriteType.CUSTOM -> FavouriteAddressDeleteSelectedEvent
                else -> null
            }?.let { viewModel.trackAsync(viewModel.analytics, it) }
            // The dialog is posted even when favourite is null, and in that case its confirm
            // action finds no favourite and does nothing.
            DeleteFavouriteConfirmationEvent(
                DeleteConfirmationAction(
                    viewModel
                )
            ).let(::Event).let(viewModel.dialogEvent::postValue)
        }
    }
}
