package coremodules

import android.app.Application

// The object graph's modules: holders that the graph is built with.

/** Holds the application that the graph's context-bound bindings use. */
class ApplicationModule(val application: Application)

class AccountModule
class BookingModule
class ConfigurationModule
class CoreModule
class DeviceModule
class FleetModule
class MapModule
class MessagingModule
class NetworkModule
class NotificationModule
class PaymentModule
class PreferencesModule
class SessionModule
class StorageModule
class TipModule
