package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.databinding.DataBindingUtil
import app.di2.BaseActivity
import passengerbinding.ActivityManageFavouritesFlowBinding
import app.favourites.flow.ManageFavouritesMapViewModel
import com.heytaxi.passengerapp.R

class ManageFavouritesFlowActivity : BaseActivity<ManageFavouritesMapViewModel>(ManageFavouritesMapViewModel::class.java) {

    lateinit var binding: ActivityManageFavouritesFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window is neither resized nor panned when the keyboard opens, so the layout keeps
        // its size.
        window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_favourites_flow, null, false)
        // LiveData bound in the layout only refreshes once a lifecycle owner is set.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        viewModel.loadScreen()
    }
}
