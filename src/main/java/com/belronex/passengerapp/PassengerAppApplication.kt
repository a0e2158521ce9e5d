package com.belronex.passengerapp

import android.app.Application
import contextprovider.ContextProvider

/**
 * The application: builds the object graph at start and keeps what the graph injects into it.
 */
class PassengerAppApplication : Application() {

    lateinit var contextProvider: ContextProvider
}
