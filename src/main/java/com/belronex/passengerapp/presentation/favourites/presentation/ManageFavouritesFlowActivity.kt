/*
 * Runs the manage-favourites flow in one activity, with its own ManageFavouritesMapViewModel
 * behind the layout. injectActivity fills five factory fields through the application's component.
 * injectFragment then gives the list, action sheet, edit, address and confirm fragments each the
 * factory for their own view model. onCreate keeps the window from resizing for the keyboard,
 * builds the binding, wires it to the view model and loads the screen.
 */
package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.fragment.app.Fragment
import app.di2.ViewModelFactory
import app.favourite.edit.EditFavouriteViewModel
import app.favourites.actions.FavouriteActionsViewModel
import app.favourites.flow.ManageFavouritesAddFavouriteAddressViewModel
import app.favourites.flow.ManageFavouritesConfirmViewModel
import com.belronex.passengerapp.presentation.favourites.presentation.managefavourites.ManageFavouritesAddressFragment
import com.belronex.passengerapp.presentation.favourites.presentation.managefavourites.ManageFavouritesConfirmFragment
import com.belronex.passengerapp.presentation.favourites.presentation.editfavourite.EditFavouriteFragment
import com.belronex.passengerapp.presentation.favourites.presentation.components.HistoryFavouriteActionsBottomSheetFragment
import com.belronex.passengerapp.presentation.favourites.presentation.listfavourites.ListFavouritesFragment
import favourites.FavouritesViewModel
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import passengerbinding.ActivityManageFavouritesFlowBinding
import app.favourites.flow.ManageFavouritesMapViewModel
import com.heytaxi.passengerapp.R

class ManageFavouritesFlowActivity : BaseActivity<ManageFavouritesMapViewModel>(ManageFavouritesMapViewModel::class.java) {

    lateinit var binding: ActivityManageFavouritesFlowBinding

    /**
     * All five factories are lateinit and are set only by injectManageFavouritesFlowActivity. They
     * must be filled before any fragment reaches injectFragment, or reading one throws.
     */
    lateinit var favouritesViewModelFactory: ViewModelFactory<FavouritesViewModel>
    lateinit var favouriteActionsViewModelFactory: ViewModelFactory<FavouriteActionsViewModel>
    lateinit var editFavouriteViewModelFactory: ViewModelFactory<EditFavouriteViewModel>
    lateinit var addressViewModelFactory: ViewModelFactory<ManageFavouritesAddFavouriteAddressViewModel>
    lateinit var confirmViewModelFactory: ViewModelFactory<ManageFavouritesConfirmViewModel>

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectManageFavouritesFlowActivity(this)
    }

    override fun injectFragment(fragment: Fragment) {
        // Each branch matches one concrete fragment class. A fragment of any other type is left
        // alone, and its viewModelFactory stays unset by this activity.
        when (fragment) {
            is ListFavouritesFragment -> fragment.viewModelFactory = favouritesViewModelFactory
            is HistoryFavouriteActionsBottomSheetFragment -> fragment.viewModelFactory = favouriteActionsViewModelFactory
            is EditFavouriteFragment -> fragment.viewModelFactory = editFavouriteViewModelFactory
            is ManageFavouritesAddressFragment -> fragment.viewModelFactory = addressViewModelFactory
            is ManageFavouritesConfirmFragment -> fragment.viewModelFactory = confirmViewModelFactory
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With SOFT_INPUT_ADJUST_NOTHING, the layout keeps its size and position when the keyboard
        // opens.
        window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        // Made directly: the data-binding mapper that DataBindingUtil looks bindings up in isn't built.
        binding = ActivityManageFavouritesFlowBinding(null, layoutInflater.inflate(R.layout.activity_manage_favourites_flow, null, false))
        // The activity is the lifecycle owner, so LiveData expressions in the layout update the
        // views while it is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // Runs only after setContentView, so the bound views exist when loading starts.
        viewModel.loadScreen()
    }
}
