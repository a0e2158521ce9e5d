package app.di2

import com.belronex.passengerapp.PassengerAppApplication

/** The application-wide component: what the application and its entry points take from it. */
abstract class SingletonComponentBase {
    abstract fun inject(application: PassengerAppApplication)
}
