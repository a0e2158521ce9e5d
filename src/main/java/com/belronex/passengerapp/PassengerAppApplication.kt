/*
 * Builds the app-wide object graph once, when the process starts, and then runs the start-up work
 * that the graph hands back. onCreate creates an AppComponent from a fresh instance of each
 * module. It then has the component fill this object's lateinit fields through inject, and only
 * after that runs the initializers one by one on the main thread. Screens reach the graph later
 * through the component field, so that field must be set before any of them asks for it.
 */
package com.belronex.passengerapp

import analytics.AnalyticsModule
import android.app.Application
import app.di2.AppComponent
import app.sentry.Initializer
import appcontext.AppContextModule
import contextprovider.ContextProvider
import coremodules.AccountModule
import coremodules.ApplicationModule
import coremodules.BookingModule
import coremodules.ConfigurationModule
import coremodules.CoreModule
import coremodules.DeviceModule
import coremodules.FleetModule
import coremodules.MapModule
import coremodules.MessagingModule
import coremodules.NetworkModule
import coremodules.NotificationModule
import coremodules.PaymentModule
import coremodules.PreferencesModule
import coremodules.SessionModule
import coremodules.StorageModule
import coremodules.TipModule
import external.ExternalServicesModule
import kotlinx.coroutines.runBlocking
import scheduling.SchedulerModule
import serialization.SerializationModule
import thirdparty.ThirdPartyModule
import tracking.TrackingModule
import uimodules.LocationModule
import uimodules.ScreenModule
import uimodules.SettingsModule
import uimodules.StartupModule
import uimodules.ViewModule
import userconfig.UserConfigModule
import vendor.VendorModule

/**
 * The application: builds the object graph at start and keeps what the graph injects into it.
 */
class PassengerAppApplication : Application() {

    /**
     * Set in onCreate before anything else runs. Activities cast the application to this class and
     * read this field for their own injection, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: AppComponent

    /**
     * These fields are not assigned in this class; component.inject(this) fills them, and reading
     * any of them before that call throws.
     */
    lateinit var contextProvider: ContextProvider
    lateinit var analyticsInitializer: Initializer
    lateinit var resourcesInitializer: Initializer
    lateinit var contextInitializer: Initializer
    lateinit var sentryInitializer: Initializer
    lateinit var applicationInitializer: Initializer

    override fun onCreate() {
        super.onCreate()
        // ApplicationModule is the only module given an argument, this application; every other
        // module is built with no arguments.
        component = AppComponent(
            trackingModule = TrackingModule(),
            applicationModule = ApplicationModule(this),
            thirdPartyModule = ThirdPartyModule(),
            startupModule = StartupModule(),
            coreModule = CoreModule(),
            viewModule = ViewModule(),
            appContextModule = AppContextModule(),
            configurationModule = ConfigurationModule(),
            storageModule = StorageModule(),
            schedulerModule = SchedulerModule(),
            externalServicesModule = ExternalServicesModule(),
            bookingModule = BookingModule(),
            vendorModule = VendorModule(),
            fleetModule = FleetModule(),
            mapModule = MapModule(),
            deviceModule = DeviceModule(),
            paymentModule = PaymentModule(),
            preferencesModule = PreferencesModule(),
            bookingViewModule = ViewModule(),
            screenModule = ScreenModule(),
            networkModule = NetworkModule(),
            messagingModule = MessagingModule(),
            notificationModule = NotificationModule(),
            locationModule = LocationModule(),
            settingsModule = SettingsModule(),
            tipModule = TipModule(),
            locationSourceModule = LocationModule(),
            analyticsModule = AnalyticsModule(),
            serializationModule = SerializationModule(),
            sessionModule = SessionModule(),
            amountSettingsModule = SettingsModule(),
            accountModule = AccountModule(),
            userConfigModule = UserConfigModule(),
        )
        // Must run after the component is built and before the loop below, because the loop reads
        // the lateinit initializers that this call sets.
        component.inject(this)
        // The context first, so that what the others set up reads the right resources.
        runBlocking {
            // runBlocking holds the main thread until each initialize call has returned, one after
            // another in this list order. If one of them throws, the ones after it never run and
            // application start fails.
            for (initializer in listOf(contextInitializer, resourcesInitializer, applicationInitializer, sentryInitializer, analyticsInitializer)) {
                initializer.initialize()
            }
        }
    }
}
