/*
 * Edit screen for one favourite, drawn in Compose by TermsAndConditionsScreen. onCreateView
 * registers the event observers and reads the favourite from the navigation args. It then fills
 * the view model's button, field and toolbar state and sets which field is editable from the
 * favourite's type. It also shares the favourite with the activity's ManageFavouritesMapViewModel.
 * Every resume asks the view model to refresh.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.editfavourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.di2.BaseViewModelFragment
import app.di2.DeleteFavouriteConfirmationEvent
import app.di2.FavouriteDeletedFeedback
import app.di2.FavouriteSavedFeedback
import app.event.Event
import app.favourite.edit.AddressSelectedFunction
import app.favourite.edit.ClearNameFunction
import app.favourite.edit.DeleteFavouriteAction
import app.favourite.edit.DeleteSelectedFunction
import app.favourite.edit.EditFavouriteFragmentArgs
import app.favourite.edit.EditFavouriteViewModel
import app.favourite.edit.FavouriteDeletedEvent
import app.favourite.edit.FavouriteUpdatedEvent
import app.favourite.edit.RequestDismissFunction
import app.favourite.edit.ValidateNameFunction
import app.favourites.flow.ManageFavouritesMapViewModel
import cp.TermsAndConditionsScreen
import app.theme.AppTheme
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class EditFavouriteFragment : BaseViewModelFragment<EditFavouriteViewModel>(EditFavouriteViewModel::class.java) {

    /**
     * Scoped to the activity, so this is the same instance the hosting flow activity binds to its
     * layout.
     */
    private val manageFavouritesViewModel: ManageFavouritesMapViewModel by activityViewModels()

    companion object {
        private const val DEFAULT_TAB = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Both observers use viewLifecycleOwner, so they are dropped with the view and re-added
        // once per new view. A save or delete shows its feedback; a delete tap asks to confirm.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event.content) {
                // Only an update or a delete event turns into feedback. Any other navigation event
                // is ignored here.
                FavouriteUpdatedEvent -> viewModel.feedbackEvent.value = Event(FavouriteSavedFeedback)
                FavouriteDeletedEvent -> viewModel.feedbackEvent.value = Event(FavouriteDeletedFeedback)
                else -> Unit
            }
        }
        viewModel.deleteRequests.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                // A request with null content shows no dialog. Any other request opens a
                // confirmation that wraps this fragment in DeleteFavouriteAction.
                viewModel.dialogEvent.value = Event(DeleteFavouriteConfirmationEvent(DeleteFavouriteAction(this)))
            }
        }

        val args: EditFavouriteFragmentArgs by navArgs()
        val favourite = args.favourite

        viewModel.run {
            // postValue applies on the main thread later, not at once. The fields below are
            // assigned directly, so they can be read back right away.
            nameState.postValue(
                SubmitButtonState(
                    getStringFromApplication(R.string.generic_delete),
                    onClick = DeleteSelectedFunction(this)
                )
            )
            setStatus(DEFAULT_TAB)
            // Name field set with change and clear handlers. The address field below has neither.
            nameFieldState.value = InputFieldModel(
                title = getStringFromApplication(R.string.favourite_name_label),
                value = favourite.name,
                onValueChange = ValidateNameFunction(this),
                onClear = ClearNameFunction(this)
            )
            addressFieldState.value = InputFieldModel(
                title = getStringFromApplication(R.string.favourite_address_label),
                value = favourite.address.description
            )
            this.favourite = favourite
            // Title chosen by favourite type. The when covers HOME, WORK and CUSTOM with no else,
            // so a new type would need its own branch here.
            screenState.postValue(
                AboutToolbarModel(
                    title = when (favourite.type) {
                        DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_edit_screen_title_home)
                        DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_edit_screen_title_work)
                        DomainFavouriteType.CUSTOM -> getStringFromApplication(R.string.favourite_edit_screen_title_custom)
                    },
                    saveButton = viewModel.createSaveButton(true),
                    leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left, onClick = RequestDismissFunction(this))
                )
            )
        }

        // Must follow the assignments above, because copy keeps their title and value. HOME and
        // WORK lock the name and make the address tappable. CUSTOM unlocks the name and removes
        // the address click.
        when (favourite.type) {
            DomainFavouriteType.HOME, DomainFavouriteType.WORK -> {
                viewModel.nameFieldState.value = viewModel.nameFieldState.value.copy(isEnabled = false)
                viewModel.addressFieldState.value =
                    viewModel.addressFieldState.value.copy(isEnabled = true, onClick = AddressSelectedFunction(viewModel))
            }
            DomainFavouriteType.CUSTOM -> {
                viewModel.nameFieldState.value = viewModel.nameFieldState.value.copy(isEnabled = true)
                viewModel.addressFieldState.value =
                    viewModel.addressFieldState.value.copy(isEnabled = false, onClick = null)
            }
        }

        // Posts the favourite being edited to the activity's view model.
        manageFavouritesViewModel.favourites.postValue(favourite)

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme { TermsAndConditionsScreen(viewModel) }
        }
        return composeView
    }

    /**
     * Returns true for every instance of this fragment.
     */
    override fun isEditFavourite(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only on first display.
        viewModel.refresh()
    }
}
