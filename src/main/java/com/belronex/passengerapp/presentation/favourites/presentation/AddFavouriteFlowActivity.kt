/*
 * Runs the add-favourite flow in one activity, with its own AddFavouriteMapViewModel behind the
 * layout. injectActivity fills the three factory fields through the application's component.
 * injectFragment then hands each known fragment type the factory for its own view model. onCreate
 * locks the window against keyboard resizing, builds the binding, wires it to the activity's view
 * model and starts loading the screen.
 */
package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.fragment.app.Fragment
import app.di2.BaseActivity
import app.di2.ViewModelFactory
import app.favourites.flow.AddFavouriteAddressViewModel
import app.favourites.flow.AddFavouriteConfirmViewModel
import com.belronex.passengerapp.presentation.favourites.presentation.addfavourite.AddFavouriteAddressFragment
import com.belronex.passengerapp.presentation.favourites.presentation.addfavourite.AddFavouriteConfirmFragment
import com.belronex.passengerapp.presentation.favourites.presentation.listfavourites.ListFavouritesFragment
import favourites.FavouritesViewModel
import com.belronex.passengerapp.PassengerAppApplication
import passengerbinding.ActivityAddFavouriteFlowBinding
import app.favourites.flow.AddFavouriteMapViewModel
import com.heytaxi.passengerapp.R

class AddFavouriteFlowActivity : BaseActivity<AddFavouriteMapViewModel>(AddFavouriteMapViewModel::class.java) {

    lateinit var binding: ActivityAddFavouriteFlowBinding

    /**
     * These lateinit factories have no value until injectAddFavouriteFlowActivity sets them;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var addressViewModelFactory: ViewModelFactory<AddFavouriteAddressViewModel>
    lateinit var confirmViewModelFactory: ViewModelFactory<AddFavouriteConfirmViewModel>
    lateinit var favouritesViewModelFactory: ViewModelFactory<FavouritesViewModel>

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectAddFavouriteFlowActivity(this)
    }

    override fun injectFragment(fragment: Fragment) {
        // Matched by type with no else branch, so any other fragment passes through with no
        // factory assigned.
        when (fragment) {
            is AddFavouriteAddressFragment -> fragment.viewModelFactory = addressViewModelFactory
            is AddFavouriteConfirmFragment -> fragment.viewModelFactory = confirmViewModelFactory
            is ListFavouritesFragment -> fragment.viewModelFactory = favouritesViewModelFactory
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        // Made directly: the data-binding mapper that DataBindingUtil looks bindings up in isn't built.
        binding = ActivityAddFavouriteFlowBinding(null, layoutInflater.inflate(R.layout.activity_add_favourite_flow, null, false))
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // Called last, once the binding is attached and visible.
        viewModel.loadScreen()
    }
}
