package app.di2

import analytics.AnalyticsModule
import analytics.AnalyticsDataSource
import com.belronex.core.data.model.sentry.SentryConfig
import com.belronex.passengerapp.PassengerAppApplication
import prefs.PreferencesRepository
import prefs.SharedPreferencesRepository
import android.app.Activity
import android.app.Application
import appcontext.AppContextModule
import appinfo.ApplicationInfoRepository
import accounts.AccountRepositoryImpl
import accounts.SecureTokenStorage
import app.account.AccountRepository
import app.activity.ActivityProvider
import app.activity.ActivityProviderImpl
import app.config.AppConfig
import app.config.ConfigRepository
import app.features.ResourceConfigurationDataSource
import app.login.LoginViewModel
import app.result.Result
import configsource.ConfigSource
import errors.AccountsError
import flags.BooleanSource
import navigation.NavigationParams
import signin.StandInLoginRepository
import tracking.AnalyticsEvent
import app.onboarding.IsOnboardingComplete
import app.onboarding.IsOnboardingCompleteUseCaseImpl
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import app.security.SecureStorage
import appversion.VersionChecker
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity
import com.belronex.core.data.model.payment.getDisplayText
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import configapi.ConfigApi
import contextprovider.ContextProvider
import contextprovider.ContextProviderImpl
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
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.internal.DoubleCheck
import di.modules.ActivityModule
import external.ExternalServicesModule
import javax.inject.Provider
import launcher.LauncherFlowCoordinatorImpl
import launcher.LauncherViewModel
import launcher.RouteHandlerImpl
import network.ServiceProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import remoteconfig.RemoteConfigRepository
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import scheduling.SchedulerModule
import serialization.SerializationModule
import thirdparty.ThirdPartyModule
import trackers.AppAnalyticsTracker
import tracking.TrackingModule
import uimodules.LocationModule
import uimodules.ScreenModule
import uimodules.SettingsModule
import uimodules.StartupModule
import uimodules.ViewModule
import userconfig.UserConfigModule
import vendor.VendorModule

