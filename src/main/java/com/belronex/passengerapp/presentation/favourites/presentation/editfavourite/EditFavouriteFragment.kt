package com.belronex.passengerapp.presentation.favourites.presentation.editfavourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.di2.ScreenObserver
import app.favourite.edit.AddressSelectedFunction
import app.favourite.edit.BaseEditFavouriteFragment
import app.favourite.edit.ClearNameFunction
import app.favourite.edit.DeleteSelectedFunction
import app.favourite.edit.EditFavouriteFragmentArgs
import app.favourite.edit.EditFavouriteViewModel
import app.favourite.edit.RequestDismissFunction
import app.favourite.edit.ValidateNameFunction
import app.favourites.flow.ManageFavouritesMapViewModel
import cp.TermsAndConditionsScreen
import app.theme.AppTheme
import app.ui.button.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.FragmentEventObserver
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class EditFavouriteFragment : BaseEditFavouriteFragment(EditFavouriteViewModel::class.java) {

    /**
     * Scoped to the host activity, so the favourite posted below is seen by other screens of that
     * activity.
     */
    private val manageFavouritesViewModel: ManageFavouritesMapViewModel by activityViewModels()

    companion object {
        private const val DEFAULT_TAB = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is not used; the ComposeView built below is the fragment's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)

        // Both observers use viewLifecycleOwner, so they are dropped with the view and re-added
        // once per new view.
        getViewModel().navigationEvents.observe(
            viewLifecycleOwner,
            FragmentEventObserver(this, 1)
        )
        getViewModel().deleteRequests.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 3)
        )

        val args: EditFavouriteFragmentArgs by navArgs()
        val favourite = args.favourite

        getViewModel().run {
            // postValue applies later on the main thread, unlike the .value assignments that
            // follow, which take effect at once.
            nameState.postValue(
                SubmitButtonState(
                    getStringFromApplication(R.string.generic_delete),
                    onClick = DeleteSelectedFunction(this)
                )
            )
            setStatus(DEFAULT_TAB)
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
            screenState.postValue(
                AboutToolbarModel(
                    title = when (favourite.type) {
                        DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_edit_screen_title_home)
                        DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_edit_screen_title_work)
                        DomainFavouriteType.CUSTOM -> getStringFromApplication(R.string.favourite_edit_screen_title_custom)
                    },
                    rightButton = getViewModel().createSaveButton(true),
                    leftButton = AboutButtonModel(iconId = R.drawable.ic_arrow_left, onClick = RequestDismissFunction(this))
                )
            )
        }

        // Runs after the run block so it overrides the field models built there: HOME and WORK
        // lock the name and make the address tappable, and CUSTOM is the reverse.
        when (favourite.type) {
            DomainFavouriteType.HOME, DomainFavouriteType.WORK -> {
                getViewModel().nameFieldState.value = getViewModel().nameFieldState.value.copy(isEnabled = false)
                getViewModel().addressFieldState.value =
                    getViewModel().addressFieldState.value.copy(isEnabled = true, onClick = AddressSelectedFunction(getViewModel()))
            }
            DomainFavouriteType.CUSTOM -> {
                getViewModel().nameFieldState.value = getViewModel().nameFieldState.value.copy(isEnabled = true)
                getViewModel().addressFieldState.value =
                    getViewModel().addressFieldState.value.copy(isEnabled = false, onClick = null)
            }
        }

        manageFavouritesViewModel.favourites.postValue(favourite)

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme { TermsAndConditionsScreen(getViewModel()) }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from screens opened by this one.
        getViewModel().refresh()
    }
}
