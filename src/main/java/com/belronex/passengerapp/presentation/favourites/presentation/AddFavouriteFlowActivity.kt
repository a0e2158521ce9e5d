package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import passengerbinding.ActivityAddFavouriteFlowBinding
import app.favourites.flow.AddFavouriteMapViewModel
import com.heytaxi.passengerapp.R

class AddFavouriteFlowActivity : BaseActivity<AddFavouriteMapViewModel>(AddFavouriteMapViewModel::class.java) {

    lateinit var binding: ActivityAddFavouriteFlowBinding

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectAddFavouriteFlowActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keyboard neither resizes nor pans the window, so the layout stays put while typing.
        window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        // Made directly: the data-binding mapper that DataBindingUtil looks bindings up in isn't built.
        binding = ActivityAddFavouriteFlowBinding(null, layoutInflater.inflate(R.layout.activity_add_favourite_flow, null, false))
        // Without a lifecycle owner, LiveData expressions in the layout never update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.loadScreen()
    }
}