// Singleton-scoped component holding the application's modules and scoped providers.
class AppComponent(
    trackingModule: TrackingModule,
    applicationModule: ApplicationModule,
    thirdPartyModule: ThirdPartyModule,
    startupModule: StartupModule,
    coreModule: CoreModule,
    viewModule: ViewModule,
    appContextModule: AppContextModule,
    configurationModule: ConfigurationModule,
    storageModule: StorageModule,
    schedulerModule: SchedulerModule,
    externalServicesModule: ExternalServicesModule,
    bookingModule: BookingModule,
    vendorModule: VendorModule,
    fleetModule: FleetModule,
    mapModule: MapModule,
    deviceModule: DeviceModule,
    paymentModule: PaymentModule,
    preferencesModule: PreferencesModule,
    bookingViewModule: ViewModule,
    screenModule: ScreenModule,
    networkModule: NetworkModule,
    messagingModule: MessagingModule,
    notificationModule: NotificationModule,
    locationModule: LocationModule,
    settingsModule: SettingsModule,
    tipModule: TipModule,
    locationSourceModule: LocationModule,
    analyticsModule: AnalyticsModule,
    serializationModule: SerializationModule,
    sessionModule: SessionModule,
    amountSettingsModule: SettingsModule,
    accountModule: AccountModule,
    userConfigModule: UserConfigModule,
) : SingletonComponentBase() {

    /**
     * Sits between the app component and the activity builders. Builders made here receive both
     * this object and the app component.
     */
    class ActivityRetainedCImpl(component: AppComponent) : ActivityRetainedComponentBase() {

        /**
         * Set before the init block runs, because Kotlin runs property initializers and init
         * blocks in declaration order. Declaring it below init would make it unreadable there.
         */
        @JvmField val self: ActivityRetainedCImpl = this
        @JvmField val component: AppComponent
        @JvmField var lifecycleProvider: Provider<*>

        init {
            this.component = component
            // `this` is handed over while construction is still in progress. LifecycleProvider
            // keeps neither constructor argument, so nothing reads the half-built object.
            // `component` is assigned on the line above, before this runs.
            val lifecycleFactory: Provider<Any> = LifecycleProvider(component, this, 0)
            // Cache the lifecycle so it is created only once.
            lifecycleProvider = DoubleCheck.provider(lifecycleFactory)
        }

        /**
         * The provider is typed with a star, so the result must be cast. Anything other than a
         * ActivityRetainedLifecycle fails here with ClassCastException, not where the value was produced.
         */
        override fun retainedLifecycle(): ActivityRetainedLifecycle {
            return lifecycleProvider.get() as ActivityRetainedLifecycle
        }

        /**
         * Returns a new builder on each call. It carries this retained component, so activity
         * components built from it share the same retained parent.
         */
        override fun activityBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(component, self)
        }

        /**
         * The type parameter is unchecked: get() casts the call's result to T, so a wrong T fails
         * only where the value is first used. The constructor arguments are not stored.
         */
        class LifecycleProvider<T>(
            component: AppComponent,
            retained: ActivityRetainedCImpl,
            id: Int,
        ) : Provider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() as T
            }
        }
    }

    class ActivityCBuilder(
        @JvmField val component: AppComponent,
        @JvmField val retained: ActivityRetainedCImpl,
    ) : ActivityComponentBuilder {

        @JvmField var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        override fun build(): ActivityComponent = ActivityCImpl(component, retained, ActivityModule(), activity!!)
    }

    /**
     * Declared before the init block so it is already set when the later provider wiring passes it
     * as `self`.
     */
    @JvmField val self: AppComponent = this
    /**
     * Each field is assigned in init from the constructor parameter of the same name. ViewModule,
     * LocationModule and SettingsModule each appear twice (viewModule/bookingViewModule,
     * locationModule/locationSourceModule, settingsModule/amountSettingsModule). Each pair shares
     * a type, so swapping them at the call site compiles and silently mixes them up.
     */
    @JvmField val externalServicesModule: ExternalServicesModule
    @JvmField val appContextModule: AppContextModule
    @JvmField val coreModule: CoreModule
    @JvmField val messagingModule: MessagingModule
    @JvmField val viewModule: ViewModule
    @JvmField val applicationModule: ApplicationModule
    @JvmField val configurationModule: ConfigurationModule
    @JvmField val accountModule: AccountModule
    @JvmField val storageModule: StorageModule
    @JvmField val thirdPartyModule: ThirdPartyModule
    @JvmField val networkModule: NetworkModule
    @JvmField val locationModule: LocationModule
    @JvmField val bookingViewModule: ViewModule
    @JvmField val startupModule: StartupModule
    @JvmField val userConfigModule: UserConfigModule
    @JvmField val schedulerModule: SchedulerModule
    @JvmField val bookingModule: BookingModule
    @JvmField val fleetModule: FleetModule
    @JvmField val mapModule: MapModule
    @JvmField val deviceModule: DeviceModule
    @JvmField val paymentModule: PaymentModule
    @JvmField val preferencesModule: PreferencesModule
    @JvmField val screenModule: ScreenModule
    @JvmField val notificationModule: NotificationModule
    @JvmField val settingsModule: SettingsModule
    @JvmField val tipModule: TipModule
    @JvmField val locationSourceModule: LocationModule
    @JvmField val serializationModule: SerializationModule
    @JvmField val sessionModule: SessionModule
    @JvmField val vendorModule: VendorModule
    @JvmField val amountSettingsModule: SettingsModule
    @JvmField val trackingModule: TrackingModule
    @JvmField val analyticsModule: AnalyticsModule
    /**
     * Provider fields are var, but only init assigns them here. The factory functions below read
     * them through get().
     */
    @JvmField var contextProvider: Provider<ContextProvider>
    @JvmField var httpClientProvider: Provider<OkHttpClient>
    @JvmField var httpLoggerProvider: Provider<HttpLoggingInterceptor>
    @JvmField var applicationInfoRepository: Provider<ApplicationInfoRepository>
    @JvmField var secureStorage: Provider<SecureStorage>
    @JvmField var restClientBuilder: Provider<Retrofit.Builder>
    @JvmField var configApi: Provider<ServiceProvider<ConfigApi>>
    /**
     * The tracker and the activity in front, one each for the whole app.
     */
    @JvmField val analyticsTracker: Provider<AppAnalyticsTracker> = DoubleCheck.provider(Provider { createAppAnalyticsTracker(this) })
    @JvmField val analyticsSourceProvider: Provider<out AnalyticsDataSource> = analyticsTracker
    @JvmField val appPreferencesProvider: Provider<PreferencesRepository> = DoubleCheck.provider(Provider { SharedPreferencesRepository(applicationModule.application) })
    @JvmField val sentryConfigProvider: Provider<SentryConfig> = CachedProviders.of(this, 9)
    @JvmField val activityProvider: Provider<ActivityProvider> = DoubleCheck.provider(Provider { ActivityProviderImpl(applicationModule.application) })

    /**
     * Every module val must be assigned in this block, because Kotlin rejects a val left
     * unassigned at the end of construction. Modules are copied first, so they are in place before
     * any provider that holds this component is created.
     */
    init {
        this.externalServicesModule = externalServicesModule
        this.appContextModule = appContextModule
        this.coreModule = coreModule
        this.messagingModule = messagingModule
        this.viewModule = viewModule
        this.applicationModule = applicationModule
        this.configurationModule = configurationModule
        this.accountModule = accountModule
        this.storageModule = storageModule
        this.thirdPartyModule = thirdPartyModule
        this.networkModule = networkModule
        this.locationModule = locationModule
        this.bookingViewModule = bookingViewModule
        this.startupModule = startupModule
        this.userConfigModule = userConfigModule
        this.schedulerModule = schedulerModule
        this.bookingModule = bookingModule
        this.fleetModule = fleetModule
        this.mapModule = mapModule
        this.deviceModule = deviceModule
        this.paymentModule = paymentModule
        this.preferencesModule = preferencesModule
        this.screenModule = screenModule
        this.notificationModule = notificationModule
        this.settingsModule = settingsModule
        this.tipModule = tipModule
        this.locationSourceModule = locationSourceModule
        this.serializationModule = serializationModule
        this.sessionModule = sessionModule
        this.vendorModule = vendorModule
        this.amountSettingsModule = amountSettingsModule
        this.trackingModule = trackingModule
        this.analyticsModule = analyticsModule
        // Scoped bindings are wrapped so each instance is created only once.
        val contextFactory: Provider<ContextProvider> = ProviderFactory(this, 0)
        contextProvider = DoubleCheck.provider(contextFactory)
        val httpClientFactory: Provider<OkHttpClient> = ProviderFactory(this, 5)
        httpClientProvider = DoubleCheck.provider(httpClientFactory)
        val httpLoggerFactory: Provider<HttpLoggingInterceptor> = ProviderFactory(this, 2)
        httpLoggerProvider = DoubleCheck.provider(httpLoggerFactory)
        applicationInfoRepository = CachedProviders.of(this, 8)
        secureStorage = CachedProviders.of(this, 7)
        val restClientBuilderFactory: Provider<Retrofit.Builder> = ProviderFactory(this, 21)
        restClientBuilder = DoubleCheck.provider(restClientBuilderFactory)
        configApi = CachedProviders.of(this, 45)
    }

    /**
     * This fills the application's initializer fields. Every source read here must be assigned
     * before inject() is called.
     */
    override fun inject(application: PassengerAppApplication) {
        application.contextProvider = contextProvider.get()
        application.analyticsInitializer = analyticsinit.AnalyticsInitializer(analyticsSourceProvider.get())
        application.resourcesInitializer = localeinit.ResourcesInitializer(
            resourceProvider(),
            appPreferencesProvider.get(),
        )
        application.contextInitializer = initializers.ContextInitializer(contextProvider.get())
        // The Application is resolved from applicationModule here and again for the application
        // initializer below. It is not taken from contextProvider.
        val application1: Application = providers.ApplicationProvider.application(applicationModule)
        val sentryConfig = sentryConfigProvider.get()
        application.sentryInitializer = app.sentry.SentryInitializer(application1) { sentryConfig }
        val application2: Application = providers.ApplicationProvider.application(applicationModule)
        application.applicationInitializer = initializers.ApplicationInitializer(application2)
    }

    fun resourceProvider(): resourcing.ResourceProvider {
        val provider = contextProvider.get()
        return localization.ResourceProviderImpl(provider.application(), modules.LocaleResources.DEFAULT)
    }

    /**
     * The activity's component, built through a retained component and its activity builder.
     */
    fun activityComponent(activity: Activity): ActivityCImpl =
        ActivityRetainedCImpl(self).activityBuilder().activity(activity).build() as ActivityCImpl

    fun versionChecker(): VersionChecker {
        val applicationInfoRepository = applicationInfoRepository.get()
        val remoteConfig = remoteConfigRepository()
        return VersionChecker(applicationInfoRepository, remoteConfig)
    }

    fun remoteConfigRepository(): RemoteConfigRepository = RemoteConfigRepository(configApi.get())

    /**
     * Scoped to one activity. The activity argument is not kept as a field.
     */
    class ActivityCImpl(val appComponent: AppComponent, val activityRetained: ActivityRetainedCImpl, val activityModule: ActivityModule, activity: Activity) : ViewModelBase() {
        /**
         * Must stay above the init block below, for the same ordering reason: the providers
         * capture self at construction.
         */
        val self: ActivityCImpl = this
        lateinit var launcherViewModelProvider: Provider<LauncherViewModel>
        lateinit var loginViewModelProvider: Provider<LoginViewModel>
        lateinit var historyViewModelProvider: Provider<history.HistoryViewModel>
        lateinit var historyDetailsViewModelProvider: Provider<history.details.viewmodel.HistoryDetailsViewModel>
        lateinit var addFavouriteViewModelProvider: Provider<app.favourites.flow.AddFavouriteMapViewModel>
        lateinit var manageFavouritesViewModelProvider: Provider<app.favourites.flow.ManageFavouritesMapViewModel>
        lateinit var favouriteActionsViewModelProvider: Provider<app.favourites.actions.FavouriteActionsViewModel>
        lateinit var favouritesViewModelProvider: Provider<favourites.FavouritesViewModel>
        lateinit var addFavouriteAddressViewModelProvider: Provider<app.favourites.flow.AddFavouriteAddressViewModel>
        lateinit var addFavouriteConfirmViewModelProvider: Provider<app.favourites.flow.AddFavouriteConfirmViewModel>
        lateinit var editFavouriteViewModelProvider: Provider<app.favourite.edit.EditFavouriteViewModel>
        lateinit var manageFavouritesAddressViewModelProvider: Provider<app.favourites.flow.ManageFavouritesAddFavouriteAddressViewModel>
        lateinit var manageFavouritesConfirmViewModelProvider: Provider<app.favourites.flow.ManageFavouritesConfirmViewModel>
        /** The parameters the activity was opened with (its intent's EXTRA_NAVIGATION_PARAMS). */
        val activityIntent: android.content.Intent? = activity.intent
        /**
         * Ids run 0 to 17 in field order and each is used once. Unlike lifecycleProvider, these
         * providers are not wrapped in DoubleCheck.
         */
        init {
            launcherViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 5)
            loginViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 18)
            historyViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 4)
            historyDetailsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 17)
            addFavouriteViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 2)
            manageFavouritesViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 3)
            favouriteActionsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 15)
            favouritesViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 16)
            addFavouriteAddressViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 40)
            addFavouriteConfirmViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 41)
            editFavouriteViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 42)
            manageFavouritesAddressViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 43)
            manageFavouritesConfirmViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 44)
        }
        override fun injectLoginActivity(activity: LoginActivity) {
            activity.viewModelFactory = ViewModelFactory(loginViewModelProvider)
        }
        override fun injectLauncherActivity(activity: LauncherActivity) {
            activity.viewModelFactory = ViewModelFactory(launcherViewModelProvider)
        }   
        override fun injectHistoryActivity(activity: com.belronex.passengerapp.presentation.history.presentation.HistoryActivity) {
            // Made now, before the activity's creation, so that it follows the activity from its start.
            appComponent.activityProvider.get()
            activity.viewModelFactory = ViewModelFactory(historyViewModelProvider)
            activity.detailsViewModelFactory = ViewModelFactory(historyDetailsViewModelProvider)
        }
        override fun injectManageFavouritesFlowActivity(activity: com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity) {
            appComponent.activityProvider.get()
            activity.viewModelFactory = ViewModelFactory(manageFavouritesViewModelProvider)
            activity.favouritesViewModelFactory = ViewModelFactory(favouritesViewModelProvider)
            activity.favouriteActionsViewModelFactory = ViewModelFactory(favouriteActionsViewModelProvider)
            activity.editFavouriteViewModelFactory = ViewModelFactory(editFavouriteViewModelProvider)
            activity.addressViewModelFactory = ViewModelFactory(manageFavouritesAddressViewModelProvider)
            activity.confirmViewModelFactory = ViewModelFactory(manageFavouritesConfirmViewModelProvider)
        }
        override fun injectAddFavouriteFlowActivity(activity: com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity) {
            appComponent.activityProvider.get()
            activity.viewModelFactory = ViewModelFactory(addFavouriteViewModelProvider)
            activity.addressViewModelFactory = ViewModelFactory(addFavouriteAddressViewModelProvider)
            activity.confirmViewModelFactory = ViewModelFactory(addFavouriteConfirmViewModelProvider)
            activity.favouritesViewModelFactory = ViewModelFactory(favouritesViewModelProvider)
        }

        /**
         * Builds the view model of the activity's screen picked by id.
         */
        @Suppress("UNCHECKED_CAST")
        class ActivityProvider<T>(
            val appComponent: AppComponent,
            val activityRetained: ActivityRetainedCImpl,
            val activityComponent: ActivityCImpl,
            val id: Int,
        ) : Provider<T> {
            override fun get(): T {
                return when (id) {
                    5 -> LauncherViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.launcherFlowCoordinator(),
                        appComponent.versionChecker(),
                        appComponent.accountRepository(),
                        appComponent.isOnboardingComplete(),
                    )
                    18 -> LoginViewModel(
                        appComponent.contextProvider.get().application(),
                        StandInLoginRepository(appComponent.secureStorage.get(), appComponent.activityProvider.get()),
                        {},
                        appComponent.loginEnabledSource { isPersonalLoginEnabled() },
                        appComponent.loginEnabledSource { isBusinessLoginEnabled() },
                        appComponent.launchParams(),
                        appComponent.configRepository(),
                    )
                    4 -> appComponent.historyViewModel()
                    17 -> appComponent.historyDetailsViewModel()
                    2 -> app.favourites.flow.AddFavouriteMapViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.intentParams(activityComponent.activityIntent),
                        app.favourite.flow.AddFavouriteFlowHost(appComponent.activityProvider.get())::navigate,
                    )
                    3 -> app.favourites.flow.ManageFavouritesMapViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.intentParams(activityComponent.activityIntent),
                        app.favourite.flow.ManageFavouritesFlowHost(appComponent.activityProvider.get())::navigate,
                    )
                    15 -> appComponent.favouriteActionsViewModel()
                    16 -> appComponent.favouritesViewModel()
                    40 -> appComponent.addFavouriteAddressViewModel(activityComponent.activityIntent)
                    41 -> appComponent.addFavouriteConfirmViewModel()
                    42 -> appComponent.editFavouriteViewModel()
                    43 -> appComponent.manageFavouritesAddressViewModel(activityComponent.activityIntent)
                    44 -> appComponent.manageFavouritesConfirmViewModel()
                    else -> throw AssertionError(id)
                } as T
            }
        }
    }

    /**
     * What the launcher's actions need: the tracker, the activity in front and the route handler.
     */
    fun launcherFlowCoordinator(): LauncherFlowCoordinatorImpl {
        val application = contextProvider.get().application()
        val routeHandler = RouteHandlerImpl(application, mapOf(LauncherViewModel.ROUTE_LOGIN to LoginActivity::class.java))
        return LauncherFlowCoordinatorImpl(analyticsTracker.get(), activityProvider.get(), routeHandler)
    }

    /** A switch of the sign-in screen, read from the app's resources. */
    fun loginEnabledSource(enabled: suspend ResourceConfigurationDataSource.() -> Boolean): BooleanSource<Boolean> {
        val source = ResourceConfigurationDataSource(contextProvider.get().application())
        return object : BooleanSource<Boolean> {
            override suspend fun get() = source.enabled()
        }
    }

    /** The parameters a screen opened from the launcher has: none. */
    fun launchParams(): ConfigSource = object : ConfigSource {
        override fun getNavigationParams(): Result<NavigationParams> = Result.ResultError(AccountsError("Opened without parameters"))
    }

    fun configRepository(): ConfigRepository {
        val tracker = analyticsTracker.get()
        return object : ConfigRepository {
            override suspend fun track(event: AnalyticsEvent) = tracker.track(event)
        }
    }

    fun accountRepository(): AccountRepository {
        val storage = secureStorage.get()
        return AccountRepositoryImpl(storage, SecureTokenStorage(storage))
    }

    fun isOnboardingComplete(): IsOnboardingComplete = IsOnboardingCompleteUseCaseImpl(OnboardingPreferencesImpl(secureStorage.get()))

    // --- history and favourites ---
    @JvmField val bookingsApi: Provider<ServiceProvider<app.history.list.BookingsApi>> = DoubleCheck.provider(Provider {
        ServiceProvider(app.history.list.BookingsApi::class.java, restClientBuilder.get(), "https://api.service.example/")
    })

    fun historyRepository(active: Boolean = false): app.history.list.HistoryRepository = app.history.list.RemoteHistoryRepository(bookingsApi.get(), active)

    /** Dates and times of the history rows, in the device's locale. */
    fun historyDateFormatter(style: (org.threeten.bp.format.FormatStyle) -> org.threeten.bp.format.DateTimeFormatter) =
        object : app.history.list.TimeFormatter {
            override fun format(dateTime: org.threeten.bp.LocalDateTime): String = dateTime.format(style(org.threeten.bp.format.FormatStyle.MEDIUM))
        }

    /** Amounts in the currency of the app's resources. */
    fun fareFormatter(): app.tips.usecase.ValueFormatter {
        val application = contextProvider.get().application()
        return object : app.tips.usecase.ValueFormatter {
            override fun format(value: Double?): String = value?.let {
                java.text.NumberFormat.getCurrencyInstance().apply {
                    currency = java.util.Currency.getInstance(application.getString(com.heytaxi.passengerapp.R.string.currency_iso_code))
                }.format(it)
            } ?: ""
        }
    }

    /** Opens a booking's details in the history screen in front. */
    fun openHistoryDetails(activities: ActivityProvider, booking: app.booking.BookingModel) {
        val activity = activities.currentActivity() as? androidx.fragment.app.FragmentActivity ?: return
        val bookingId = booking.id ?: return
        activity.runOnUiThread {
            (activity.supportFragmentManager.findFragmentById(com.heytaxi.passengerapp.R.id.activity_history_nav_host) as? androidx.navigation.fragment.NavHostFragment)
                ?.navController?.navigate(com.heytaxi.passengerapp.R.id.action_historyListFragment_to_historyDetailsFragment, android.os.Bundle().apply { putString("bookingId", bookingId) })
        }
    }

    fun historyViewModel(): history.HistoryViewModel {
        val application = contextProvider.get().application()
        val dateFormatter = historyDateFormatter { org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(it) }
        val timeFormatter = historyDateFormatter { org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT) }
        val addressFormatter = object : app.history.list.AddressFormatter {
            override fun format(address: String?): String? = address?.trim()
        }
        // Got here, while the screen is made, so that it follows the screen from its start.
        val activities = activityProvider.get()
        val open: (app.booking.BookingModel) -> Unit = { openHistoryDetails(activities, it) }
        return app.history.pager.HistoryPagerViewModel(
            application,
            app.history.list.HistoryListBookingsViewModel(application, historyRepository(), timeFormatter, dateFormatter, fareFormatter(), addressFormatter, open, open, { open(it) }, configRepository()),
            app.history.list.HistoryListActiveBookingsViewModel(application, historyRepository(active = true), timeFormatter, dateFormatter, fareFormatter(), addressFormatter, open, open, { open(it) }, configRepository()),
        ) { activities.currentActivity()?.finish() }
    }

    fun historyDetailsViewModel(): history.details.viewmodel.HistoryDetailsViewModel {
        val application = contextProvider.get().application()
        val tracker = analyticsTracker.get()
        return history.details.viewmodel.HistoryDetailsViewModel(
            application,
            object : app.data.DataSource {},
            fareFormatter(),
            object : app.usecase.BaseCoroutineUseCaseRunner {
                override suspend fun track(event: AnalyticsEvent) = tracker.track(event)
            },
            historyRepository(),
            object : app.util.PercentFormatter {
                override fun format(percent: Int?): String? = percent?.let { "$it%" }
            },
            object : app.formatting.Mapper {},
            object : app.formatting.Mapper {},
            object : payment.DetailedPaymentMethodDisplayHelper {
                override suspend fun getDisplay(paymentMethod: com.belronex.core.data.model.payment.DomainPaymentMethod, afterRide: Boolean) =
                    paymentMethod.getDisplayText(application, afterRide)
            },
            {},
        ) { (activityProvider.get().currentActivity() as? androidx.activity.ComponentActivity)?.let { it.runOnUiThread { it.onBackPressedDispatcher.onBackPressed() } } }
    }

    /** The intent extra that carries the navigation params a flow activity is opened with. */
    @JvmField val navigationParamsExtra = "EXTRA_NAVIGATION_PARAMS"

    /** The navigation params an activity was opened with, under EXTRA_NAVIGATION_PARAMS. */
    fun intentParams(intent: android.content.Intent?): ConfigSource = object : ConfigSource {
        @Suppress("DEPRECATION")
        override fun getNavigationParams(): Result<NavigationParams> =
            (intent?.getParcelableExtra<android.os.Parcelable>(navigationParamsExtra) as? NavigationParams)
                ?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("Opened without parameters"))
    }

    @JvmField val favouritesApi: Provider<ServiceProvider<app.favourites.FavouritesApi>> = DoubleCheck.provider(Provider {
        ServiceProvider(app.favourites.FavouritesApi::class.java, restClientBuilder.get(), "https://api.service.example/")
    })

    fun favouriteRepository() = app.favourites.RemoteFavouriteRepository(favouritesApi.get())

    /** Runs on the UI thread with the favourites list's nav controller, when that screen is in front. */
    fun manageFavourites(run: androidx.navigation.NavController.() -> Unit) {
        val activities = activityProvider.get()
        activities.currentActivity()?.runOnUiThread { app.favourite.flow.ManageFavouritesFlowHost(activities).getNavController()?.run() }
    }

    fun favouritesViewModel(): favourites.FavouritesViewModel {
        val activities = activityProvider.get()
        return app.usersettings.UserSettingsViewModel(
            contextProvider.get().application(),
            favouriteRepository(),
            { params ->
                activities.currentActivity()?.let {
                    it.startActivity(android.content.Intent(it, com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity::class.java).putExtra(navigationParamsExtra, params))
                }
            },
            { params -> manageFavourites { navigate(app.favourite.flow.ListFavouritesFragmentDirections.actionListFavouritesFragmentToFavouriteOptionsFragment(params.favouriteToEdit)) } },
            { activities.currentActivity()?.finish() },
            configRepository(),
        )
    }

    fun favouriteActionsViewModel(): app.favourites.actions.FavouriteActionsViewModel {
        val tracker = analyticsTracker.get()
        return app.favourites.actions.FavouriteActionsViewModel(
            contextProvider.get().application(),
            {
                // Back to a freshly loaded list, unless edit has already taken the sheet's place.
                manageFavourites {
                    if (currentDestination?.id == com.heytaxi.passengerapp.R.id.favouriteOptionsFragment) {
                        navigate(com.heytaxi.passengerapp.R.id.listFavouritesFragment, null,
                            androidx.navigation.NavOptions.Builder().setPopUpTo(com.heytaxi.passengerapp.R.id.listFavouritesFragment, true).build())
                    }
                }
            },
            { params -> manageFavourites { navigate(com.heytaxi.passengerapp.R.id.editFavouriteFragment, android.os.Bundle().apply { putParcelable("favourite", params.favouriteToEdit) }) } },
            favouriteRepository(),
            object : analytics.TrackAnalyticsEventUseCase {
                override suspend fun track(event: AnalyticsEvent) = tracker.track(event)
            },
        )
    }

    @JvmField val placesApi: Provider<ServiceProvider<app.addresssearch.PlacesApi>> = DoubleCheck.provider(Provider {
        ServiceProvider(app.addresssearch.PlacesApi::class.java, restClientBuilder.get(), "https://api.service.example/")
    })

    fun addFavouriteAddressViewModel(intent: android.content.Intent?): app.favourites.flow.AddFavouriteAddressViewModel {
        val host = app.favourite.flow.AddFavouriteFlowHost(activityProvider.get())
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        return app.favourites.flow.AddFavouriteAddressViewModel(
            contextProvider.get().application(), intentParams(intent), placeSearch, placeSearch, favouriteRepository(),
            host::dismiss, configRepository(), host::goToRendaTix,
        )
    }

    fun addFavouriteConfirmViewModel(): app.favourites.flow.AddFavouriteConfirmViewModel {
        val host = app.favourite.flow.AddFavouriteFlowHost(activityProvider.get())
        return app.favourites.flow.AddFavouriteConfirmViewModel(
            contextProvider.get().application(), favouriteRepository(), host::onBackFromRendaTix, host::dismiss, configRepository(),
            favouriteNameValidator(),
        )
    }

    fun manageFavouritesAddressViewModel(intent: android.content.Intent?): app.favourites.flow.ManageFavouritesAddFavouriteAddressViewModel {
        val host = app.favourite.flow.ManageFavouritesFlowHost(activityProvider.get())
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        return app.favourites.flow.ManageFavouritesAddFavouriteAddressViewModel(
            contextProvider.get().application(), intentParams(intent), placeSearch, placeSearch, favouriteRepository(),
            host::onBackFromEditFavouriteAddress, configRepository(), host::goToRendaTix,
        )
    }

    fun manageFavouritesConfirmViewModel(): app.favourites.flow.ManageFavouritesConfirmViewModel {
        val host = app.favourite.flow.ManageFavouritesFlowHost(activityProvider.get())
        // Saved: the confirm screen itself goes back to the list, which loads again.
        return app.favourites.flow.ManageFavouritesConfirmViewModel(
            contextProvider.get().application(), favouriteRepository(), host::onBackFromRendaTix, {}, configRepository(),
            favouriteNameValidator(),
        )
    }

    /** A favourite's name: not blank and at most 30 characters (the limit the screens' error tells). */
    fun favouriteNameValidator() = object : validation.NameValidator {
        override fun validate(name: String): Result<String> =
            if (name.isNotBlank() && name.trim().length <= 30) Result.ResultSuccess(name.trim()) else Result.ResultError()
    }

    fun editFavouriteViewModel(): app.favourite.edit.EditFavouriteViewModel {
        val host = app.favourite.flow.ManageFavouritesFlowHost(activityProvider.get())
        // Back to a freshly loaded list, as after the actions sheet.
        val backToList = {
            manageFavourites {
                navigate(com.heytaxi.passengerapp.R.id.listFavouritesFragment, null,
                    androidx.navigation.NavOptions.Builder().setPopUpTo(com.heytaxi.passengerapp.R.id.listFavouritesFragment, true).build())
            }
        }
        return app.favourite.edit.EditFavouriteViewModel(
            contextProvider.get().application(), host::onBackFromEditFavourite, backToList, backToList, host::goToEditFavouriteAddress,
            favouriteRepository(), favouriteRepository(), favouriteNameValidator(), configRepository(),
        )
    }

    /**
     * Builds the object registered under an id; each get() builds a new one, and the scoped fields
     * above keep it.
     */
    @Suppress("UNCHECKED_CAST")
    class ProviderFactory<T>(val appComponent: AppComponent, val providerId: Int) : Provider<T> {
        override fun get(): T {
            return when (providerId) {
                0 -> ContextProviderImpl(appComponent.applicationModule.application)
                2 -> HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
                5 -> OkHttpClient.Builder().addInterceptor(appComponent.httpLoggerProvider.get()).build()
                7 -> PreferencesSecureStorage(appComponent.applicationModule.application)
                8 -> object : ApplicationInfoRepository {
                    override fun getApplicationInfo() = AppConfig()
                }
                9 -> SentryConfig("prod", "acmecab", "3.2.0", "1.21.0")
                21 -> Retrofit.Builder()
                    .client(appComponent.httpClientProvider.get())
                    .addConverterFactory(createConverterFactory(appComponent))
                45 -> ServiceProvider(ConfigApi::class.java, appComponent.restClientBuilder.get(), "https://api.service.example/")
                else -> throw AssertionError(providerId)
            } as T
        }
    }

    companion object {

        @JvmStatic
        fun createAppAnalyticsTracker(component: AppComponent): AppAnalyticsTracker {
            val contextProvider = component.contextProvider.get()
            val applicationInfoRepository = component.applicationInfoRepository.get()
            // Both analytics trackers get the same application and info repository; only the
            // tracker class differs.
            return AppAnalyticsTracker(contextProvider.application(), applicationInfoRepository)
        }

        @JvmStatic
        fun createConverterFactory(component: AppComponent): Converter.Factory {
            // Gson formats dates through SimpleDateFormat with this pattern: whole seconds with no
            // fraction, and the zone as a signed four-digit offset. For example, one hour ahead is
            // written as +0100, with no colon. A new Gson instance is built on every call.
            val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
            return GsonConverterFactory.create(gson)
        }

    }
}
