/*
 * Hosts the history screens from a layout and hands each fragment its view-model factory. The list
 * fragment gets the activity's own viewModelFactory, and the details fragment gets
 * detailsViewModelFactory.
 */
package com.belronex.passengerapp.presentation.history.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di2.BaseActivity
import app.di2.ViewModelFactory
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.history.presentation.historydetails.HistoryDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.historylist.HistoryListFragment
import com.heytaxi.passengerapp.R
import history.HistoryViewModel
import history.details.viewmodel.HistoryDetailsViewModel

/** The ride history: the list of bookings in its pages, and a booking's details. */
class HistoryActivity : BaseActivity<HistoryViewModel>(HistoryViewModel::class.java) {

    /**
     * Not assigned in this class; it must be filled before a details fragment is injected, or
     * injectFragment throws.
     */
    lateinit var detailsViewModelFactory: ViewModelFactory<HistoryDetailsViewModel>

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectHistoryActivity(this)
    }

    override fun injectFragment(fragment: Fragment) {
        // Fragments of any other type are left unchanged here, so they need to get their factory
        // some other way.
        when (fragment) {
            is HistoryListFragment -> fragment.viewModelFactory = viewModelFactory
            is HistoryDetailsFragment -> fragment.viewModelFactory = detailsViewModelFactory
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's fragments are injected through injectFragment as they are attached.
        setContentView(R.layout.activity_history)
    }
}
