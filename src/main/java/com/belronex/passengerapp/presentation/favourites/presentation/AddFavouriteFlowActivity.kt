package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.databinding.DataBindingUtil
import app.di2.BaseActivity
import passengerbinding.ActivityAddFavouriteFlowBinding
import app.favourites.flow.AddFavouriteMapViewModel
import com.heytaxi.passengerapp.R

class AddFavouriteFlowActivity : BaseActivity<AddFavouriteMapViewModel>(AddFavouriteMapViewModel::class.java) {

    lateinit var binding: ActivityAddFavouriteFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keyboard neither resizes nor pans the window, so the layout stays put while typing.
        window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_favourite_flow, null, false)
        // Without a lifecycle owner, LiveData expressions in the layout never update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.loadScreen()
    }
}
