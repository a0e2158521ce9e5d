package app.di2

import app.login.LoginActivityInjector
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import dagger.hilt.android.components.ActivityComponent

/** An activity's component: it gives each activity its view model factory. */
abstract class ViewModelBase : ActivityComponent, LoginActivityInjector {
    abstract fun injectLauncherActivity(activity: LauncherActivity)
    abstract fun injectHistoryActivity(activity: HistoryActivity)
    abstract fun injectManageFavouritesFlowActivity(activity: ManageFavouritesFlowActivity)
    abstract fun injectAddFavouriteFlowActivity(activity: AddFavouriteFlowActivity)
}
