package app.di2

import app.login.LoginActivityInjector
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import dagger.hilt.android.components.ActivityComponent

/** An activity's component: it gives each activity its view model factory. */
abstract class ViewModelBase : ActivityComponent, LoginActivityInjector {
    abstract fun injectLauncherActivity(activity: LauncherActivity)
    abstract fun injectHistoryActivity(activity: HistoryActivity)
}
