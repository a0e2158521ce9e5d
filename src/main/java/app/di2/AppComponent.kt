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
// --- booking (imports) ---
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.account.Account
import app.account.AccountType
import app.analytics.AnalyticsLauncher
import app.holder.ModelHolder
import app.menu.MenuViewModel
import app.navigation.FlowDestination
import app.navigation.FlowDestinations
import app.navigation.FlowUnavailableException
import app.navigation.ModelType
import app.navigation.Navigator
import app.navigation.PhoneDialer
import app.result.Outcome
import app.ui.base.AccountSwitchLauncher
import app.util.AccountTypeInfo
import app.util.AccountTypeProfile
import app.util.AccountTypeProvider
import booking.BookingViewModel
import kotlinx.coroutines.launch
import booking.checkPickupCoverage
import booking.destinationMarkerClick
import booking.pickupMarkerClick
import businessaccount.IsBusinessAccountUseCaseImpl
import cache.ValueCache
import com.belronex.booking.presentation.BookingActivity
import drivers.DriversRepository
import drivers.NearbyDriversSource
import eta.FareInfo
import geocoding.DeviceGeocoder
import help.HelpNavigatorImpl
import inprogress.BookingInProgressRepository
import location.DeviceLocation
import pickup.DriversAroundMeViewModelImpl
import profile.UserProfile
import profile.UserProfileRepository
import savebooking.BookingDraftStore
import suspend.storage.Loader
// --- end booking (imports) ---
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
import app.security.get
import appversion.VersionChecker
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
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

    /** A REST API of the back end, at the address the setting passengerapp.api.url may override. */
    fun <T> service(api: Class<T>): ServiceProvider<T> = ServiceProvider(api, restClientBuilder.get(), "https://api.service.example/")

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
        lateinit var bookingViewModelProvider: Provider<BookingViewModel>
        lateinit var onboardingViewModelProvider: Provider<onboarding.OnboardingViewModel>
        lateinit var aboutViewModelProvider: Provider<app.about.AboutViewModel>
        lateinit var profileViewModelProvider: Provider<app.userprofile.UserProfileViewModel>
        lateinit var tipsViewModelProvider: Provider<app.tips.menu.DefaultTipMenuViewModel>
        lateinit var managePaymentMethodsViewModelProvider: Provider<payments.ManagePaymentMethodsViewModel>
        internal lateinit var couponsViewModelProvider: Provider<coupon.list.DefaultCouponListViewModel>
        internal lateinit var addPaymentMethodViewModelProvider: Provider<addpaymentmethod.AddPaymentMethodViewModel>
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
            bookingViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 6)
            onboardingViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 7)
            aboutViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 0)
            profileViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 10)
            addPaymentMethodViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 8)
            tipsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 13)
            couponsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 1)
            managePaymentMethodsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 9)
            // The screens' close and open-page actions ask it for the activity in front, so it
            // follows the activities from the first one on.
            appComponent.activityProvider.get()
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
        override fun injectOnboardingActivity(activity: com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity) {
            activity.viewModelFactory = ViewModelFactory(onboardingViewModelProvider)
        }
        override fun injectLoginActivity(activity: LoginActivity) {
            activity.viewModelFactory = ViewModelFactory(loginViewModelProvider)
        }
        override fun injectLauncherActivity(activity: LauncherActivity) {
            activity.viewModelFactory = ViewModelFactory(launcherViewModelProvider)
        }
        override fun injectBookingActivity(activity: BookingActivity) {
            activity.viewModelFactory = ViewModelFactory(bookingViewModelProvider)
        }   
        override fun injectAboutActivity(activity: com.belronex.passengerapp.presentation.about.presentation.AboutActivity) {
            activity.viewModelFactory = ViewModelFactory(aboutViewModelProvider)
        }
        override fun injectProfileActivity(activity: com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity) {
            activity.viewModelFactory = ViewModelFactory(profileViewModelProvider)
        }
        override fun injectTipsActivity(activity: com.belronex.passengerapp.presentation.tips.presentation.TipsActivity) {
            activity.viewModelFactory = ViewModelFactory(tipsViewModelProvider)
        }
        override fun injectManageCouponsFlowActivity(activity: com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(couponsViewModelProvider)
        }
        override fun injectManagePaymentMethodsFlowActivity(activity: com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(managePaymentMethodsViewModelProvider)
        }
        override fun injectAddPaymentMethodFlowActivity(activity: com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(addPaymentMethodViewModelProvider)
        }
        override fun injectHistoryActivity(activity: com.belronex.passengerapp.presentation.history.presentation.HistoryActivity) {
            activity.viewModelFactory = ViewModelFactory(historyViewModelProvider)
            activity.detailsViewModelFactory = ViewModelFactory(historyDetailsViewModelProvider)
        }
        override fun injectManageFavouritesFlowActivity(activity: com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(manageFavouritesViewModelProvider)
            activity.favouritesViewModelFactory = ViewModelFactory(favouritesViewModelProvider)
            activity.favouriteActionsViewModelFactory = ViewModelFactory(favouriteActionsViewModelProvider)
            activity.editFavouriteViewModelFactory = ViewModelFactory(editFavouriteViewModelProvider)
            activity.addressViewModelFactory = ViewModelFactory(manageFavouritesAddressViewModelProvider)
            activity.confirmViewModelFactory = ViewModelFactory(manageFavouritesConfirmViewModelProvider)
        }
        override fun injectAddFavouriteFlowActivity(activity: com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(addFavouriteViewModelProvider)
            activity.addressViewModelFactory = ViewModelFactory(addFavouriteAddressViewModelProvider)
            activity.confirmViewModelFactory = ViewModelFactory(addFavouriteConfirmViewModelProvider)
            activity.favouritesViewModelFactory = ViewModelFactory(favouritesViewModelProvider)
        }
        // --- account: the profile's names, e-mail and language screens ---
        fun injectEditNamesActivity(activity: com.belronex.passengerapp.presentation.profile.presentation.EditNamesActivity) {
            activity.viewModelFactory = ViewModelFactory(Provider { appComponent.editNamesViewModel() })
        }
        fun injectEmailActivity(activity: com.belronex.passengerapp.presentation.profile.presentation.EmailActivity) {
            activity.viewModelFactory = ViewModelFactory(Provider { appComponent.emailViewModel() })
        }
        fun injectCommunicationLanguageActivity(activity: com.belronex.passengerapp.presentation.profile.presentation.CommunicationLanguageActivity) {
            activity.viewModelFactory = ViewModelFactory(Provider { appComponent.communicationLanguageViewModel() })
        }
        // --- end account screens ---
        // --- settings: SettingsActivity (AppComponent.3.kt's settingsViewModelProvider, id 12) ---
        /** The settings' rows are the favourites: an empty slot or "add" starts adding one, a saved one opens the favourites to manage it. */
        val settingsViewModelProvider: Provider<settings.SettingsViewModel> = Provider {
            app.usersettings.UserSettingsViewModel(
                appComponent.contextProvider.get().application(),
                appComponent.favouriteRepository(),
                { params ->
                    appComponent.activityProvider.get().currentActivity()?.let {
                        it.startActivity(android.content.Intent(it, com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity::class.java).putExtra(appComponent.navigationParamsExtra, params))
                    }
                },
                { appComponent.openScreen(com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity::class.java) },
                appComponent::finishScreen,
                appComponent.configRepository(),
            )
        }
        fun injectSettingsActivity(activity: com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity) {
            activity.viewModelFactory = ViewModelFactory(settingsViewModelProvider)
        }
        // --- end settings ---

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
                    6 -> appComponent.bookingViewModel()
                    7 -> appComponent.onboardingViewModel()
                    0 -> app.about.AboutViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.configRepository(),
                        appComponent::openUrl,
                        { appComponent.openUrl(it.url) },
                        app.about.links.PrivacyPolicyUrlProvider(appComponent.contextProvider.get().application(), appComponent.environment()),
                        appComponent.urlAction { "https://play.google.com/store/apps/details?id=${appComponent.applicationInfoRepository.get().getApplicationInfo().applicationId}" },
                        appComponent.urlAction { app.about.links.FaqUrlProvider(appComponent.contextProvider.get().application(), appComponent.environment()).url() },
                        appComponent.versionPrompt(),
                        appComponent::finishScreen,
                    )
                    10 -> app.userprofile.UserProfileViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.userProfileRepository.get(),
                        appComponent.sessionStore(),
                        appComponent.configRepository(),
                        businessaccount.IsBusinessAccountUseCaseImpl(appComponent.accountTypeProvider()),
                        appComponent.emailVerification(),
                        appComponent.languages(),
                        appComponent.languages(),
                        { appComponent.openScreen(com.belronex.passengerapp.presentation.profile.presentation.EditNamesActivity::class.java) },
                        { appComponent.openScreen(com.belronex.passengerapp.presentation.profile.presentation.EmailActivity::class.java) },
                        { appComponent.openScreen(com.belronex.passengerapp.presentation.profile.presentation.CommunicationLanguageActivity::class.java) },
                        appComponent::finishScreen,
                    )
                    8 -> addpaymentmethod.AddPaymentMethodViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.paymentMethodsRepository(),
                        object : addpaymentmethod.Navigator {},
                        app.payment.confirm.StripePaymentConfirmer(appComponent.paymentGateway(), appComponent.paymentMethodStore()),
                        addpaymentmethod.CardBrandResolverImpl(),
                        appComponent.countries(),
                        addpaymentmethod.AddCardUseCaseImpl(addpaymentmethod.CardBrandResolverImpl(), appComponent.paymentMethodsRepository()),
                        addpaymentmethod.AddressRepositoryImpl(),
                        appComponent.configRepository(),
                        appComponent::finishScreen,
                        appComponent::finishScreenDone,
                    )
                    13 -> appComponent.tipRepository().let { tips ->
                        app.tips.menu.DefaultTipMenuViewModel(
                            appComponent.contextProvider.get().application(),
                            tips,
                            tips,
                            appComponent.amountFormats(),
                            appComponent.amountFormats(),
                            tips.setter(amount.DomainAmountType.CURRENCY),
                            tips.setter(amount.DomainAmountType.PERCENTAGE),
                            appComponent.configRepository(),
                            { (appComponent.activityProvider.get().currentActivity() as? com.belronex.passengerapp.presentation.tips.presentation.TipsActivity)?.openCustomTip() },
                            appComponent::finishScreen,
                        )
                    }
                    1 -> appComponent.couponsRepository().let { coupons ->
                        coupon.list.DefaultCouponListViewModel(
                            appComponent.contextProvider.get().application(),
                            coupons,
                            object : formatter.DateFormatter {
                                override fun format(date: org.threeten.bp.ZonedDateTime) =
                                    date.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM))
                            },
                            appComponent.amountFormats(),
                            appComponent.amountFormats(),
                            appComponent::finishScreen,
                            appComponent.configRepository(),
                            coupons,
                        )
                    }
                    9 -> payments.ManagePaymentMethodsViewModel(
                        appComponent.contextProvider.get().application(),
                        appComponent.paymentMethodsRepository(),
                        payment.DetailedPaymentMethodDisplayHelperImpl(appComponent.contextProvider.get(), appComponent.accountTypeProvider()),
                        { appComponent.openScreen(com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity::class.java) },
                        appComponent::finishScreen,
                        appComponent.googlePayAvailable(), appComponent.defaultPaymentMethodUpdater(),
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
        val routeHandler = RouteHandlerImpl(application, mapOf(LauncherViewModel.ROUTE_LOGIN to LoginActivity::class.java,
            LauncherViewModel.ROUTE_ONBOARDING to OnboardingActivity::class.java, LauncherViewModel.ROUTE_BOOKING to BookingActivity::class.java))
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

    // --- booking ---
    /** The booking draft, one for the app's lifetime. */
    @JvmField val bookingDraftStore: Provider<BookingDraftStore> = DoubleCheck.provider(Provider { BookingDraftStore() })

    /**
     * The booking home's view model. The device gives the position and the addresses, the back end
     * the booking in progress, the drivers around the pickup, and the pickup point's coverage and
     * ETA, which are fetched each time the pickup pin comes to rest (onMapMoved).
     */
    fun bookingViewModel(): BookingViewModel {
        val application = contextProvider.get().application()
        val device = DeviceLocation(application)
        val draft = bookingDraftStore.get()
        val pickupPoint = pickupPointApi.get()
        fun failure(error: network.NetworkError) = Result.ResultError(AccountsError(error.message, error.code))
        val drivers = object : DriversRepository {
            override suspend fun getDriversAround(latitude: Double, longitude: Double): Result<List<app.booking.DriverInfo>> =
                when (val result = pickupPoint.safeCall { pickupPoint.service.getDriversAround(latitude, longitude) }) {
                    is network.NetworkResult.Success -> Result.ResultSuccess(result.body.orEmpty().map { driver ->
                        val at = driver.currentPosition
                        app.booking.DriverInfo(id = driver.id, currentPosition = app.util.safeLet(at?.latitude, at?.longitude) { latitude, longitude ->
                            com.belronex.core.domain.model.address.DomainAddress(coordinates = geo.GeoPoint(latitude, longitude))
                        })
                    })
                    is network.NetworkResult.Error -> failure(result.error)
                }
        }
        val etaSource = object : booking.PickupEtaSource {
            override suspend fun fetchEta(latitude: Double, longitude: Double): Result<Int> =
                when (val result = pickupPoint.safeCall { pickupPoint.service.getEta(latitude, longitude) }) {
                    is network.NetworkResult.Success -> result.body?.minutes?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No ETA"))
                    is network.NetworkResult.Error -> failure(result.error)
                }
        }
        val coverage = object : booking.CoverageSource {
            override suspend fun checkCoverage(latitude: Double, longitude: Double): Result<Boolean> =
                when (val result = pickupPoint.safeCall { pickupPoint.service.getCoverage(latitude, longitude) }) {
                    is network.NetworkResult.Success -> Result.ResultSuccess(result.body?.covered == true)
                    is network.NetworkResult.Error -> failure(result.error)
                }
        }
        val inProgress = bookingInProgress()
        var eta: FareInfo? = null
        val etaSink = object : NearbyDriversSource<FareInfo> {
            override suspend fun handle(value: FareInfo) { eta = value }
        }
        val etaCache = object : ValueCache<FareInfo> {
            override suspend fun clear() { eta = null }
        }
        lateinit var viewModel: BookingViewModel
        viewModel = BookingViewModel(
            application, launchParams(), {}, DriversAroundMeViewModelImpl(application, drivers), inProgress, draft, draft,
            device, device, DeviceGeocoder(application), etaSource, coverage,
            // A click on the pickup or destination marker is recorded in the booking's state, and opens that address.
            { tasks.CoroutineLauncher.launch(app.util.ViewModelScopes.viewModelScope(viewModel), kotlinx.coroutines.Dispatchers.IO) { viewModel.pickupMarkerClick() }; openBookingAddress(false) },
            { tasks.CoroutineLauncher.launch(app.util.ViewModelScopes.viewModelScope(viewModel), kotlinx.coroutines.Dispatchers.IO) { viewModel.destinationMarkerClick() }; openBookingAddress(true) },
            { viewModel.checkPickupCoverage() }, etaSink, etaCache,
            configRepository(),
        )
        return viewModel
    }

    @JvmField val pickupPointApi: Provider<ServiceProvider<app.booking.PickupPointApi>> = DoubleCheck.provider(Provider {
        service(app.booking.PickupPointApi::class.java)
    })

    /** Opens the booking home's address search for the pickup or the destination; called off the main thread. */
    fun openBookingAddress(destination: Boolean) {
        val home = activityProvider.get().currentActivity() as? BookingActivity ?: return
        home.runOnUiThread { home.openAddressSearch(destination) }
    }

    /**
     * The booking home's address search, against the back end's places: the picked address is
     * written into the booking draft as its pickup or destination, the home shows it, and the
     * search closes.
     */
    fun bookingAddressViewModel(destination: Boolean, home: BookingActivity): addresssearch.SearchAddressViewModel {
        val application = contextProvider.get().application()
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        val draft = bookingDraftStore.get()
        val selector = object : selection.AddressSelector {
            override suspend fun select(address: com.belronex.core.domain.model.address.DomainAddress?): Outcome {
                val booking = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
                draft.invoke(if (destination) booking.copy(destination = address) else booking.copy(origin = address))
                return Outcome.OutcomeIdle
            }
        }
        val chosen = { home.runOnUiThread { home.onBookingAddressChosen() } }
        val close = { home.runOnUiThread { home.supportFragmentManager.popBackStack() } }
        return if (destination) {
            addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel(application, placeSearch, placeSearch, close, {}, {}, configRepository(), selector, chosen)
        } else {
            addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel(application, placeSearch, placeSearch, close, {}, {}, configRepository(), selector, chosen)
        }
    }

    @JvmField val offersApi: Provider<ServiceProvider<app.booking.OffersApi>> = DoubleCheck.provider(Provider {
        service(app.booking.OffersApi::class.java)
    })

    /**
     * The offer step over the booking home, for the draft's route: the back end's fleets and their
     * offers, each offer's fare for the route, the first saved payment method, and the booking
     * request, after which the draft holds the booking as the back end tells it. Book for later
     * opens the pre-booking's date and time picker; notes and promo codes are off; a missing
     * payment method opens the payment methods.
     */
    fun offerViewModel(home: BookingActivity): offer.OfferViewModelImpl {
        lateinit var viewModel: offer.OfferViewModelImpl
        val application = contextProvider.get().application()
        val draft = bookingDraftStore.get()
        val api = offersApi.get()
        suspend fun draftBooking() = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
        val off = object : flags.BooleanSource<Boolean> { override suspend fun get() = false }
        val business = IsBusinessAccountUseCaseImpl(accountTypeProvider())
        val fleetSource = object : fleetsource.FleetSource {
            override suspend fun execute(): fleets.FleetsResult = when (val result = api.safeCall { api.service.getFleets() }) {
                is network.NetworkResult.Success -> fleets.FleetsResult.Success(fleet.FleetList(result.body.orEmpty().map { response ->
                    fleet.Fleet(response.id.orEmpty(), response.name.orEmpty(), response.type ?: 1, response.offers.orEmpty().mapNotNull { app.booking.mapper.toDomainOffer(it) })
                }))
                is network.NetworkResult.Error -> fleets.FleetsResult.Error(AccountsError(result.error.message, result.error.code))
            }
        }
        val savedCards = object : paymentmethod.PaymentMethodSource {
            override suspend fun execute(): Result<com.belronex.core.data.model.payment.DomainPaymentMethod> = when (val result = paymentMethodsRepository().getPaymentMethods()) {
                is Result.ResultSuccess -> result.data.firstOrNull()?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No payment method saved"))
                is Result.ResultError -> Result.ResultError(result.error)
            }
        }
        // Google Pay, where it is chosen in the payment methods, pays instead of the first saved card.
        val googlePay = googlePayAtBooking()
        val payments = object : paymentmethod.PaymentMethodSource {
            override suspend fun execute() = googlePay.method()?.let { Result.ResultSuccess(it) } ?: savedCards.execute()
        }
        val openPayments = { home.runOnUiThread { home.startActivity(Intent().setClassName(home, "com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity")) } }
        val notesEnabled = object : flags.BooleanSource<Boolean> { override suspend fun get() = application.resources.getBoolean(com.heytaxi.passengerapp.R.bool.notes_enabled) }
        val openNotes = { home.runOnUiThread { app.booking.notes.NotesDialogFragment().show(home.supportFragmentManager, app.booking.notes.NotesDialogFragment.TAG) } }
        // A queued booking is followed like a requested one; the home says it waits for a driver.
        val queued: suspend () -> Unit = { home.runOnUiThread { home.onBookingRequested(); home.binding.banner.setText(com.heytaxi.passengerapp.R.string.booking_screen_label_queued) } }
        // The card of a fleet with several offers opens their list; the picked one is priced and booked.
        val offerList: (String) -> Unit = { fleetId -> home.runOnUiThread { com.belronex.booking.presentation.offer.OfferListDialog.show(home, viewModel, fleetId) } }
        // The promo code option lists the account's coupons; the picked one is applied to the offer.
        var pickedCoupon: com.belronex.core.data.model.coupon.Coupon? = null
        val openCoupons: () -> Unit = {
            tasks.CoroutineLauncher.launch(app.util.ViewModelScopes.viewModelScope(viewModel), kotlinx.coroutines.Dispatchers.Main) {
                val coupons = (couponsRepository().loadCoupons() as? Result.ResultSuccess)?.data.orEmpty()
                com.belronex.booking.presentation.offer.OfferCouponsDialog.show(home, coupons) { coupon ->
                    pickedCoupon = coupon
                    app.navigation.bridge.CouponSelectedRef(viewModel).invoke()
                }
            }
        }
        var paidWith: String? = null
        val sender = bookingrequest.RemoteBookingRequestSender(api, {
            val method = (payments.execute() as? Result.ResultSuccess)?.data
            paidWith = method?.id
            app.booking.mapper.toCreateBookingBody(draftBooking().copy(paymentMethod = method), method?.id).body
        }) { id ->
            // The draft becomes the booking as the back end now lists it.
            val placed = historyRepository(true).getBooking(id)
            draft.invoke((placed as? Result.ResultSuccess)?.data ?: draftBooking().copy(id = id))
        }
        // A payment the back end asks to authorise: the offer closes and the coordinator opens the authorisation for the card and its client secret.
        val authorise = { home.runOnUiThread { home.supportFragmentManager.popBackStack(); home.bookingCoordinator.showConfirmationDialog(paidWith.orEmpty(), sender.clientSecret.orEmpty()) } }
        viewModel = offer.OfferViewModelImpl(
            application,
            // The offer saved for the booking, or the first offer of the first fleet while none is.
            object : app.livedata.bridge.BookingOfferSaver {
                override suspend fun execute(): Result<fleet.Offer> = (draftBooking().offer ?: (fleetSource.execute() as? fleets.FleetsResult.Success)?.fleets?.fleets?.firstOrNull()?.offers?.firstOrNull())
                    ?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No offer"))
            },
            object : offerremote.OfferRemoteSource {
                override suspend fun execute(offer: fleet.Offer?) { draft.invoke(draftBooking().copy(offer = offer)) }
            },
            fleetSource, payments,
            object : payment.validation.PaymentMethodMapper {
                override suspend fun map(method: com.belronex.core.data.model.payment.DomainPaymentMethod): Outcome = Outcome.OutcomeIdle
            },
            business,
            object : checks.CheckUtils {
                override suspend fun execute(minutes: Int?) { draft.invoke(draftBooking().copy(estimate = minutes?.let { eta.FareInfo(it) })) }
            },
            object : flags.BooleanSource<Boolean> { override suspend fun get() = !draftBooking().notes.isNullOrEmpty() },
            object : `suspend`.storage.ReadWriteStorage<org.threeten.bp.ZonedDateTime> {
                override suspend fun load(): Result<org.threeten.bp.ZonedDateTime> =
                    draftBooking().pickupTime?.let { Result.ResultSuccess(it.atZone(org.threeten.bp.ZoneId.systemDefault())) } ?: Result.ResultError(AccountsError("Picked up now"))
                override suspend fun save(value: org.threeten.bp.ZonedDateTime) { draft.invoke(draftBooking().copy(pickupTime = value.toLocalDateTime())) }
            },
            object : fare.OfferFareLoader {
                override suspend fun load(offer: app.booking.DomainOffer): fare.Fare? {
                    val body = app.booking.mapper.toFetchFareRequest(draftBooking().copy(offer = offer)) ?: return null
                    val answer = (api.safeCall { api.service.fetchFare(body) } as? network.NetworkResult.Success)?.body ?: return null
                    return fare.Fare(type = fare.FareType.values().firstOrNull { it.name == answer.type }, price = answer.price)
                }
            },
            // Book while Google Pay pays without a token yet asks for one (the offer's Google Pay prompt),
            // after the account's questions are answered.
            customFieldsFirst(home, googlePay.sender(sender) { askForGooglePayToken(viewModel) }) { viewModel },
            analyticsTracker.get(), preBookingFlag(), off, notesEnabled,
            object : remoteconfig.RemoteFlag<Boolean> {
                override suspend fun fetch(): Result<Boolean> = Result.ResultSuccess(application.resources.getBoolean(com.heytaxi.passengerapp.R.bool.promo_code_enabled))
            },
            object : address.GetBookingAddressesUseCase {
                override suspend fun execute(): Result<fleet.BookingAddresses> = draftBooking().let { Result.ResultSuccess(fleet.BookingAddresses(it.origin, it.destination)) }
            },
            business,
            object : app.util.FareFormatter {
                override fun format(fare: fare.Fare): app.ui.fare.FareItem = app.ui.fare.FareItem(fareFormatter().format(fare.price))
            },
            object : formatter.DateFormatter {
                override fun format(date: org.threeten.bp.ZonedDateTime) =
                    date.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDateTime(org.threeten.bp.format.FormatStyle.SHORT))
            },
            object : app.util.PercentFormatter { override fun format(percent: Int?): String? = percent?.let { "$it%" } },
            object : app.util.PriceFormatter { override fun format(amount: Double?): String? = amount?.let { fareFormatter().format(it) } },
            off,
            object : settings.OfferSettings {},
            // A change of the route from the offer opens the address form (the coordinator's offer-address action).
            { type, isEnabled -> home.runOnUiThread { home.closeOffer() }; home.bookingCoordinator.setAddressFieldEnabled(type, isEnabled) },
            openNotes, openPayments, { openPreBookDateTimePicker(home) },
            { _, _ -> home.runOnUiThread { home.onBookingRequested() } },
            queued, openPayments, authorise, { openVerification(home) }, offerList, openCoupons,
            { home.runOnUiThread { home.supportFragmentManager.popBackStack() } },
        )
        // The flight details option opens the coordinator's flight tracker; its badge shows while the draft has a flight.
        viewModel.flightOptionSource = {
            app.ui.model.OptionCellModel(com.heytaxi.passengerapp.R.drawable.ic_clock, application.getString(com.heytaxi.passengerapp.R.string.flight_tracker_title),
                app.ui.model.BadgeModel(draftBooking().flightInfo != null)) { home.bookingCoordinator.showFareEstimate() }
        }
        viewModel.onCaltaRixSubmitted()
        // A business account's rides are charged to a department: its option opens the coordinator's department list and shows the one confirmed.
        viewModel.departmentOptionSource = {
            if (!business.isBusinessAccount()) null
            else app.ui.model.OptionCellModel(com.heytaxi.passengerapp.R.drawable.ic_business, viewModel.chargedDepartment?.name ?: application.getString(com.heytaxi.passengerapp.R.string.departments_title),
                app.ui.model.BadgeModel(viewModel.chargedDepartment != null)) { home.bookingCoordinator.showCancelPrompt() }
        }
        viewModel.onDepartmentSubmitted()
        viewModel.couponRepository = object : offer.SelectedCouponSource {
            override suspend fun fetch(): Result<com.belronex.core.data.model.coupon.Coupon> = pickedCoupon?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No coupon picked"))
        }
        joinGooglePay(viewModel, googlePay) {
            app.booking.mapper.toFetchFareRequest(draftBooking())?.let { body -> (api.safeCall { api.service.fetchFare(body) } as? network.NetworkResult.Success)?.body?.price }
        }
        return viewModel
    }

    /** The offer's view model kept in the booking home's store: the offer sheet and its option screens share it. */
    fun offerViewModelFactory(home: BookingActivity): ViewModelFactory<offer.OfferViewModelImpl> = ViewModelFactory(Provider { offerViewModel(home) })

    fun sharedOfferViewModel(home: BookingActivity): offer.OfferViewModelImpl =
        app.navigation.bridge.OfferViewModelResolver(home.viewModelStore, offerViewModelFactory(home)).invoke()

    /** The view models of the offer's option screens, which the booking home hosts over the offer. */
    fun injectOfferOption(fragment: androidx.fragment.app.Fragment, home: BookingActivity) {
        when (fragment) {
            is app.booking.notes.NotesDialogFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { notesViewModel(home) })
            is com.belronex.booking.presentation.paymentauthorization.PaymentAuthorizationFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { paymentAuthorizationViewModel(home) })
            is app.caltarix.FlightInfoDialogFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { flightInfoViewModel(home) })
            is app.departments.DepartmentsDialogFragment -> fragment.viewModelFactory = ViewModelFactory(Provider { departmentsViewModel(home) })
        }
    }

    // --- The offer's options and paying at booking: Google Pay at booking, verification ---

    @JvmField val googlePayApi: Provider<ServiceProvider<app.googlepay.GooglePayApi>> = DoubleCheck.provider(Provider {
        service(app.googlepay.GooglePayApi::class.java)
    })

    /** Whether the back end's features turn Google Pay on. */
    fun googlePayAvailable(): app.googlepay.GooglePayAvailable {
        val features = app.features.FeaturesConfigurationDataSource(app.features.FeaturesNetworkDataSource(service(app.features.FeaturesApi::class.java)))
        return object : app.googlepay.GooglePayAvailable {
            override suspend fun invoke() = features.isGooglePayEnabled()
        }
    }

    /** Google Pay as the booking's way to pay: chosen in the payment methods, its token exchanged at the back end. */
    fun googlePayAtBooking() = app.googlepay.GooglePayAtBooking(googlePayAvailable(), appPreferencesProvider.get(), defaultPaymentMethodUpdater(), googlePayApi.get())

    /** The offer's Google Pay prompt, which Book asks for while Google Pay pays without a token. */
    fun askForGooglePayToken(viewModel: offer.OfferViewModelImpl) {
        tasks.CoroutineLauncher.launch(app.util.ViewModelScopes.viewModelScope(viewModel), kotlinx.coroutines.Dispatchers.IO) {
            offer.RequestNativePayDialogContinuation(viewModel).invoke(this)
        }
    }

    /**
     * The offer's Google Pay: the prompt's flag (Google Pay chosen), Google Pay's payment sheet for
     * the offer's [fare], whose token the back end exchanges for the payment method that the booking
     * request then goes with; a sheet that gives no token (declined) books nothing.
     */
    fun joinGooglePay(viewModel: offer.OfferViewModelImpl, googlePay: app.googlepay.GooglePayAtBooking, fare: suspend () -> Double?) {
        val currency = contextProvider.get().application().getString(com.heytaxi.passengerapp.R.string.currency_iso_code)
        viewModel.onLoadStorage = googlePay
        viewModel.googlePayRepository = googlePay
        viewModel.paymentMethodSaver = googlePay
        viewModel.nativePayUseCase = { _ ->
            val token = googlepay.GooglePaySheet.requestPayment(fare(), currency)
            if (token == null) Outcome.OutcomeError(AccountsError("Google Pay gave no token"))
            else {
                kotlinx.coroutines.coroutineScope { offer.RequestGooglePayPaymentMethodContinuation(viewModel, token).invoke(this) }
                Outcome.OutcomeIdle
            }
        }
    }

    /** Book's "verification needed": the account's e-mail screen, where the address is verified (its message sent again). */
    fun openVerification(home: BookingActivity) = home.runOnUiThread {
        home.startActivity(Intent(home, com.belronex.passengerapp.presentation.profile.presentation.EmailActivity::class.java))
    }

    // --- The offer's options and paying at booking: flight details ---

    /**
     * The flight the passenger is picked up from, for the booking being made: airline, flight
     * number (Save only while it is one), the arrival time from the time picker, and terminal. Save
     * stores it on the booking draft (the booking request carries it); Skip and back leave the draft
     * as it is. Either way the offer's flight option follows.
     */
    fun flightInfoViewModel(home: BookingActivity): app.prebooking.PreBookingViewModel {
        val draft = bookingDraftStore.get()
        suspend fun draftBooking() = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
        val coordinator = home.bookingCoordinator
        val offer = sharedOfferViewModel(home)
        return app.prebooking.PreBookingViewModel(
            contextProvider.get().application(),
            object : app.timeformat.TimeFormatter {
                override fun format(time: org.threeten.bp.ZonedDateTime): String =
                    time.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT))
            },
            app.flightnumber.FlightNumberValidator(),
            object : app.bookingflight.GetBookingFlightInfoUseCase {
                override suspend fun execute(): Result<flight.FlightInfoModel> =
                    draftBooking().flightInfo?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No flight yet"))
            },
            object : app.bookingdate.GetBookingDateUseCase {
                override suspend fun execute(): Result<org.threeten.bp.ZonedDateTime> =
                    Result.ResultSuccess(draftBooking().pickupTime?.atZone(org.threeten.bp.ZoneId.systemDefault()) ?: org.threeten.bp.ZonedDateTime.now())
            },
            object : app.flightsave.SaveFlightInfoUseCase {
                override suspend fun save(flightInfo: flight.FlightInfoModel?): Outcome {
                    draft.invoke(draftBooking().copy(flightInfo = flightInfo))
                    return Outcome.OutcomeIdle
                }
            },
            app.navigation.bridge.CaltaRixSubmittedAction(offer),
            { time -> coordinator.goToTimePicker(time) },
            { coordinator.onCaltaRixDismissed() },
            app.navigation.bridge.CaltaRixSubmittedRef(offer),
            configRepository(),
        )
    }

    // --- The offer's options and paying at booking: department of a business account ---

    @JvmField val departmentsApi: Provider<ServiceProvider<app.departments.DepartmentsApi>> = DoubleCheck.provider(Provider {
        service(app.departments.DepartmentsApi::class.java)
    })

    /**
     * The departments of the business account, ten a page from the back end; the one confirmed is
     * handed to the offer (the ride is charged to it). An error shows its dialog and closes the list.
     */
    fun departmentsViewModel(home: BookingActivity): app.departments.DepartmentsViewModel {
        val api = departmentsApi.get()
        val coordinator = home.bookingCoordinator
        val offer = sharedOfferViewModel(home)
        return app.departments.DepartmentsViewModel(
            contextProvider.get().application(),
            object : paging.DepartmentPager {
                override suspend fun loadPage(page: Int): Result<paging.DepartmentPage> = when (val result = api.safeCall { api.service.getDepartments(page, 10) }) {
                    is network.NetworkResult.Success -> Result.ResultSuccess(paging.DepartmentPage(result.body?.departments.orEmpty(), result.body?.isLastPage ?: true))
                    is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
                }
            },
            object : usecase.ConfirmUseCase {
                override suspend fun execute(department: domain.DomainDepartment?): Outcome {
                    offer.chargedDepartment = department
                    return Outcome.OutcomeIdle
                }
            },
            configRepository(),
            app.navigation.bridge.OnDepartmentSubmittedRef(offer),
        ) { coordinator.onDepartmentsDismissed() }
    }

    // --- The offer's options and paying at booking: payment authorisation ---

    @JvmField val paymentStatusApi: Provider<ServiceProvider<paymentauthorization.PaymentStatusApi>> = DoubleCheck.provider(Provider {
        service(paymentauthorization.PaymentStatusApi::class.java)
    })

    /**
     * The authorisation of a booked payment: the card's authentication page (the back end's, for
     * the booking and its client secret) opens by intent, and the booking's payment status is read
     * from the back end. Authorised, the booking goes on as a requested one; back from a refusal or
     * failure, the offer opens again to pay another way.
     */
    fun paymentAuthorizationViewModel(home: BookingActivity): paymentauthorization.PaymentAuthorizationViewModel {
        val draft = bookingDraftStore.get()
        suspend fun bookingId() = (draft.get() as? restore.BookingLoadResult.Success)?.booking?.id
        val api = paymentStatusApi.get()
        val coordinator = home.bookingCoordinator
        return paymentauthorization.PaymentAuthorizationViewModel(
            contextProvider.get().application(),
            object : paymentauthorization.AuthorizationSource {
                override suspend fun redirect(paymentMethodId: String?, clientSecret: String?): Intent? {
                    val id = bookingId() ?: return null
                    val base = System.getProperty(ServiceProvider.BASE_URL_SETTING) ?: "https://api.service.example/"
                    return Intent(Intent.ACTION_VIEW, android.net.Uri.parse(base).buildUpon().appendEncodedPath("v1/payment-status/$id/authentication")
                        .appendQueryParameter("clientSecret", clientSecret).appendQueryParameter("paymentMethodId", paymentMethodId).build())
                }
            },
            object : paymentauthorization.RedirectHandler {
                override suspend fun handle(actionCode: Int, extras: Intent?): Outcome =
                    if (actionCode == android.app.Activity.RESULT_OK) Outcome.OutcomeIdle else Outcome.OutcomeError(AccountsError("The authentication page was left"))
            },
            object : paymentauthorization.PaymentAuthorizationStatusSource {
                override suspend fun getStatus(): app.result.PaymentStatusResult {
                    val id = bookingId() ?: return app.result.PaymentStatusResult.PaymentStatusFailure(AccountsError("No booking"))
                    return when (val result = api.safeCall { api.service.getPaymentStatus(id) }) {
                        is network.NetworkResult.Success -> app.result.PaymentStatusResult.PaymentStatusSuccess(
                            paymentauthorization.BookingPaymentState(id, paymentauthorization.paymentStatusOf(result.body?.status)))
                        is network.NetworkResult.Error -> app.result.PaymentStatusResult.PaymentStatusFailure(AccountsError(result.error.message, result.error.code))
                    }
                }
            },
            { home.onBookingRequested() },
            app.navigation.bridge.BackFromPaymentAuthorizationAction(coordinator),
            {
                // The draft goes back to what was booked: the route, offer, note and flight, the pickup time only of a ride booked for later.
                val b = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
                draft.invoke(app.booking.BookingModel(origin = b.origin, destination = b.destination, waypoints = b.waypoints, offer = b.offer, notes = b.notes, flightInfo = b.flightInfo,
                    pickupTime = b.pickupTime.takeIf { b.bookingStatus == app.booking.BookingStatusType.UPCOMING_BOOKING }, formResponse = b.formResponse))
                app.navigation.bridge.BackFromPaymentAuthorizationOnPreAuthErrorAction(coordinator).invoke()
                home.openOffer()
            },
        )
    }

    /**
     * The note to the driver for the booking being made, kept in the booking draft (the booking
     * request carries it) and at most 140 characters long; saved, the offer's notes option shows it.
     */
    fun notesViewModel(home: BookingActivity): app.booking.notes.NotesViewModel {
        val draft = bookingDraftStore.get()
        suspend fun draftBooking() = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
        return app.booking.notes.NotesViewModel(
            contextProvider.get().application(),
            object : app.booking.notes.NotesLoader {
                override suspend fun load(): Result<String> = draftBooking().notes?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No note yet"))
            },
            object : app.booking.notes.NotesSaver {
                override suspend fun save(notes: String): Outcome {
                    draft.invoke(draftBooking().copy(notes = notes.trim().ifEmpty { null }))
                    return Outcome.OutcomeIdle
                }
            },
            object : validation.PairingCodeValidator {
                override fun validate(text: String) = text.length <= 140
            },
            configRepository(),
            app.navigation.bridge.NotesSubmittedAction(sharedOfferViewModel(home)),
        ) { home.runOnUiThread { home.screenOverHome(app.booking.notes.NotesDialogFragment.TAG, app.booking.notes.NotesDialogFragment::class.java)?.dismiss() } }
    }

    // --- The offer's options and paying at booking: custom fields, the questions flow ---
    // (QuestionsFlowActivity, which AppComponent.3.kt's ActivityCImpl injects with id 11's provider)

    @JvmField val questionsApi: Provider<ServiceProvider<questions.QuestionsApi>> = DoubleCheck.provider(Provider {
        service(questions.QuestionsApi::class.java)
    })

    /** The offer whose Book opened the questions flow: the flow's answers go back to it. */
    @Volatile private var questionsOffer: java.lang.ref.WeakReference<offer.OfferViewModelImpl>? = null

    /** The booking questions that the account's configuration at the back end asks. */
    private suspend fun bookingQuestions(): Result<List<questions.Question>> {
        val api = questionsApi.get()
        return when (val result = api.safeCall { api.service.getCustomFields() }) {
            is network.NetworkResult.Success -> Result.ResultSuccess(result.body?.fields.orEmpty())
            is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
        }
    }

    /**
     * The offer's booking request, after the questions: where the account asks some that the
     * booking has no answers to yet, the coordinator's custom fields action opens the questions
     * flow and the request waits for it (the offer's closeCustomFields goes on with it).
     */
    fun customFieldsFirst(home: BookingActivity, sender: bookingrequest.BookingRequestSender, offer: () -> offer.OfferViewModelImpl) = object : bookingrequest.BookingRequestSender {
        override suspend fun execute(): booking.BookingResult {
            val asked = (bookingQuestions() as? Result.ResultSuccess)?.data.orEmpty()
            val draft = (bookingDraftStore.get().get() as? restore.BookingLoadResult.Success)?.booking
            if (asked.isEmpty() || draft?.formResponse != null) return sender.execute()
            questionsOffer = java.lang.ref.WeakReference(offer())
            home.bookingCoordinator.showPickupHint()
            return booking.BookingResult.Cancelled
        }
    }

    fun injectQuestionsFlowActivity(activity: com.belronex.passengerapp.presentation.questions.presentation.QuestionsFlowActivity) {
        activity.viewModelFactory = ViewModelFactory(Provider { questionsFlowViewModel(activity) })
    }

    /**
     * The questions flow: the account's questions; the answers are saved on the booking draft (the
     * booking request carries them) and handed to the offer (CustomFieldsSubmittedReference: save,
     * then close, which books). Dismissed (DataSourceModule's data source, through
     * OnQuestionsDismissedRef), the flow closes and the offer's Book stops waiting.
     */
    fun questionsFlowViewModel(activity: Activity): questions.QuestionsFlowViewModel {
        val application = contextProvider.get().application()
        val draft = bookingDraftStore.get()
        val offer = questionsOffer?.get()
        val source = object : questions.QuestionsSource {
            override suspend fun load() = bookingQuestions()
            override fun onQuestionsDismissed() {
                offer?.closeCustomFields()
                activity.finish()
            }
        }
        val tracker = object : analytics.AnalyticsTracker {
            override suspend fun track() = configRepository().track(object : AnalyticsEvent("questions_dismissed", "questions") {})
        }
        val dataSource = di.modules.DataSourceModule(injection.ModuleInstance(), { application }, { source }, { tracker }).get()
        return questions.QuestionsFlowViewModel(
            application, source, dataSource,
            { answers ->
                val booking = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
                draft.invoke(booking.copy(formResponse = app.booking.BookingModel.FormResponse(answers)))
            },
            offer?.let { app.navigation.bridge.CustomFieldsSubmittedReference(it) } ?: {},
            activity::finish,
        )
    }
    // --- end custom fields ---

    /** The side menu's view model, one per booking home: the menu sheet shares the activity's. */
    fun menuViewModelFactory(): ViewModelFactory<MenuViewModel> = ViewModelFactory(Provider { menuViewModel() })

    /**
     * The side menu. Its header is the passenger's profile at the back end (a business account,
     * type 2 or 3 there, shows its account). Its account row is another account signed in on this
     * device than the one in use: switching to it makes it the one bookings are made on and the
     * signed-in one; with none, the menu offers to add one. The e-mail check is not served by the
     * back end yet. The menu's entries are opened by the booking home; the flows of the router are
     * started by their class names.
     */
    fun menuViewModel(): MenuViewModel {
        val application = contextProvider.get().application()
        val accounts = accountRepository()
        val storage = secureStorage.get()
        val draft = bookingDraftStore.get()
        val notServed = AccountsError("Not served by the back end")
        val otherAccount = object : account.AccountRepository {
            override suspend fun getAccount(force: Boolean): Result<Account> {
                val id = (storage.get<String>("LOGGED_IN_USER_ID") as? Result.ResultSuccess)?.data
                val account = (accounts.getAccounts() as? Result.ResultSuccess)?.data?.firstOrNull { it.id != id }
                return account?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No other account signed in"))
            }
            override suspend fun sendEmailVerification(language: String): Outcome = Outcome.OutcomeError(notServed)
        }
        val switcher = object : booking.BookingRepository {
            override fun setAccount(account: Account?) {
                draft.setAccount(account)
                account?.let { storage.put("LOGGED_IN_USER_ID", it.id) }
            }
        }
        val profiles = userProfileRepository()
        val flows = object : ModelType {
            override fun navigate(flow: FlowDestination, bundle: Bundle?) {
                val intent = Intent().setClassName(application, flow.className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                bundle?.let { intent.putExtras(it) }
                try { application.startActivity(intent) } catch (e: ActivityNotFoundException) { throw FlowUnavailableException(flow.className) }
            }
        }
        val dialer = object : PhoneDialer {
            override fun dial(number: String) = application.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        val accountSwitch = object : AccountSwitchLauncher {
            override suspend fun launch() = flows.navigate(FlowDestinations.accountFlow)
        }
        val features = ResourceConfigurationDataSource(application)
        val promoCodes = object : Loader<Boolean> {
            override suspend fun load(): Result<Boolean> = when (val result = features.isPromoCodeEnabled()) {
                is Result.ResultSuccess -> Result.ResultSuccess(result.data == true)
                is Result.ResultError -> Result.ResultError(result.error)
            }
        }
        val tips = object : BooleanSource<Boolean> {
            override suspend fun get() = application.resources.getBoolean(com.heytaxi.passengerapp.R.bool.tips_enabled)
        }
        return MenuViewModel(
            application, HelpNavigatorImpl(application, flows, dialer, ModelHolder(flows), accountSwitch, AnalyticsLauncher(flows)),
            profiles, configRepository(), IsBusinessAccountUseCaseImpl(accountTypeProvider(profiles)), otherAccount, switcher,
            StandInLoginRepository(storage, activityProvider.get()), launchParams(),
            loginEnabledSource { isPersonalLoginEnabled() }, loginEnabledSource { isBusinessLoginEnabled() }, tips, promoCodes,
        )
    }
    // --- end booking ---

    // --- onboarding ---
    /** The onboarding flow: its steps in order, each with the flag that records it done. */
    fun onboardingViewModel(): onboarding.OnboardingViewModel = onboarding.OnboardingViewModel(
        contextProvider.get().application(),
        mapOf(
            onboarding.OnboardingStep.NAMES to namesOnboardingFlag(),
            onboarding.OnboardingStep.TERMS to termsOnboardingFlag(),
            onboarding.OnboardingStep.PAYMENT_METHOD to paymentMethodOnboardingFlag(),
        ),
        OnboardingPreferencesImpl(secureStorage.get()),
        launcherFlowCoordinator().routeHandler,
        ::onboardingStepViewModel,
    )

    fun namesOnboardingFlag(): onboarding.OnboardingFlag = onboarding.PreferenceOnboardingFlag(appPreferencesProvider.get(), "HAS_SEEN_NAMES_ONBOARDING")
    fun termsOnboardingFlag(): onboarding.OnboardingFlag = onboarding.PreferenceOnboardingFlag(appPreferencesProvider.get(), "HAS_SEEN_TC_ONBOARDING")
    fun paymentMethodOnboardingFlag(): onboarding.OnboardingFlag = onboarding.PreferenceOnboardingFlag(appPreferencesProvider.get(), "HAS_SEEN_PAYMENT_METHOD_ONBOARDING")

    /** The view model of one onboarding step; its callbacks lead back to the flow. */
    fun onboardingStepViewModel(flow: onboarding.OnboardingViewModel, step: onboarding.OnboardingStep): app.ui.util.StatusViewModel {
        val application = contextProvider.get().application()
        val tracker = analyticsTracker.get()
        return when (step) {
            onboarding.OnboardingStep.NAMES -> app.onboarding.names.OnboardingNameViewModel(
                application,
                app.validation.NameValidatorImpl(object : validation.PairingCodeValidator {
                    override fun validate(text: String) = text.isNotBlank()
                }),
                registration.RegisterUseCaseImpl(service(registration.RegistrationApi::class.java)),
                configRepository(),
                { flow.completeStep(step) },
                flow::requestDismiss,
            )
            onboarding.OnboardingStep.TERMS -> app.onboarding.terms.OnboardingTermsAndConditionsViewModel(
                application,
                OnboardingPreferencesImpl(secureStorage.get()),
                object : logging.EventLogger {
                    override suspend fun track(event: AnalyticsEvent) = tracker.track(event)
                },
                object : links.TermsLinkBuilder {
                    override fun getTermsUrl() = application.getString(com.heytaxi.passengerapp.R.string.terms_url)
                },
                { flow.completeStep(step) },
                launcherFlowCoordinator().routeHandler::handle,
                flow::requestDismiss,
            )
            onboarding.OnboardingStep.PAYMENT_METHOD -> {
                val flag = paymentMethodOnboardingFlag()
                app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel(
                    application,
                    googlePayAvailable(),
                    savedCardSource(),
                    flag,
                    defaultPaymentMethodUpdater(),
                    flag,
                    configRepository(),
                    flow::onAddCard,
                    flow::requestDismiss,
                ) { flow.completeStep(step) }
            }
        }
    }

    /**
     * Whether the user has a saved card: any of the account's saved payment methods at the back
     * end (each is a card); none known, or none to be had, offers the card row.
     */
    fun savedCardSource(): BooleanSource<Boolean> = object : BooleanSource<Boolean> {
        override suspend fun get() = (paymentMethodsRepository().getPaymentMethods() as? Result.ResultSuccess)?.data?.isNotEmpty() == true
    }

    /** Keeps the payment method the user picked as their default on the device. */
    fun defaultPaymentMethodUpdater(): app.payment.PaymentMethodUpdater {
        val preferences = appPreferencesProvider.get()
        return object : app.payment.PaymentMethodUpdater {
            override suspend fun invoke(params: app.payment.params.UpdateParams) =
                preferences.putString("DEFAULT_PAYMENT_METHOD_TYPE", params.paymentMethodType.name)
        }
    }

    // --- side-menu screens (about, profile, payment methods, promo codes, default tip) ---
    /** Opens a web page or mail address from the screen in front. */
    fun openUrl(url: String) {
        activityProvider.get().currentActivity()?.let { it.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) }
    }

    /** Opens a screen over the one in front. */
    fun openScreen(screen: Class<out Activity>) {
        activityProvider.get().currentActivity()?.let { it.startActivity(android.content.Intent(it, screen)) }
    }

    /** Closes the screen in front. */
    fun finishScreen() {
        activityProvider.get().currentActivity()?.finish()
    }

    /** Closes the screen in front with its job done (RESULT_OK), e.g. the add-card form once the card is saved. */
    fun finishScreenDone() {
        activityProvider.get().currentActivity()?.let { it.setResult(Activity.RESULT_OK); it.finish() }
    }

    /** A feedback action that opens the page [url] gives. */
    fun urlAction(url: () -> String): app.actions.ActionHandler = object : app.actions.ActionHandler {
        override fun toModel() = analytics.events.UrlEvent(url())
    }

    /** The build's environment: its type names it, its brand is the company's id in web addresses. */
    fun environment(): app.config.Environment {
        val info = applicationInfoRepository.get().getApplicationInfo()
        return object : app.config.Environment {
            override fun environmentName() = info.buildType
            override fun readableId() = info.brand
        }
    }

    /** The version line of the About screen, e.g. "Version 1.21.0 (24)". */
    fun versionPrompt(): prompts.StringPrompt = object : prompts.StringPrompt {
        override suspend fun prompt(): String {
            val info = applicationInfoRepository.get().getApplicationInfo()
            return contextProvider.get().application().getString(com.heytaxi.passengerapp.R.string.about_screen_text_version, info.versionName, info.buildNumber)
        }
    }

    /**
     * The passenger's profile, one copy for the signed-in account: what a screen saves (names,
     * e-mail, language) is what the others load next.
     */
    @JvmField val userProfileRepository: Provider<profile.UserProfileRepository> = Provider { profileRepository() }

    fun profileRepository(): profile.UserProfileRepositoryImpl {
        val id = (secureStorage.get().get<String>("LOGGED_IN_USER_ID") as? Result.ResultSuccess)?.data
        return profileOfAccount?.takeIf { it.first == id }?.second
            ?: profile.UserProfileRepositoryImpl(service(profile.ProfileApi::class.java)).also { profileOfAccount = id to it }
    }
    private var profileOfAccount: Pair<String?, profile.UserProfileRepositoryImpl>? = null

    /** The passenger's profile at the back end (GET /v1/profile; saveNames: PUT /v1/profile/names), kept after its first load. */
    fun userProfileRepository(): profile.UserProfileRepository = userProfileRepository.get()

    /** The account type the profile names (1 personal, 2 and 3 business). */
    fun accountTypeProvider(profiles: profile.UserProfileRepository = userProfileRepository()): app.util.AccountTypeProvider = object : app.util.AccountTypeProvider {
        override suspend fun getAccountType(force: Boolean) = when (val result = profiles.getUserProfile(force)) {
            is Result.ResultSuccess -> Result.ResultSuccess(app.util.AccountTypeProfile(app.util.AccountTypeInfo(result.data.account.type)))
            is Result.ResultError -> result
        }
    }

    /** Whether the passenger's e-mail address is verified, as the back end tells. */
    fun emailVerification(): app.repository.VerificationChecker = object : app.repository.VerificationChecker {
        override suspend fun check(): Result<Boolean> = when (val result = emailState()) {
            is Result.ResultSuccess -> Result.ResultSuccess(result.data.verified)
            is Result.ResultError -> result
        }
    }

    /** The communication languages on offer: those the back end writes to passengers in. */
    fun languages() = Languages(service(profile.ProfileApi::class.java))

    class Languages(val api: ServiceProvider<profile.ProfileApi>) : preferences.Preferences, language.PairingCodeValidator, language.LanguageSource {
        override suspend fun execute(): Result<List<java.util.Locale>> = when (val result = api.safeCall { api.service.getLanguages() }) {
            is network.NetworkResult.Success -> Result.ResultSuccess(result.body.orEmpty().map { java.util.Locale.forLanguageTag(it) })
            is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
        }
        override suspend fun getLocales() = (execute() as? Result.ResultSuccess)?.data.orEmpty()
        override fun isSupported(languageTag: String) = java.util.Locale.forLanguageTag(languageTag).language.isNotEmpty()
    }

    // --- account: names, e-mail, communication language (the profile's rows) ---
    /** Names as onboarding takes them: neither may be blank. */
    fun personNameValidator(): app.validation.NameValidator = app.validation.NameValidatorImpl(object : validation.PairingCodeValidator {
        override fun validate(text: String) = text.isNotBlank()
    })

    /** Edit names: saved at the back end, then back to the profile, which loads them again. */
    fun editNamesViewModel() = app.profile.editnames.EditNamesViewModel(
        contextProvider.get().application(),
        personNameValidator(),
        userProfileRepository.get(),
        object : app.navigation.Navigator {
            override suspend fun navigate(params: NavigationParams) = Unit
        },
        configRepository(),
        ::finishScreenOnMain,
        ::finishScreen,
    )

    /** Closes the screen in front, from whichever thread a screen's callback runs on. */
    fun finishScreenOnMain() {
        activityProvider.get().currentActivity()?.let { it.runOnUiThread(it::finish) }
    }

    /** The communication language: the back end's languages, the profile's one picked; saved there. */
    fun communicationLanguageViewModel(): fenvolia.FenvoLiaViewModel {
        val profiles = profileRepository()
        return fenvolia.FenvoLiaViewModel(
            contextProvider.get().application(),
            configRepository(),
            languages(),
            object : languageupdate.LanguageUpdater {
                override suspend fun update(language: String) = profiles.saveProfile { saveLanguage(profile.ProfileApi.LanguageChange(language)) }
            },
            object : localization.LocaleProvider {
                override suspend fun execute(): Result<java.util.Locale> = when (val result = profiles.getUserProfile(true)) {
                    is Result.ResultSuccess -> result.data.personal.locale?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No language set"))
                    is Result.ResultError -> result
                }
            },
            ::finishScreenOnMain,
        )
    }
    /** The passenger's e-mail address and whether it is verified, from the back end. */
    suspend fun emailState(): Result<profile.ProfileApi.EmailState> {
        val api = service(profile.ProfileApi::class.java)
        return when (val result = api.safeCall { api.service.getEmail() }) {
            is network.NetworkResult.Success -> result.body?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No e-mail state"))
            is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
        }
    }

    /** An address: something@domain.tld, without spaces (the form the back end takes). */
    fun emailValidator(): app.repository.EmailValidator = object : app.repository.EmailValidator {
        override fun validate(text: String): Result<String> = text.trim().let {
            if (Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it)) Result.ResultSuccess(it) else Result.ResultError(AccountsError("Not an e-mail address"))
        }
    }

    /** The signed-in account with its e-mail verification as the back end tells, and the verification message it sends. */
    fun emailAccount(): account.AccountRepository = object : account.AccountRepository {
        override suspend fun getAccount(force: Boolean): Result<app.account.Account> {
            val id = (secureStorage.get().get<String>("LOGGED_IN_USER_ID") as? Result.ResultSuccess)?.data
                ?: return Result.ResultError(AccountsError("No account signed in"))
            return when (val result = emailState()) {
                is Result.ResultSuccess -> Result.ResultSuccess(app.account.Account(id, emailVerified = result.data.verified))
                is Result.ResultError -> result
            }
        }
        override suspend fun sendEmailVerification(language: String): Outcome {
            val api = service(profile.ProfileApi::class.java)
            return when (val result = api.safeCall { api.service.sendEmailVerification(profile.ProfileApi.VerificationRequest(language)) }) {
                is network.NetworkResult.Success -> Outcome.OutcomeIdle
                is network.NetworkResult.Error -> Outcome.OutcomeError(AccountsError(result.error.message, result.error.code))
            }
        }
    }

    /** The e-mail screen: the address, its verification banner, save, and the verification message sent again. */
    fun emailViewModel(): presentation.EmailViewModel {
        val profiles = profileRepository()
        return presentation.EmailViewModel(
            contextProvider.get().application(),
            emailValidator(),
            object : app.repository.UserRepository {
                override suspend fun fetchUser(force: Boolean): Result<app.repository.UserEmail> = when (val result = emailState()) {
                    is Result.ResultSuccess -> Result.ResultSuccess(app.repository.UserEmail(result.data.email))
                    is Result.ResultError -> result
                }
            },
            object : app.repository.EmailUpdater {
                override suspend fun update(email: String?) = profiles.saveProfile { saveEmail(profile.ProfileApi.EmailState(email.orEmpty().trim())) }
            },
            emailVerification(),
            configRepository(),
            emailverify.SendEmailVerificationUseCaseImpl(emailAccount()),
            ::finishScreenOnMain,
            ::finishScreen,
        )
    }
    // --- push messages ---
    /** Sets the messaging service's members: a new token goes to the back end, a message becomes a notification. */
    fun injectMessagingService(service: com.belronex.passengerapp.service.PassengerAppMessagingService) {
        service.pushTokenUpdater = pushregistration.PushTokenUpdater(pushTokenRepository())
        service.notificationPresenter = notifications.NotificationPresenter(contextProvider.get().application())
    }

    /** The device's push token, registered with the back end for the signed-in passenger. */
    fun pushTokenRepository(): pushregistration.PushTokenRepository = object : pushregistration.PushTokenRepository {
        override suspend fun save(token: String): Outcome {
            val api = service(profile.ProfileApi::class.java)
            return when (val result = api.safeCall { api.service.savePushToken(profile.ProfileApi.PushToken(token)) }) {
                is network.NetworkResult.Success -> Outcome.OutcomeIdle
                is network.NetworkResult.Error -> Outcome.OutcomeError(AccountsError(result.error.message, result.error.code))
            }
        }
    }
    // --- end account ---

    val paymentMethodsApi: Provider<ServiceProvider<addpaymentmethod.PaymentMethodsApi>> = DoubleCheck.provider(Provider {
        service(addpaymentmethod.PaymentMethodsApi::class.java)
    })

    fun paymentMethodsRepository(): addpaymentmethod.PaymentMethodsRepository = addpaymentmethod.PaymentMethodsRepositoryImpl(paymentMethodsApi.get())

    /**
     * The card provider: the back end tells what the account may do with cards; confirming a card
     * (3-D Secure) is the provider SDK's, whose stand-in confirms nothing.
     */
    fun paymentGateway(): app.payment.confirm.PaymentGateway = object : app.payment.confirm.PaymentGateway {
        override suspend fun confirm(paymentMethodId: String, requestCode: Int, intent: android.content.Intent): app.result.Outcome =
            app.result.Outcome.OutcomeError(AccountsError("The card provider confirmed nothing"))
        override suspend fun getSettings(): Result<app.payment.confirm.Settings> = paymentMethodsApi.get().let { api ->
            when (val result = api.safeCall { api.service.getSettings() }) {
                is network.NetworkResult.Success -> result.body?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No settings"))
                is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
            }
        }
    }

    /** The card confirmed last is the one to pay with. */
    fun paymentMethodStore(): app.payment.confirm.PaymentMethodStore = object : app.payment.confirm.PaymentMethodStore {
        override suspend fun save(paymentMethodId: String) { secureStorage.get().put("PAYMENT_METHOD_ID", paymentMethodId) }
    }

    /** Every country, by its name in the device's language. */
    fun countries(): app.locale.CountryListSource = object : app.locale.CountryListSource {
        override suspend fun loadCountries(): Result<List<java.util.Locale>> =
            Result.ResultSuccess(java.util.Locale.getISOCountries().map { java.util.Locale("", it) }.sortedBy { it.displayCountry })
    }

    /** Amounts as shown: money in [currency], in the device's number format ("€2.00"), percentages as "10%"; null gives "". */
    class AmountFormats(private val currency: java.util.Currency) : app.tips.usecase.ValueFormatter, formatter.DecimalAmountFormatter, app.tips.usecase.IntFormatter, formatter.IntegerAmountFormatter {
        override fun format(value: Double?): String = value?.let { amount -> java.text.NumberFormat.getCurrencyInstance().also { it.currency = currency }.format(amount) } ?: ""
        override fun format(value: Int?): String = value?.let { "$it%" } ?: ""
    }

    fun couponsRepository() = repository.CouponsRepositoryImpl(
        service(repository.CouponsApi::class.java))

    fun tipRepository() = app.tips.repository.TipRepositoryImpl(
        service(app.tips.repository.TipsApi::class.java))

    /** Logging out signs the accounts out on this device and starts the app over. */
    fun sessionStore(): session.SessionStore = object : session.SessionStore {
        override suspend fun onLogoutRequested() = analyticsTracker.get().track(analytics.events.LogOutSelectedEvent)
        override fun logout() {
            accountRepository().clearLoggedInUser()
            val application = contextProvider.get().application()
            application.startActivity(android.content.Intent(application, LauncherActivity::class.java)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    // --- history and favourites ---
    @JvmField val bookingsApi: Provider<ServiceProvider<app.history.list.BookingsApi>> = DoubleCheck.provider(Provider {
        service(app.history.list.BookingsApi::class.java)
    })

    fun historyRepository(active: Boolean = false): app.history.list.HistoryRepository = app.history.list.RemoteHistoryRepository(bookingsApi.get(), active)

    /** Dates and times of the history rows, in the device's locale. */
    fun historyDateFormatter(style: (org.threeten.bp.format.FormatStyle) -> org.threeten.bp.format.DateTimeFormatter) =
        object : app.history.list.TimeFormatter {
            override fun format(dateTime: org.threeten.bp.LocalDateTime): String = dateTime.format(style(org.threeten.bp.format.FormatStyle.MEDIUM))
        }

    /** Money and percentages as shown, money in the app's currency (R.string.currency_iso_code) wherever it shows. */
    fun amountFormats() = AmountFormats(java.util.Currency.getInstance(contextProvider.get().application().getString(com.heytaxi.passengerapp.R.string.currency_iso_code)))

    /** Amounts in the currency of the app's resources. */
    fun fareFormatter(): app.tips.usecase.ValueFormatter = amountFormats()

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
            app.history.list.HistoryListActiveBookingsViewModel(application, historyRepository(active = true), timeFormatter, dateFormatter, fareFormatter(), addressFormatter, open, open, { openActiveHistoryBooking(activities, it) }, configRepository()),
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

    // --- the bookings flow's navigator (app.booking.flow.BookingFlowNavigator) ---
    /**
     * The bookings (history) flow's navigator: a booking's details or its pre-booking details in the
     * history screen in front, the pre-booking's edit screen, the live ride on the booking
     * home, the date picker, a new favourite, back, the end of the flow, and a ride put into the
     * calendar. The custom cancellation reason of the history's confirmation is not built.
     */
    fun bookingFlowNavigator(): app.booking.flow.BookingFlowNavigator = object : app.booking.flow.BookingFlowNavigator {
        val activities = activityProvider.get()
        val back = { (activities.currentActivity() as? androidx.activity.ComponentActivity)?.let { it.runOnUiThread { it.onBackPressedDispatcher.onBackPressed() } }; Unit }
        override fun goToHistoryDetails(booking: app.booking.BookingModel) = openHistoryDetails(activities, booking)
        override fun goToHistoryPrebookingDetails(booking: app.booking.BookingModel) = openActiveHistoryBooking(activities, booking)
        override fun goToHistoryEditPrebooking() = openPrebookingChange(preparedPrebooking?.id, {}, back)
        override fun goToHistoryConfirmationCustomCancellationReason() = Unit
        override suspend fun goToElnoVia(booking: app.booking.BookingModel?) = openScreen(BookingActivity::class.java)
        override suspend fun goToDatePicker(date: org.threeten.bp.ZonedDateTime?, maxDate: org.threeten.bp.ZonedDateTime?): Result<org.threeten.bp.ZonedDateTime?> =
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { launcher.DateTimePickerDialogsImpl(activities).showDatePicker(date, maxDate) }
        override fun goToCreateFavourite(params: navigation.NavigationParams.CreateFavouriteParams) {
            activities.currentActivity()?.let {
                it.startActivity(android.content.Intent(it, com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity::class.java).putExtra(navigationParamsExtra, params))
            }
        }
        override fun onDestinationAddressDismissed() = back()
        override fun onBackFromCancellationReasons() = back()
        override suspend fun onBackFromHistoryConfirmation() = back()
        override fun end() = finishScreen()
        override fun addToCalendar(event: app.calendar.CalendarEvent) = this@AppComponent.addToCalendar(event)
    }

    /** Puts a ride into the calendar through the bookings flow's navigator (app.callbacks.AddToCalendarAdapter). */
    fun addToCalendarThroughNavigator(): (app.calendar.CalendarEvent) -> Outcome = app.callbacks.AddToCalendarAdapter(bookingFlowNavigator())::invoke
    // --- end the bookings flow's navigator ---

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
        service(app.favourites.FavouritesApi::class.java)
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
            analyticsTracker.get(),
        )
    }

    @JvmField val placesApi: Provider<ServiceProvider<app.addresssearch.PlacesApi>> = DoubleCheck.provider(Provider {
        service(app.addresssearch.PlacesApi::class.java)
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

    // --- pre-booking: book for later, its confirmation, pre-bookings in history ---
    /** How many days ahead a ride may be booked for; the back end refuses a later pickup too. */
    @JvmField val preBookingMaxDays = 7L

    /** Whether the offer offers booking for later (the app's pre_booking_enabled setting). */
    fun preBookingFlag(): BooleanSource<Boolean> = object : BooleanSource<Boolean> {
        override suspend fun get() = ResourceConfigurationDataSource(contextProvider.get().application()).isPreBookingEnabled()
    }

    /** A ride booked for later: its pickup is still ahead and no driver has it yet. */
    fun isPrebooking(booking: app.booking.BookingModel?): Boolean =
        booking?.driver == null && booking?.pickupTime?.isAfter(org.threeten.bp.LocalDateTime.now()) == true

    fun dateLabelFormatter(formatter: org.threeten.bp.format.DateTimeFormatter) = object : app.booking.date.DateLabelFormatter {
        override fun format(dateTime: org.threeten.bp.LocalDateTime): String = dateTime.format(formatter)
    }
    fun preBookDateFormatter() = dateLabelFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM))
    fun preBookTimeFormatter() = dateLabelFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT))
    fun preBookFareFormatter() = object : app.util.FareFormatter {
        override fun format(fare: fare.Fare): app.ui.fare.FareItem = app.ui.fare.FareItem(fareFormatter().format(fare.price))
    }

    /** The booking the pre-booking screens work on (their BookingUseCase), for its edit. */
    @Volatile var preparedPrebooking: app.booking.BookingModel? = null
    fun prebookingHolder() = object : app.booking.BookingUseCase {
        override suspend fun prepareBooking(booking: app.booking.BookingModel) { preparedPrebooking = booking }
    }

    /** The fare of a booking's offer on its route, from the back end. */
    suspend fun prebookingFare(booking: app.booking.BookingModel): Result<fare.Fare> {
        val api = offersApi.get()
        val body = app.booking.mapper.toFetchFareRequest(booking) ?: return Result.ResultError(AccountsError("The booking has no offer or route"))
        return when (val result = api.safeCall { api.service.fetchFare(body) }) {
            is network.NetworkResult.Success -> result.body?.let { answer ->
                Result.ResultSuccess(fare.Fare(type = fare.FareType.values().firstOrNull { it.name == answer.type }, price = answer.price))
            } ?: Result.ResultError(AccountsError("No fare"))
            is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
        }
    }

    /** Puts a pre-booked ride into the user's calendar app: an insert intent with its title, place and pickup time. */
    fun addToCalendar(event: app.calendar.CalendarEvent): Outcome {
        val activity = activityProvider.get().currentActivity() ?: return Outcome.OutcomeError(AccountsError("No screen in front"))
        val intent = Intent(Intent.ACTION_INSERT, android.provider.CalendarContract.Events.CONTENT_URI)
            .putExtra(android.provider.CalendarContract.Events.TITLE, event.title)
            .putExtra(android.provider.CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(android.provider.CalendarContract.Events.EVENT_LOCATION, event.pickupAddress?.description)
        event.pickupTime?.let {
            intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.atZone(org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli())
        }
        return try {
            activity.startActivity(intent)
            Outcome.OutcomeIdle
        } catch (e: ActivityNotFoundException) {
            Outcome.OutcomeError(AccountsError("No calendar app"))
        }
    }

    /** Opens the date and time picker over the offer (the offer's book-later option). */
    fun openPreBookDateTimePicker(home: BookingActivity) {
        home.runOnUiThread {
            if (home.supportFragmentManager.findFragmentByTag(com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment.TAG) == null) {
                com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment().show(home.supportFragmentManager, com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment.TAG)
            }
        }
    }

    fun preBookDateTimePickerViewModelFactory(home: BookingActivity) = ViewModelFactory(Provider { preBookDateTimePickerViewModel(home) })

    /**
     * The date and time picker of a new booking: it starts from the draft's pickup time, or now and
     * a quarter of an hour while it has none; the date picker keeps to today up to
     * preBookingMaxDays ahead; Confirm writes the picked time into the draft and the offer shows
     * it, "as soon as possible" clears it; cancelling changes nothing.
     */
    internal fun preBookDateTimePickerViewModel(home: BookingActivity): app.prebooking.PreBookDateTimePickerViewModel {
        val draft = bookingDraftStore.get()
        suspend fun draftBooking() = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
        val pickers: launcher.DateTimePickerDialogs = launcher.DateTimePickerDialogsImpl(activityProvider.get())
        val zone = org.threeten.bp.ZoneId.systemDefault()
        fun Result<org.threeten.bp.ZonedDateTime>.local(): Result<org.threeten.bp.LocalDateTime> = when (this) {
            is Result.ResultSuccess -> Result.ResultSuccess(data.withZoneSameInstant(zone).toLocalDateTime())
            is Result.ResultError -> Result.ResultError(error)
        }
        val sheet = { home.screenOverHome(com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment.TAG, com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment::class.java) }
        val offer = (home.supportFragmentManager.fragments.firstOrNull { it is com.belronex.booking.presentation.offer.OfferFragment } as? com.belronex.booking.presentation.offer.OfferFragment)?.viewModel
        return app.prebooking.PreBookDateTimePickerViewModel(
            contextProvider.get().application(), preBookDateFormatter(), preBookTimeFormatter(),
            { date, max -> pickers.showDatePicker(date?.atZone(zone), max?.atZone(zone)).local() },
            { time -> pickers.showTimePicker(time?.atZone(zone)).local() },
            object : app.booking.date.FetchDateUseCase {
                override suspend fun execute(): Result<org.threeten.bp.LocalDateTime> =
                    draftBooking().pickupTime?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("Picked up as soon as possible"))
            },
            object : app.booking.date.GetMaxDateUseCase {
                override suspend fun execute(): Result<org.threeten.bp.LocalDateTime> = Result.ResultSuccess(org.threeten.bp.LocalDateTime.now().plusDays(preBookingMaxDays))
            },
            object : app.booking.date.SaveDateUseCase {
                override suspend fun execute(dateTime: org.threeten.bp.LocalDateTime?): Outcome {
                    // A pickup is picked to the minute; the default (now and a quarter of an hour) has seconds too.
                    draft.invoke(draftBooking().copy(pickupTime = dateTime?.truncatedTo(org.threeten.bp.temporal.ChronoUnit.MINUTES)))
                    return Outcome.OutcomeIdle
                }
            },
            configRepository(),
            // Saved: the offer under the sheet reads the booking's pickup time again.
            offer?.let { app.navigation.bridge.OnDateSelectedRef(it) } ?: {},
            // Done or cancelled: the sheet closes.
            { sheet()?.takeIf { it.isAdded }?.dismissAllowingStateLoss() },
        )
    }

    /**
     * Called by the booking home once a booking was requested: a ride booked for later gets its
     * confirmation sheet (true) instead of the ride tracking (false).
     */
    fun showPrebookingConfirmation(home: BookingActivity): Boolean {
        val booking = kotlinx.coroutines.runBlocking { (bookingDraftStore.get().get() as? restore.BookingLoadResult.Success)?.booking }
        if (!isPrebooking(booking)) return false
        home.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, com.belronex.booking.presentation.prebooking.PrebookingConfirmationFragment(), com.belronex.booking.presentation.prebooking.PrebookingConfirmationFragment.TAG)
            .commit()
        return true
    }

    fun prebookingConfirmationViewModelFactory(home: BookingActivity) = ViewModelFactory(Provider { prebookingConfirmationViewModel(home) })

    /**
     * The confirmation of a booking just booked for later, as the back end keeps it: its route,
     * time, vehicle, payment and fare, add to calendar; closing it brings the home back to its
     * start.
     */
    fun prebookingConfirmationViewModel(home: BookingActivity): app.prebooking.PrebookingConfirmationViewModel {
        val draft = bookingDraftStore.get()
        suspend fun booked() = (draft.get() as? restore.BookingLoadResult.Success)?.booking?.takeIf { it.id != null }
        lateinit var confirmation: app.prebooking.PrebookingConfirmationViewModel
        val close: suspend () -> Unit = {
            draft.invoke(app.booking.BookingModel(origin = booked()?.origin))
            home.runOnUiThread {
                home.supportFragmentManager.findFragmentByTag(com.belronex.booking.presentation.prebooking.PrebookingConfirmationFragment.TAG)
                    ?.let { home.supportFragmentManager.beginTransaction().remove(it).commit() }
                home.onRideEnded()
            }
        }
        return app.prebooking.PrebookingConfirmationViewModel(
            contextProvider.get().application(), preBookDateFormatter(), preBookTimeFormatter(), preBookFareFormatter(), prebookingHolder(),
            // Edit: the edit screen; once saved the confirmation shows the booking again, once cancelled it closes.
            { openPrebookingChange(preparedPrebooking?.id, { confirmation.fetchPreBooking() }, { kotlinx.coroutines.runBlocking { close() } }) },
            addToCalendarThroughNavigator(),
            close,
            object : paymentstatus.PaymentStatusSource {
                override suspend fun getPaymentStatus(): paymentstatus.PaymentStatusResult {
                    val id = booked()?.id ?: return paymentstatus.PaymentStatusResult.PaymentStatusFailure(AccountsError("No booking"))
                    return when (val result = historyRepository(true).getBooking(id)) {
                        is Result.ResultSuccess -> paymentstatus.PaymentStatusResult.PaymentStatusSuccess(result.data)
                        is Result.ResultError -> paymentstatus.PaymentStatusResult.PaymentStatusFailure(result.error)
                    }
                }
            },
            object : details.FetchConfirmationDetails {
                override suspend fun fetchConfirmationDetails(): Result<fare.Fare> =
                    booked()?.let { prebookingFare(it) } ?: Result.ResultError(AccountsError("No booking"))
            },
            configRepository(),
        ).also { confirmation = it }
    }

    /** From the history's active tab: a ride booked for later opens its pre-booking details, any other its booking details. */
    fun openActiveHistoryBooking(activities: ActivityProvider, booking: app.booking.BookingModel) {
        if (!isPrebooking(booking)) return openHistoryDetails(activities, booking)
        val activity = activities.currentActivity() as? androidx.fragment.app.FragmentActivity ?: return
        val bookingId = booking.id ?: return
        activity.runOnUiThread {
            (activity.supportFragmentManager.findFragmentById(com.heytaxi.passengerapp.R.id.activity_history_nav_host) as? androidx.navigation.fragment.NavHostFragment)
                ?.navController?.navigate(com.heytaxi.passengerapp.R.id.action_historyListFragment_to_historyPrebookingDetailsFragment, android.os.Bundle().apply { putString("bookingId", bookingId) })
        }
    }

    fun historyPrebookingDetailsViewModelFactory() = ViewModelFactory(Provider { historyPrebookingDetailsViewModel() })

    /**
     * A pre-booking's details in the history: the booking as the back end keeps it, with its fare,
     * add to calendar; back returns to the list.
     */
    fun historyPrebookingDetailsViewModel(): app.prebooking.history.HistoryPrebookingDetailsViewModel {
        val back: suspend () -> Unit = {
            (activityProvider.get().currentActivity() as? androidx.activity.ComponentActivity)?.let { it.runOnUiThread { it.onBackPressedDispatcher.onBackPressed() } }
        }
        lateinit var details: app.prebooking.history.HistoryPrebookingDetailsViewModel
        return app.prebooking.history.HistoryPrebookingDetailsViewModel(
            contextProvider.get().application(), preBookDateFormatter(), preBookTimeFormatter(), preBookFareFormatter(), prebookingHolder(),
            // Edit: the edit screen; once saved the details show the booking again, once cancelled back returns to the list.
            { openPrebookingChange(details.bookingId, { details.fetchPreBooking() }, { kotlinx.coroutines.runBlocking { back() } }) },
            addToCalendarThroughNavigator(),
            back,
            object : app.common.FetchBookingUseCase {
                override suspend fun execute(bookingId: String): Result<app.booking.BookingModel> = historyRepository(true).getBooking(bookingId)
            },
            object : app.common.FetchFareUseCase {
                override suspend fun execute(booking: app.booking.BookingModel): Result<fare.Fare> = prebookingFare(booking)
            },
            configRepository(),
        ).also { details = it }
    }

    // The change of a ride booked for later: PreBookEditViewModel, on the first
    // commit's EditPrebookingViewModel, in PrebookingEditFragment over the screen that opened it.
    // Its use cases work on the booking as changed so far (PrebookingEdit); only Save sends it.
    @JvmField val prebookingUpdateApi: Provider<ServiceProvider<app.booking.PrebookingUpdateApi>> = DoubleCheck.provider(Provider {
        service(app.booking.PrebookingUpdateApi::class.java)
    })

    /**
     * The pre-booking being changed: the booking as changed so far (null until it is loaded), the
     * addresses last picked in the search, the stop being searched for; and what the screen that
     * opened the change does once it is saved, or the booking cancelled.
     */
    class PrebookingEdit(val bookingId: String, val onSaved: () -> Unit, val onCancelled: () -> Unit) {
        @Volatile var booking: app.booking.BookingModel? = null
        @Volatile var picked = app.address.lookup.AddressLookupModel()
        @Volatile var viaId: String? = null
    }

    @Volatile private var prebookingEdit: PrebookingEdit? = null

    /** Opens the change of the ride booked for later [bookingId] over the screen in front. */
    fun openPrebookingChange(bookingId: String?, onSaved: () -> Unit, onCancelled: () -> Unit) {
        val activity = activityProvider.get().currentActivity() as? androidx.fragment.app.FragmentActivity ?: return
        bookingId ?: return
        activity.runOnUiThread {
            if (activity.supportFragmentManager.findFragmentByTag(app.prebooking.history.PrebookingEditFragment.TAG) == null) {
                prebookingEdit = PrebookingEdit(bookingId, onSaved, onCancelled)
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, app.prebooking.history.PrebookingEditFragment(), app.prebooking.history.PrebookingEditFragment.TAG)
                    .addToBackStack(app.prebooking.history.PrebookingEditFragment.TAG)
                    .commit()
            }
        }
    }

    /** Sends the changed booking to the back end; its refusal codes tell which result it came to. */
    suspend fun updatePrebooking(booking: app.booking.BookingModel): app.booking.command.BookingCommand {
        val api = prebookingUpdateApi.get()
        val id = booking.id ?: return app.booking.command.BookingCommand.Failed
        val body = app.booking.mapper.toCreateBookingBody(booking, booking.paymentMethod?.id).body
        return when (val result = api.safeCall { api.service.updateBooking(id, body) }) {
            is network.NetworkResult.Success -> app.booking.command.BookingCommand.Saved
            is network.NetworkResult.Error -> when (result.error.code) {
                "BOOKING-PREBOOK-COUNT" -> app.booking.command.BookingCommand.CountError
                "BOOKING-PREBOOK-DATE" -> app.booking.command.BookingCommand.DateError
                "BOOKING-PREBOOK-COVERAGE" -> app.booking.command.BookingCommand.NoCoverage
                "BOOKING-PREBOOK-UNCHANGED" -> app.booking.command.BookingCommand.Unchanged
                else -> app.booking.command.BookingCommand.Failed
            }
        }
    }

    fun prebookingEditViewModelFactory(screen: app.prebooking.history.PrebookingEditFragment) = ViewModelFactory(Provider { prebookingEditViewModel(screen) })

    /**
     * The change of a ride booked for later: the booking as the back end keeps it, loaded once; the
     * date through the date and time picker, pickup, destination and stops through the address
     * search, the vehicle matched among the fleets' offers, the fare for the changed booking; Save
     * sends it (PUT /v1/bookings/{id}) and tells the result; Cancel pre-booking cancels it once
     * confirmed; back puts the booking back as it was loaded.
     */
    fun prebookingEditViewModel(screen: app.prebooking.history.PrebookingEditFragment): app.prebooking.history.PreBookEditViewModel {
        val edit = prebookingEdit ?: PrebookingEdit("", {}, {})
        val offers = offersApi.get()
        val close = {
            screen.activity?.runOnUiThread {
                // At once, so that a back press after it (the details closing) reaches the screen under it.
                if (screen.isAdded) screen.parentFragmentManager.popBackStackImmediate(app.prebooking.history.PrebookingEditFragment.TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            Unit
        }
        val dateTimeFormatter = object : app.format.DateTimeFormatter {
            override fun format(dateTime: org.threeten.bp.LocalDateTime) = "${preBookDateFormatter().format(dateTime)} ${preBookTimeFormatter().format(dateTime)}"
        }
        return app.prebooking.history.PreBookEditViewModel(
            application = contextProvider.get().application(),
            dispatchers = dateTimeFormatter,
            bookingProvider = object : app.data.booking.BookingRepository {
                override suspend fun cancel(bookingId: String): Outcome = when (val result = offers.safeCall { offers.service.cancelBooking(bookingId) }) {
                    is network.NetworkResult.Success -> Outcome.OutcomeIdle
                    is network.NetworkResult.Error -> Outcome.OutcomeError(AccountsError(result.error.message, result.error.code))
                }
            },
            placesRepository = object : app.data.address.AddressRepository {
                override suspend fun execute(): app.booking.command.BookingCommand =
                    edit.booking?.let { updatePrebooking(it) } ?: app.booking.command.BookingCommand.Failed
            },
            fareUseCase = object : app.data.offer.OfferRemoteSource {
                override suspend fun getOffers(): app.vehicle.VehicleTypesResult = when (val result = offers.safeCall { offers.service.getFleets() }) {
                    is network.NetworkResult.Success -> app.vehicle.VehicleTypesResult.Success(app.vehicle.VehicleTypes(result.body.orEmpty().map { fleet ->
                        app.vehicle.VehicleTypeGroup(fleet.name, fleet.offers.orEmpty().mapNotNull { app.booking.mapper.toDomainOffer(it) })
                    }))
                    is network.NetworkResult.Error -> app.vehicle.VehicleTypesResult.Error
                }
            },
            updateBookingUseCase = object : paymentstatus.PaymentStatusSource {
                override suspend fun getPaymentStatus(): paymentstatus.PaymentStatusResult {
                    edit.booking?.let { return paymentstatus.PaymentStatusResult.PaymentStatusSuccess(it) }
                    return when (val result = historyRepository(true).getBooking(edit.bookingId)) {
                        is Result.ResultSuccess -> paymentstatus.PaymentStatusResult.PaymentStatusSuccess(result.data.also { edit.booking = it })
                        is Result.ResultError -> paymentstatus.PaymentStatusResult.PaymentStatusFailure(result.error)
                    }
                }
            },
            saveFlightUseCase = object : app.address.lookup.AddressLookupUseCase {
                override suspend fun lookup(): Result<app.address.lookup.AddressLookupModel> = Result.ResultSuccess(edit.picked)
            },
            vehicleSelectionUseCase = object : app.flight.required.FlightInfoRequiredUseCase {
                // An airport pickup asks for the flight.
                override suspend fun isRequired(address: com.belronex.core.domain.model.address.DomainAddress?): Result<Boolean> =
                    Result.ResultSuccess(address?.types.orEmpty().contains("airport"))
            },
            editOptionsFetcher = object : app.booking.update.UpdateBookingUseCase {
                override suspend fun update(booking: app.booking.BookingModel): Outcome {
                    edit.booking = booking
                    return Outcome.OutcomeIdle
                }
            },
            flightInfoProvider = object : app.flightsave.SaveFlightInfoUseCase {
                override suspend fun save(flightInfo: flight.FlightInfoModel?): Outcome {
                    edit.booking = edit.booking?.copy(flightInfo = flightInfo)
                    return Outcome.OutcomeIdle
                }
            },
            bookingOfferSaver = object : booking.BookingOfferSaver {
                override suspend fun save(offer: fleet.Offer): Outcome {
                    edit.booking = edit.booking?.copy(offer = offer)
                    return Outcome.OutcomeIdle
                }
            },
            fareProvider = object : app.fare.usecase.FareUseCase {
                override suspend fun getFare(): Result<fare.Fare> = edit.booking?.let { prebookingFare(it) } ?: Result.ResultError(AccountsError("No booking"))
            },
            errorMessageProvider = object : app.util.PriceFormatter { override fun format(amount: Double?): String? = amount?.let { fareFormatter().format(it) } },
            domainDispatcher = dateTimeFormatter,
            // The date row (EditDateRequest): the date and time picker.
            onPickupClicked = { screen.activity?.runOnUiThread { screen.openDatePicker() } },
            // The pickup row (EditPickupAddressRequest): the pickup search.
            onDestinationClicked = { screen.activity?.runOnUiThread { screen.openAddressSearch(app.prebooking.history.PrebookingEditPickupFragment()) } },
            // The destination row (EditDestinationAddressRequest): the destination search.
            onViaClicked = { screen.activity?.runOnUiThread { screen.openAddressSearch(app.prebooking.history.PrebookingEditDestinationFragment()) } },
            // A stop's row (SelectAddressRequest): the search for that stop.
            onBookingSuccess = { viaId ->
                edit.viaId = viaId
                screen.activity?.runOnUiThread { screen.openAddressSearch(app.prebooking.history.PrebookingEditViaFragment()) }
            },
            // The flight row (EditFlightInfoRequest): the flight tracker.
            onFlightInfoSave = { screen.activity?.runOnUiThread { screen.openFlightInfo() } },
            // The vehicle's row (ShowOfferDetailsAction / ShowVehicleTypeAction): the vehicle choice among its fleet's offers.
            onCalendarActionDismissed = { _ -> screen.activity?.runOnUiThread { screen.openVehicleList(edit.booking?.offer?.fleetId) } },
            // Cancelled (after CancelBookingCoroutine): the screen closes, and the one under it follows.
            onVehicleTypeChangeAction = { close(); edit.onCancelled() },
            // Saved (RequestSaveCoroutine): the screen closes, and the one under it shows the booking again.
            onClearDestination = { close(); edit.onSaved() },
            // Back (requestDismiss, after the booking is put back as loaded).
            onPaymentMethodClicked = { close() },
            configRepository = configRepository(),
        )
    }

    /**
     * The address search over the change (the built pre-booking search screens): the picked place
     * becomes the booking's pickup, destination, or the stop being searched for; it is sent with Save.
     */
    fun prebookingEditAddressViewModel(kind: app.prebooking.history.EditedAddress, screen: app.prebooking.history.PrebookingEditFragment): addresssearch.SearchAddressViewModel {
        val application = contextProvider.get().application()
        val edit = prebookingEdit ?: PrebookingEdit("", {}, {})
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        val selector = object : selection.AddressSelector {
            override suspend fun select(address: com.belronex.core.domain.model.address.DomainAddress?): Outcome {
                address ?: return Outcome.OutcomeError(AccountsError("No address"))
                val vm = screen.viewModel
                edit.picked = when (kind) {
                    app.prebooking.history.EditedAddress.PICKUP -> edit.picked.copy(pickup = address)
                    app.prebooking.history.EditedAddress.DESTINATION -> edit.picked.copy(destination = address)
                    app.prebooking.history.EditedAddress.VIA -> edit.picked.copy(vias = vm.currentBooking?.waypoints.orEmpty().map { if (it.id == edit.viaId) address else it })
                }
                when (kind) {
                    app.prebooking.history.EditedAddress.PICKUP -> app.callbacks.OnPickupAddressSetRef(vm)()
                    app.prebooking.history.EditedAddress.DESTINATION -> app.callbacks.DestinationAddressSetAdapter(vm)()
                    app.prebooking.history.EditedAddress.VIA -> app.callbacks.ViaSetFunction(vm)()
                }
                return Outcome.OutcomeIdle
            }
        }
        val close = {
            screen.activity?.runOnUiThread {
                screen.parentFragmentManager.popBackStack(app.prebooking.history.PrebookingEditFragment.ADDRESS_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            Unit
        }
        return when (kind) {
            app.prebooking.history.EditedAddress.PICKUP -> addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel(application, placeSearch, placeSearch, close, {}, {}, configRepository(), selector, close)
            app.prebooking.history.EditedAddress.DESTINATION -> addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel(application, placeSearch, placeSearch, close, {}, {}, configRepository(), selector, close)
            app.prebooking.history.EditedAddress.VIA -> addresssearch.SearchHistoryEditPrebookingViaAddressViewModel(application, placeSearch, placeSearch, close, {}, {}, configRepository(), selector, close)
        }
    }

    // --- Pre-booking change: the flight info ---

    fun prebookingEditFlightViewModelFactory(edit: app.prebooking.history.PrebookingEditFragment, screen: app.prebooking.history.PrebookingEditFlightFragment) =
        ViewModelFactory(Provider { prebookingEditFlightViewModel(edit, screen) })

    /**
     * The flight tracker over the change (PreBookActionsViewModel): it shows the booking's flight,
     * the arrival time through the time picker (from the booking's pickup time), Save puts the
     * flight on the booking being changed (sent with the change's Save) and the change shows it
     * again (OnFlightInfoUpdatedRef); back closes it and leaves the booking as it was.
     */
    fun prebookingEditFlightViewModel(edit: app.prebooking.history.PrebookingEditFragment, screen: app.prebooking.history.PrebookingEditFlightFragment): app.prebooking.history.PreBookActionsViewModel {
        val change = prebookingEdit ?: PrebookingEdit("", {}, {})
        val pickers: launcher.DateTimePickerDialogs = launcher.DateTimePickerDialogsImpl(activityProvider.get())
        val close = {
            screen.activity?.runOnUiThread { if (screen.isAdded) screen.dismiss() }
            Unit
        }
        return app.prebooking.history.PreBookActionsViewModel(
            contextProvider.get().application(),
            object : app.timeformat.TimeFormatter {
                override fun format(time: org.threeten.bp.ZonedDateTime): String =
                    time.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT))
            },
            app.flightnumber.FlightNumberValidator(),
            getBookingDateUseCase = object : app.bookingdate.GetBookingDateUseCase {
                override suspend fun execute(): Result<org.threeten.bp.ZonedDateTime> =
                    change.booking?.pickupTime?.let { Result.ResultSuccess(it.atZone(org.threeten.bp.ZoneId.systemDefault())) } ?: Result.ResultError(AccountsError("No pickup time"))
            },
            bookingFlightInfoUseCase = object : app.bookingflight.GetBookingFlightInfoUseCase {
                override suspend fun execute(): Result<flight.FlightInfoModel> =
                    change.booking?.flightInfo?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No flight yet"))
            },
            saveFlightInfoUseCase = object : app.flightsave.SaveFlightInfoUseCase {
                override suspend fun save(flightInfo: flight.FlightInfoModel?): Outcome {
                    change.booking = change.booking?.copy(flightInfo = flightInfo)
                    return Outcome.OutcomeIdle
                }
            },
            goToTimePicker = { time -> pickers.showTimePicker(time) },
            onComplete = app.callbacks.OnFlightInfoUpdatedRef(edit.viewModel),
            fail = close,
            configRepository = configRepository(),
        )
    }

    fun prebookingVehicleListViewModelFactory(edit: app.prebooking.history.PrebookingEditFragment, screen: app.prebooking.history.PrebookingVehicleListFragment) =
        ViewModelFactory(Provider { prebookingVehicleListViewModel(edit, screen) })

    /**
     * The vehicle choice over the change: the offers of the booking's fleet; Confirm sets
     * the picked one on the booking being changed (sent with Save) and the change shows it.
     */
    fun prebookingVehicleListViewModel(edit: app.prebooking.history.PrebookingEditFragment, screen: app.prebooking.history.PrebookingVehicleListFragment): app.prebooking.history.PreBookOptionsViewModel {
        val change = prebookingEdit ?: PrebookingEdit("", {}, {})
        val offers = offersApi.get()
        val dateTimeFormatter = object : app.format.DateTimeFormatter {
            override fun format(dateTime: org.threeten.bp.LocalDateTime) = "${preBookDateFormatter().format(dateTime)} ${preBookTimeFormatter().format(dateTime)}"
        }
        return app.prebooking.history.PreBookOptionsViewModel(
            application = contextProvider.get().application(),
            configRepository = configRepository(),
            bookingRepository = object : paymentstatus.PaymentStatusSource {
                override suspend fun getPaymentStatus(): paymentstatus.PaymentStatusResult =
                    change.booking?.let { paymentstatus.PaymentStatusResult.PaymentStatusSuccess(it) } ?: paymentstatus.PaymentStatusResult.PaymentStatusFailure()
            },
            vehicleTypeRepository = object : app.data.offer.OfferRemoteSource {
                override suspend fun getOffers(): app.vehicle.VehicleTypesResult = when (val result = offers.safeCall { offers.service.getFleets() }) {
                    is network.NetworkResult.Success -> app.vehicle.VehicleTypesResult.Success(app.vehicle.VehicleTypes(result.body.orEmpty().map { fleet ->
                        app.vehicle.VehicleTypeGroup(fleet.name, fleet.offers.orEmpty().mapNotNull { app.booking.mapper.toDomainOffer(it) })
                    }))
                    is network.NetworkResult.Error -> app.vehicle.VehicleTypesResult.Error
                }
            },
            fareCalculator = object : app.fare.usecase.FareUseCase {
                override suspend fun getFare(): Result<fare.Fare> = change.booking?.let { prebookingFare(it) } ?: Result.ResultError(AccountsError("No booking"))
            },
            addressRepository = object : app.address.lookup.AddressLookupUseCase {
                override suspend fun lookup(): Result<app.address.lookup.AddressLookupModel> = Result.ResultSuccess(change.picked)
            },
            dateFormatter = dateTimeFormatter,
            bookingOfferSaver = object : booking.BookingOfferSaver {
                override suspend fun save(offer: fleet.Offer): Outcome {
                    change.booking = change.booking?.copy(offer = offer)
                    return Outcome.OutcomeIdle
                }
            },
            errorMessageProvider = object : app.util.PriceFormatter { override fun format(amount: Double?): String? = amount?.let { fareFormatter().format(it) } },
            clockProvider = org.threeten.bp.Clock.systemDefaultZone(),
            timeProvider = dateTimeFormatter,
            // The picked offer: the change shows it (OfferSelectedFunction).
            onOfferSelected = { offer -> app.callbacks.OfferSelectedFunction(edit.viewModel)(offer) },
            onClose = {
                screen.activity?.runOnUiThread {
                    if (screen.isAdded) screen.parentFragmentManager.popBackStack(app.prebooking.history.PrebookingVehicleListFragment.TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            },
        )
    }

    fun prebookingEditDatePickerViewModelFactory(screen: app.prebooking.history.PrebookingEditFragment) =
        ViewModelFactory(Provider { prebookingEditDatePickerViewModel(screen) })

    /**
     * The date and time picker over the change: it starts from the booking's pickup time, keeps to
     * preBookingMaxDays ahead, and Confirm puts the picked time on the booking being changed (sent
     * with Save) and the change shows it (OnDateSelectedRef).
     */
    internal fun prebookingEditDatePickerViewModel(screen: app.prebooking.history.PrebookingEditFragment): app.prebooking.PreBookDateTimePickerViewModel {
        val edit = prebookingEdit ?: PrebookingEdit("", {}, {})
        val pickers: launcher.DateTimePickerDialogs = launcher.DateTimePickerDialogsImpl(activityProvider.get())
        val zone = org.threeten.bp.ZoneId.systemDefault()
        fun Result<org.threeten.bp.ZonedDateTime>.local(): Result<org.threeten.bp.LocalDateTime> = when (this) {
            is Result.ResultSuccess -> Result.ResultSuccess(data.withZoneSameInstant(zone).toLocalDateTime())
            is Result.ResultError -> Result.ResultError(error)
        }
        val picker = { screen.childFragmentManager.findFragmentByTag(com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment.TAG) as? androidx.fragment.app.DialogFragment }
        return app.prebooking.PreBookDateTimePickerViewModel(
            contextProvider.get().application(), preBookDateFormatter(), preBookTimeFormatter(),
            { date, max -> pickers.showDatePicker(date?.atZone(zone), max?.atZone(zone)).local() },
            { time -> pickers.showTimePicker(time?.atZone(zone)).local() },
            object : app.booking.date.FetchDateUseCase {
                override suspend fun execute(): Result<org.threeten.bp.LocalDateTime> =
                    edit.booking?.pickupTime?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No pickup time"))
            },
            object : app.booking.date.GetMaxDateUseCase {
                override suspend fun execute(): Result<org.threeten.bp.LocalDateTime> = Result.ResultSuccess(org.threeten.bp.LocalDateTime.now().plusDays(preBookingMaxDays))
            },
            object : app.booking.date.SaveDateUseCase {
                // "As soon as possible" (null) keeps the time before: a ride booked for later keeps a time.
                override suspend fun execute(dateTime: org.threeten.bp.LocalDateTime?): Outcome {
                    val booking = edit.booking ?: return Outcome.OutcomeError(AccountsError("No booking"))
                    edit.booking = booking.copy(pickupTime = dateTime?.truncatedTo(org.threeten.bp.temporal.ChronoUnit.MINUTES) ?: booking.pickupTime)
                    app.callbacks.OnDateSelectedRef(screen.viewModel)()
                    return Outcome.OutcomeIdle
                }
            },
            configRepository(),
            // Saved: the save use case above already told the change.
            {},
            // Done or cancelled: the picker closes.
            { picker()?.takeIf { it.isAdded }?.dismissAllowingStateLoss() },
        )
    }

    // --- pair & pay and delivery ---
    @JvmField val pairingApi: Provider<ServiceProvider<pairing.PairingApi>> = DoubleCheck.provider(Provider {
        service(pairing.PairingApi::class.java)
    })

    /** The back end's feature switches (delivery, pair & pay), fetched once. */
    @JvmField val featureSwitches: Provider<app.features.FeaturesConfigurationDataSource> = DoubleCheck.provider(Provider {
        app.features.FeaturesConfigurationDataSource(app.features.FeaturesNetworkDataSource(service(app.features.FeaturesApi::class.java)))
    })

    /** The pickup of the booking draft: where the taxis to pair with are searched around. */
    suspend fun draftPickup(): geo.GeoPoint? =
        ((bookingDraftStore.get().get() as? restore.BookingLoadResult.Success)?.booking?.origin)?.let { it.coordinates }

    /**
     * Pair & Pay's taxi search over the booking home: the taxis near the pickup that match the
     * registration or driver's name typed in (at least 2 characters); a picked one opens a pairing
     * intent and the code step.
     */
    fun pairingInfoSelectionViewModel(home: BookingActivity): pairing.infoselection.PairingInfoSelectionViewModel {
        val flow = com.belronex.booking.presentation.pairing.PairPayFlow(home)
        return pairing.infoselection.PairingInfoSelectionViewModel(
            contextProvider.get().application(),
            object : validation.PairingCodeValidator { override fun validate(text: String) = text.trim().length >= 2 },
            pairing.PairingSearchUseCaseImpl(pairingApi.get()) { draftPickup() },
            pairing.ConfirmPairingUseCaseImpl(pairingApi.get()),
            configRepository(),
            app.navigation.bridge.GoToCodeValidationAction(flow),
            { flow.closeSearch() },
            { flow.closeSearch() },
        )
    }

    /**
     * Pair & Pay's code step: the driver's code (4 digits) checked by the back end; once confirmed
     * the pairing screens close. A pairing ended on the driver's side, or dismissing the step, goes
     * back to the search.
     */
    internal fun pairingCodeValidationViewModel(home: BookingActivity): booking.pairing.PairingCodeValidationViewModel {
        val flow = com.belronex.booking.presentation.pairing.PairPayFlow(home)
        lateinit var viewModel: booking.pairing.PairingCodeValidationViewModel
        viewModel = booking.pairing.PairingCodeValidationViewModel(
            contextProvider.get().application(),
            object : validation.PairingCodeValidator { override fun validate(text: String) = text.length == 4 && text.all(Char::isDigit) },
            pairing.PairingRepositoryImpl(pairingApi.get()),
            configRepository(),
            configRepository(),
            // The paired ride's destination comes next, then its finalization.
            { pairPaySession.get().start(viewModel.pairingIntentId); flow.onCodeConfirmed { flow.openDestination() } },
            { flow.closeCode() },
            { flow.closeCode() },
        )
        return viewModel
    }

    /** The delivery order being made, kept apart from the ride the home books. */
    @JvmField val deliveryDraftStore: Provider<BookingDraftStore> = DoubleCheck.provider(Provider { BookingDraftStore() })

    /** The delivery order's draft; a new order starts at the pickup of the home. */
    suspend fun deliveryOrder(): app.booking.BookingModel {
        val draft = deliveryDraftStore.get()
        (draft.get() as? restore.BookingLoadResult.Success)?.booking?.let { return it }
        val order = app.booking.BookingModel(origin = (bookingDraftStore.get().get() as? restore.BookingLoadResult.Success)?.booking?.origin)
        draft.invoke(order)
        return order
    }

    /**
     * The delivery order form over the booking home: pickup and drop-off from the order's draft
     * (edited through the delivery address searches), the passenger's name from the profile, the
     * first saved card, the delivery offer (the first fleet's first offer, saved on the order) and
     * its fare for the route. Confirm saves the order's details on it and sends it to the back end.
     * The order goes as soon as possible, or at the date and time picked through the schedule row.
     */
    fun deliveryOrderViewModel(home: BookingActivity): booking.delivery.DeliveryOrderViewModelImpl {
        val application = contextProvider.get().application()
        val draft = deliveryDraftStore.get()
        val flow = com.belronex.booking.presentation.delivery.DeliveryFlow(home)
        val coordinator = deliveryCoordinator(home)
        val offers = offersApi.get()
        suspend fun card() = (paymentMethodsRepository().getPaymentMethods() as? Result.ResultSuccess)?.data?.firstOrNull()
        val deliveryOffer = ixmelix.FetchAndSaveOfferUseCase(
            object : remote.OfferRemoteSource {
                override suspend fun fetchFleets(): fleets.FleetsResult = when (val result = offers.safeCall { offers.service.getFleets() }) {
                    is network.NetworkResult.Success -> fleets.FleetsResult.Success(fleet.FleetList(result.body.orEmpty().map { response ->
                        fleet.Fleet(response.id.orEmpty(), response.name.orEmpty(), response.type ?: 1, response.offers.orEmpty().mapNotNull { app.booking.mapper.toDomainOffer(it) })
                    }))
                    is network.NetworkResult.Error -> fleets.FleetsResult.Error(AccountsError(result.error.message, result.error.code))
                }
            },
            object : booking.BookingOfferSaver {
                override suspend fun save(offer: fleet.Offer): Outcome {
                    draft.invoke(deliveryOrder().copy(offer = offer))
                    return Outcome.OutcomeIdle
                }
            },
        )
        lateinit var viewModel: booking.delivery.DeliveryOrderViewModelImpl
        // The payment row opens the payment methods; back from them, the order's payment method is read again (PaymentSelectedAction).
        val openPayments = {
            home.runOnUiThread {
                lateinit var payments: androidx.activity.result.ActivityResultLauncher<Intent>
                payments = home.activityResultRegistry.register("deliveryPayment", androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
                    payments.unregister()
                    app.navigation.bridge.PaymentSelectedAction(viewModel).invoke()
                }
                payments.launch(Intent().setClassName(home, "com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity"))
            }
        }
        viewModel = booking.delivery.DeliveryOrderViewModelImpl(
            application,
            deliveryOffer,
            object : address.GetBookingAddressesUseCase {
                override suspend fun execute(): Result<fleet.BookingAddresses> = deliveryOrder().let { Result.ResultSuccess(fleet.BookingAddresses(it.origin, it.destination)) }
            },
            object : app.customer.CustomerNameProvider {
                override suspend fun getName(): Result<String> = when (val result = userProfileRepository.get().getUserProfile(false)) {
                    is Result.ResultSuccess -> Result.ResultSuccess(listOfNotNull(result.data.personal.firstName, result.data.personal.lastName).filter { it.isNotBlank() }.joinToString(" "))
                    is Result.ResultError -> Result.ResultError(result.error)
                }
            },
            object : app.fare.FareProvider {
                override suspend fun getFare(): Result<fare.Fare> {
                    val body = app.booking.mapper.toFetchFareRequest(deliveryOrder()) ?: return Result.ResultError(AccountsError("No route or offer to fare"))
                    return when (val result = offers.safeCall { offers.service.fetchFare(body) }) {
                        is network.NetworkResult.Success -> result.body?.let { answer -> Result.ResultSuccess(fare.Fare(type = fare.FareType.values().firstOrNull { it.name == answer.type }, price = answer.price)) }
                            ?: Result.ResultError(AccountsError("No fare"))
                        is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
                    }
                }
            },
            // The first saved card; without one, Google Pay where the back end's features offer it.
            object : app.payment.PaymentMethodProvider {
                override suspend fun getPaymentMethod(): Result<com.belronex.core.data.model.payment.DomainPaymentMethod> =
                    (card() ?: payment.GooglePayPaymentMethod().takeIf { featureSwitches.get().isGooglePayEnabled() })?.let { Result.ResultSuccess(it) }
                        ?: Result.ResultError(AccountsError("No payment method saved"))
            },
            // The method the form shows (or Google Pay's, once paid) is the one the order is sent with.
            object : payment.validation.PaymentMethodMapper {
                override suspend fun map(method: com.belronex.core.data.model.payment.DomainPaymentMethod): Outcome {
                    draft.invoke(deliveryOrder().copy(paymentMethod = method))
                    return Outcome.OutcomeIdle
                }
            },
            app.delivery.SaveCurrentDeliveryInfoUseCase(
                object : paymentstatus.PaymentStatusSource {
                    override suspend fun getPaymentStatus() = paymentstatus.PaymentStatusResult.PaymentStatusSuccess(deliveryOrder())
                },
                object : app.booking.update.UpdateBookingUseCase {
                    override suspend fun update(booking: app.booking.BookingModel): Outcome {
                        draft.invoke(booking)
                        return Outcome.OutcomeIdle
                    }
                },
            ),
            app.delivery.CreateDeliveryUseCaseImpl(deliveryApi.get(), { deliveryOrder() }, { deliveryOrder().paymentMethod?.id ?: card()?.id }),
            // The schedule row's button (and the invalid-date dialog) asks for a later pickup.
            object : app.navigation.Navigator {
                override suspend fun navigate(params: navigation.NavigationParams) {
                    if (params != navigation.NavigationParams.DateSelector) return
                    flow.pickDate { time ->
                        draft.invoke(deliveryOrder().copy(pickupTime = time))
                        app.navigation.bridge.DateSelectedAction(viewModel).invoke()
                    }
                }

                // Google Pay's token for the order, taken by the back end as the payment method it is paid with.
                override suspend fun invoke(token: String): Result<com.belronex.core.data.model.payment.DomainPaymentMethod> =
                    googlePayAtBooking().getPaymentMethod(token)
            },
            object : app.schedule.ScheduleProvider {
                override suspend fun getSchedule(): Result<org.threeten.bp.ZonedDateTime> = deliveryOrder().pickupTime
                    ?.let { Result.ResultSuccess(it.atZone(org.threeten.bp.ZoneId.systemDefault())) } ?: Result.ResultError(AccountsError("As soon as possible"))
            },
            object : flags.BooleanSource<Boolean> { override suspend fun get() = true },
            configRepository(),
            object : app.util.FareFormatter {
                override fun format(fare: fare.Fare): app.ui.fare.FareItem = app.ui.fare.FareItem(fareFormatter().format(fare.price))
            },
            object : formatter.DateFormatter {
                override fun format(date: org.threeten.bp.ZonedDateTime) =
                    date.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDateTime(org.threeten.bp.format.FormatStyle.SHORT))
            },
            { flow.editPickup() },
            { flow.editDestination() },
            { flow.back() },
            // Sent without a payment yet (Google Pay): the delivery coordinator opens its payment.
            { count, orderIds ->
                tasks.CoroutineLauncher.launch(app.util.ViewModelScopes.viewModelScope(viewModel), kotlinx.coroutines.Dispatchers.IO) {
                    coordinator.onPaymentRequired(navigation.NavigationParams.CartPayment(count, orderIds))
                }
            },
            {
                // The delivery coordinator routes on the order placed (booked for later, or placed now); the next order starts afresh.
                val order = deliveryOrder()
                placedDelivery = order.copy(bookingStatus = if (order.pickupTime != null) app.booking.BookingStatusType.UPCOMING_BOOKING else app.booking.BookingStatusType.ASSIGNING_DRIVER)
                coordinator.onDeliveryConfirmed()
                draft.invoke(app.booking.BookingModel())
                flow.onOrdered()
            },
            openPayments,
            { coordinator.onCloseScreen() },
        )
        return viewModel
    }

    // --- the delivery order's navigation: app.booking.nav.PlaceDeliveryCoordinator ---
    /** The delivery order placed last (the delivery coordinator's booking, the upcoming delivery's screen). */
    @Volatile var placedDelivery: app.booking.BookingModel? = null

    /**
     * The delivery order's navigator over the booking home (nav_graph_booking): the order placed
     * is its booking, a payment's end closes the cart payment, and its events go to the analytics
     * collector.
     */
    fun deliveryCoordinator(home: BookingActivity): coordinator.DeliveryCoordinator = app.booking.nav.PlaceDeliveryCoordinator(
        object : host.ActivityHolder {
            override fun currentActivity() = activityProvider.get().currentActivity()
        },
        object : repository.BookingRepository by ratingBookings() {
            override suspend fun fetchBooking(): Result<app.booking.BookingModel> =
                placedDelivery?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No delivery placed"))
        },
        object : coordinator.ModelType {
            override fun track(event: AnalyticsEvent, extras: tracking.EventExtras?) {
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { analyticsTracker.get().track(event) }
            }
        },
        object : payment.PaymentHandler {
            override fun onPaymentResult(params: navigation.NavigationParams.CreateFavouriteParams?) = home.runOnUiThread {
                val navController = home.bookingNavController()
                if (navController?.currentDestination?.id == com.heytaxi.passengerapp.R.id.nav_graph_booking_cart_payment) navController.popBackStack()
            }
        },
        launcher.DateTimePickerDialogsImpl(activityProvider.get()),
    )

    /**
     * The delivery order's cart payment (CartPaymentFragment): Google Pay's sheet for the order's
     * fare; the payment's end closes it, and the form's view model takes the sheet's answer
     * (RequestGooglePayPaymentMethod): paid, the order is sent; declined, the form says so.
     */
    suspend fun payDeliveryWithGooglePay(home: BookingActivity) {
        val offers = offersApi.get()
        val price = app.booking.mapper.toFetchFareRequest(deliveryOrder())?.let { body ->
            (offers.safeCall { offers.service.fetchFare(body) } as? network.NetworkResult.Success)?.body?.price
        }
        val token = googlepay.GooglePaySheet.requestPayment(price, null)
        deliveryCoordinator(home).onPaymentResult(null)
        val form = com.belronex.booking.presentation.delivery.DeliveryFlow(home).form() ?: return
        tasks.CoroutineLauncher.launch(app.util.ViewModelScopes.viewModelScope(form.viewModel), kotlinx.coroutines.Dispatchers.IO) {
            booking.delivery.RequestGooglePayPaymentMethod(form.viewModel, token.orEmpty()).run()
            // Not sent (the payment failed): the form, cleared when the payment was asked for, reads the order again.
            if (deliveryOrder().deliveryInfo != null) home.runOnUiThread { form.viewModel.load() }
        }
    }
    // --- end delivery order's navigation ---

    @JvmField val deliveryApi: Provider<ServiceProvider<app.delivery.DeliveryApi>> = DoubleCheck.provider(Provider {
        service(app.delivery.DeliveryApi::class.java)
    })

    /** The delivery form's address search: the picked address becomes the order's pickup or drop-off, the form shows it, and the search closes. */
    fun deliveryAddressViewModel(destination: Boolean, home: BookingActivity): addresssearch.SearchAddressViewModel {
        val application = contextProvider.get().application()
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        val flow = com.belronex.booking.presentation.delivery.DeliveryFlow(home)
        val selector = object : selection.AddressSelector {
            override suspend fun select(address: com.belronex.core.domain.model.address.DomainAddress?): Outcome {
                val order = deliveryOrder()
                deliveryDraftStore.get().invoke(if (destination) order.copy(destination = address) else order.copy(origin = address))
                return Outcome.OutcomeIdle
            }
        }
        return if (destination) {
            addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel(application, placeSearch, placeSearch, { flow.back() }, {}, {}, configRepository(), selector, { flow.onAddressPicked() })
        } else {
            addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel(application, placeSearch, placeSearch, { flow.back() }, {}, {}, configRepository(), selector, { flow.onAddressPicked() })
        }
    }
    /**
     * The Pair & Pay ride after its code: the pairing, its drop-off, the payment method picked, the
     * fare shown (the one booked) and the booking made. The finalization's view model is kept in
     * [store] (the destination step reaches it too), cleared when a new pairing starts.
     */
    class PairPaySession {
        @Volatile var pairingIntentId: String? = null
        @Volatile var destination: com.belronex.core.domain.model.address.DomainAddress? = null
        @Volatile var paymentMethod: com.belronex.core.data.model.payment.DomainPaymentMethod? = null
        @Volatile var price: Double? = null
        @Volatile var bookingId: String? = null
        val store = androidx.lifecycle.ViewModelStore()

        fun start(intentId: String?) {
            pairingIntentId = intentId
            destination = null
            paymentMethod = null
            price = null
            bookingId = null
            end()
        }

        /** Pair & Pay closed: the finalization's view model goes (after what runs on the main thread now). */
        fun end() {
            android.os.Handler(android.os.Looper.getMainLooper()).post { store.clear() }
        }
    }

    @JvmField val pairPaySession: Provider<PairPaySession> = DoubleCheck.provider(Provider { PairPaySession() })

    /** The finalization's view model, built once per pairing in the session's store. */
    fun pairingFinalization(home: BookingActivity): pairing.finalization.PairingFinalizationViewModelImpl =
        app.navigation.bridge.PairingFinalizationViewModelInitializer(pairPaySession.get().store, ViewModelFactory(Provider { pairingFinalizationViewModel(home) })).invoke()

    /** Pair & Pay's destination step: the picked address becomes the ride's drop-off, which the finalization fetches again. */
    internal fun pairingDestinationViewModel(home: BookingActivity): pairing.destination.PairingDestinationViewModel {
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        val flow = com.belronex.booking.presentation.pairing.PairPayFlow(home)
        val session = pairPaySession.get()
        return pairing.destination.PairingDestinationViewModel(
            contextProvider.get().application(), placeSearch, placeSearch,
            { flow.onDestinationDismissed() }, {}, {}, configRepository(),
            object : selection.AddressSelector {
                override suspend fun select(address: com.belronex.core.domain.model.address.DomainAddress?): Outcome {
                    session.destination = address
                    return Outcome.OutcomeIdle
                }
            },
            { app.navigation.bridge.DestinationSelectedAction(pairingFinalization(home)).invoke() },
        )
    }

    /** A booked ride: the home's draft becomes it as the back end lists it, and the home shows the ride's screen for its state. */
    private suspend fun pairPayRideBooked(home: BookingActivity, bookingId: String?) {
        val id = bookingId ?: return
        (historyRepository(true).getBooking(id) as? Result.ResultSuccess)?.data?.let { bookingDraftStore.get().invoke(it) }
        rideActions(home).updateElnoViaStep()
    }

    /**
     * Pair & Pay's finalization: the fare of the paired taxi from the home's pickup to the drop-off
     * (the back end's, by the taxi's tariff), the payment method (the one picked through the
     * selector, else the first saved card) and the drop-off. Book sends them: a booked ride opens
     * its screen on the home (one waiting for the operator's confirmation too); a changed fare is
     * fetched again for the next try; a pairing ended by the driver, or leaving after the
     * confirmation, closes Pair & Pay.
     */
    fun pairingFinalizationViewModel(home: BookingActivity): pairing.finalization.PairingFinalizationViewModelImpl {
        val application = contextProvider.get().application()
        val session = pairPaySession.get()
        val api = pairingApi.get()
        val flow = com.belronex.booking.presentation.pairing.PairPayFlow(home)
        suspend fun pickup() = (bookingDraftStore.get().get() as? restore.BookingLoadResult.Success)?.booking?.origin
        fun place(address: com.belronex.core.domain.model.address.DomainAddress?) =
            address?.let { pairing.PairPayPlace(it.description, it.coordinates?.latitude, it.coordinates?.longitude) }
        suspend fun firstCard() = (paymentMethodsRepository().getPaymentMethods() as? Result.ResultSuccess)?.data?.firstOrNull()
        val end = { flow.end(); session.end() }
        lateinit var viewModel: pairing.finalization.PairingFinalizationViewModelImpl
        viewModel = pairing.finalization.PairingFinalizationViewModelImpl(
            application,
            object : paymentstatus.PaymentStatusSource {
                override suspend fun getPaymentStatus() =
                    paymentstatus.PaymentStatusResult.PaymentStatusSuccess(app.booking.BookingModel(origin = pickup(), destination = session.destination))
            },
            object : location.AddressRepository {
                override suspend fun fetchAddresses(): Result<location.BookingAddresses> = Result.ResultSuccess(location.BookingAddresses(pickup(), session.destination))
            },
            configRepository(),
            object : quote.FareProvider {
                override suspend fun fetchFare(): Result<quote.Quote> {
                    session.price = null
                    val id = session.pairingIntentId ?: return Result.ResultError(AccountsError("No pairing"))
                    return when (val result = api.safeCall { api.service.fetchFare(id, pairing.PairPayRoute(place(pickup()), place(session.destination))) }) {
                        is network.NetworkResult.Success -> result.body?.takeIf { it.price != null }?.let { answer ->
                            session.price = answer.price
                            Result.ResultSuccess(quote.Quote(fare.FareType.values().firstOrNull { it.name == answer.fareType } ?: fare.FareType.ESTIMATED, answer.price!!, answer.minPrice, answer.maxPrice))
                        } ?: Result.ResultError(AccountsError("No fare"))
                        is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
                    }
                }
            },
            price.PriceMapper { fareFormatter().format(it) },
            end,
            object : paymentmethods.PaymentMethodsProvider {
                override suspend fun fetchPaymentMethod(): Result<com.belronex.core.data.model.payment.DomainPaymentMethod> =
                    (session.paymentMethod ?: firstCard())?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No payment method saved"))
            },
            object : paymentselection.PaymentMethodSaver {
                override suspend fun save(method: com.belronex.core.data.model.payment.DomainPaymentMethod): Outcome {
                    session.paymentMethod = method
                    return Outcome.OutcomeIdle
                }
            },
            end,
            object : bookingrequest.BookingService {
                override suspend fun book(): bookingresult.BookingCommand {
                    val id = session.pairingIntentId ?: return bookingresult.BookingCommand.Cancelled
                    val body = pairing.PairPayBookingRequest(session.paymentMethod?.id, session.price, place(pickup()), place(session.destination))
                    return when (val result = api.safeCall { api.service.book(id, body) }) {
                        is network.NetworkResult.Success -> when (result.body?.status) {
                            "CONFIRMED" -> bookingresult.BookingCommand.Confirmed(result.body.reference.orEmpty(), result.body.bookingId)
                            "NEEDS_CONFIRMATION" -> bookingresult.BookingCommand.NeedsConfirmation.also { session.bookingId = result.body.bookingId }
                            "UNCHANGED" -> bookingresult.BookingCommand.Unchanged
                            else -> bookingresult.BookingCommand.Error(null)
                        }
                        is network.NetworkResult.Error -> when (result.error.code) {
                            "PAIRING-ENDED" -> bookingresult.BookingCommand.Cancelled
                            "FARE-CHANGED" -> bookingresult.BookingCommand.Retry
                            else -> bookingresult.BookingCommand.Error(AccountsError(result.error.message, result.error.code))
                        }
                    }
                }
            },
            IsBusinessAccountUseCaseImpl(accountTypeProvider()),
            object : featureflags.FeatureFlags {
                override val isPairAndPayEnabled: Boolean get() = kotlinx.coroutines.runBlocking { featureSwitches.get().isPairAndPayEnabled() }
            },
            { _, bookingId -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { pairPayRideBooked(home, bookingId) } },
            // The fare changed: it is fetched again, and Book sends the new one.
            { viewModel.loadInitialData() },
            { kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { pairPayRideBooked(home, session.bookingId) } },
            { end() },
            {
                val methods = (paymentMethodsRepository().getPaymentMethods() as? Result.ResultSuccess)?.data.orEmpty()
                flow.selectPayment(methods.map { it.getDisplayText(application).orEmpty() }) { index ->
                    session.paymentMethod = methods[index]
                    app.navigation.bridge.PairingPaymentSelectedAction(viewModel).invoke()
                }
            },
        )
        return viewModel
    }
    // --- end pair & pay and delivery ---

    // --- ride tracking ---
    /** The passenger's booking in progress from the back end: the one with the id, or the first active one. */
    fun bookingInProgress(): BookingInProgressRepository = object : BookingInProgressRepository {
        override suspend fun fetch(id: String?): Result<app.booking.BookingModel?> = if (id != null) historyRepository(true).getBooking(id) else
            when (val page = historyRepository(true).fetchBookings(0)) {
                is app.history.list.FetchResult.Success -> Result.ResultSuccess(page.items.firstOrNull())
                else -> Result.ResultError(AccountsError("No bookings"))
            }
    }

    /**
     * The ride tracking screen over the booking home, for the booking the draft holds: polls it from
     * the back end (cancellable while no driver has arrived), cancels it there; once it is cancelled
     * the home goes back to its start.
     */
    fun rideTrackingViewModel(home: BookingActivity): app.elnovia.mappers.DriverDetailsViewModel {
        val draft = bookingDraftStore.get()
        val source = object : paymentstatus.PaymentStatusSource {
            override suspend fun getPaymentStatus(): paymentstatus.PaymentStatusResult {
                val id = ((draft.get() as? restore.BookingLoadResult.Success)?.booking?.id) ?: return paymentstatus.PaymentStatusResult.PaymentStatusPending
                return when (val result = bookingInProgress().fetch(id)) {
                    is Result.ResultSuccess -> result.data?.let { booking ->
                        // The home draws the ride as it goes (its ride screens' observers reload the draft).
                        draft.update(booking)
                        val cancellable = booking.bookingStatus == app.booking.BookingStatusType.ASSIGNING_DRIVER || booking.bookingStatus == app.booking.BookingStatusType.PICKING_UP
                        paymentstatus.PaymentStatusResult.PaymentStatusSuccess(booking.copy(cancellationInfo = if (cancellable) booking.id else null))
                    } ?: paymentstatus.PaymentStatusResult.PaymentStatusPending
                    is Result.ResultError -> paymentstatus.PaymentStatusResult.PaymentStatusFailure(result.error)
                }
            }
        }
        val api = offersApi.get()
        val cancel = app.elnovia.CancelBookingUseCase { id ->
            when (val result = api.safeCall { api.service.cancelBooking(id) }) {
                is network.NetworkResult.Success -> Outcome.OutcomeIdle
                is network.NetworkResult.Error -> Outcome.OutcomeError(AccountsError(result.error.message, result.error.code))
            }
        }
        val trips = object : app.elnovia.mappers.TripRepository {
            override val tipItems = androidx.lifecycle.MutableLiveData<List<app.tips.model.TipItem>>()
            override val events = androidx.lifecycle.MutableLiveData<app.event.Event<DialogEvent>>()
            override fun refresh() = Unit
        }
        val backToStart = rideEnded(home)
        lateinit var viewModel: app.elnovia.mappers.DriverDetailsViewModel
        // Each change of the polled booking moves the ride on to the screen for its state.
        val rideActions = rideActions(home) { viewModel.booking }
        trips.tipItems.value = rideTipItems(rideActions)
        viewModel = app.elnovia.mappers.DriverDetailsViewModel(
            contextProvider.get().application(), source, source, cancel,
            payment.DetailedPaymentMethodDisplayHelperImpl(contextProvider.get(), accountTypeProvider()), trips,
            app.navigation.bridge.DriverDetailsCancellationReasonsRef(rideActions), backToStart, { viewModel.onBookingChanged(); rideActions.updateElnoViaStep() }, configRepository(), {},
        )
        return viewModel
    }

    /** The ride ended: the draft keeps the pickup alone, and the home shows it as at its start (the last ride to rate among its offers). */
    private fun rideEnded(home: BookingActivity): suspend () -> Unit = {
        home.bookingCoordinator.returnToPickup()
        home.runOnUiThread { home.onRideEnded(); home.refreshPickup() }
    }

    // --- booking home: the pickup step (PickupAddressFragment) ---
    /**
     * The pickup step's view model, shared in the booking home: its banner follows the pickup point
     * (coverage, location), or offers the last finished ride to rate; its chips offer delivery and
     * Pair & Pay where the back end's features turn them on, and its favourites are the account's.
     */
    fun pickupViewModel(home: BookingActivity): pickup.PickupViewModel {
        val draft = bookingDraftStore.get()
        val coordinator = home.bookingCoordinator
        return pickup.PickupViewModel(
            contextProvider.get().application(),
            object : app.pickup.PickupRepository {
                // The one address type is the pickup.
                override suspend fun setAddress(type: address.BookingAddressType, address: com.belronex.core.domain.model.address.DomainAddress) {
                    val booking = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
                    draft.invoke(booking.copy(origin = address))
                }
                override suspend fun dismissRating(booking: app.booking.BookingModel) = unratedRide().save(booking)
            },
            // Delivery where the back end's features turn it on: the chip opens the delivery order (onDeliveryChipClick).
            object : `suspend`.storage.Loader<app.navigation.DeliveryStatus> {
                override suspend fun load(): Result<app.navigation.DeliveryStatus> = Result.ResultSuccess(
                    if (featureSwitches.get().isDeliveryEnabled() == true) app.navigation.DeliveryStatus.Other else app.navigation.DeliveryStatus.Unavailable)
            },
            object : `suspend`.storage.Loader<Boolean> {
                override suspend fun load(): Result<Boolean> = Result.ResultSuccess(featureSwitches.get().isPairAndPayEnabled())
            },
            unratedRide(),
            // The account's favourites, from the back end.
            object : app.addresssearch.AddressAutoCompleteRepository {
                override suspend fun search(query: String, isPickup: Boolean): Result<app.addresssearch.AddressAutoCompleteItems> =
                    when (val favourites = favouriteRepository().getFavourites()) {
                        is Result.ResultSuccess -> Result.ResultSuccess(app.addresssearch.AddressAutoCompleteItems(favourites.data.map { app.addresssearch.AddressAutoCompleteFavourite(it.id, it) }))
                        is Result.ResultError -> Result.ResultError(favourites.error)
                    }
            },
            object : app.booking.date.DateLabelFormatter {
                override fun format(dateTime: org.threeten.bp.LocalDateTime): String =
                    dateTime.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDateTime(org.threeten.bp.format.FormatStyle.SHORT))
            },
            // The pair & pay chip: Pair & Pay's taxi search.
            { com.belronex.booking.presentation.pairing.PairPayFlow(home).start() },
            { params -> coordinator.goToCreateFavourite(params) },
            { favourite -> coordinator.goToFavouriteActions(favourite) },
            { type -> home.runOnUiThread { home.openAddressSearch(type != com.belronex.core.presentation.AddressFieldType.Pickup) } },
            { coordinator.onBackFromPickup() },
            { home.runOnUiThread { home.viewModel.refreshLocation() } },
            // onAddStop and onEditStop: the view model calls them only when location is off and from the delivery chip; the destination search opens.
            { home.runOnUiThread { home.openAddressSearch(true) } },
            { home.runOnUiThread { home.openAddressSearch(true) } },
            { query -> coordinator.searchAddress(query) },
            { coordinator.goToDelivery() },
            { id -> coordinator.showDriverMessage(id) },
            configRepository(),
        )
    }

    // --- booking home: the address form with stops (AddressFragment) ---
    /** The booking draft as an address form loads it: a copy, which the form edits in place. */
    private fun draftRouteSource(draft: BookingDraftStore) = object : app.source.PaymentStatusSource {
        override suspend fun load(): app.status.BookingStateLoad = (draft.get() as? restore.BookingLoadResult.Success)?.booking
            ?.let { app.status.PaymentStatusResult(it.copy()) } ?: app.status.PaymentStatusFailure()
    }

    /** Keeps a copy of the route an address form saves in the booking draft. */
    private fun draftRouteSaver(draft: BookingDraftStore) = object : app.addressstate.AddressStateSaver {
        override suspend fun save(booking: app.booking.BookingModel) { draft.invoke(booking.copy()) }
    }

    /**
     * The address form over the booking home: it starts from the draft's pickup, stops and
     * destination, searches the back end's places for the field being typed, and keeps the route
     * it completes in the draft; back keeps the draft as it was. Either way the form closes and the
     * home draws the draft's route again (and its offer, for that route).
     */
    fun addressFormViewModel(home: BookingActivity): booking.address.AddressViewModel {
        val draft = bookingDraftStore.get()
        val placeSearch = app.addresssearch.RemotePlaceSearch(placesApi.get())
        val coordinator = home.bookingCoordinator
        val source = draftRouteSource(draft)
        val saver = draftRouteSaver(draft)
        val close: suspend () -> Unit = { home.runOnUiThread { home.onAddressFormClosed() } }
        val viewModel = booking.address.AddressViewModel(
            contextProvider.get().application(), placeSearch, favouriteRepository(), source, saver, configRepository(),
            close, close, { params -> coordinator.goToCreateFavourite(params) }, { favourite -> coordinator.goToFavouriteActions(favourite) },
        )
        // OK on a complete route (the toolbar's confirm button).
        viewModel.onComplete = { home.runOnUiThread { home.onAddressFormClosed() } }
        return viewModel
    }
    // --- end address form ---

    // --- booking home: the pickup sheet that expands into the address form (PickupAddressFragment) ---
    /**
     * The pickup sheet at the start of the booking's navigation: on the pickup, the home's shared
     * pickup view model (kept in the home's store, where refreshPickup finds it); expanded, the
     * address form on the booking draft (as the offer's address form). The form's completed route
     * brings the sheet back to the pickup (its onComplete, which the sheet sets); dismissed, the
     * draft is as it was. Either way the home draws the draft's route, and its offer.
     */
    fun pickupAddressViewModel(home: BookingActivity): pickupaddress.PickupAddressViewModel {
        val draft = bookingDraftStore.get()
        val shared = androidx.lifecycle.ViewModelProvider(home, ViewModelFactory(Provider { pickupViewModel(home) })).get(pickup.PickupViewModel::class.java)
        val coordinator = home.bookingCoordinator
        val source = draftRouteSource(draft)
        val saver = draftRouteSaver(draft)
        lateinit var form: booking.address.AddressViewModel
        form = booking.address.AddressViewModel(
            contextProvider.get().application(), app.addresssearch.RemotePlaceSearch(placesApi.get()), favouriteRepository(), source, saver, configRepository(),
            { form.onComplete?.invoke() }, { home.runOnUiThread { home.onBookingAddressChosen() } },
            { params -> coordinator.goToCreateFavourite(params) }, { favourite -> coordinator.goToFavouriteActions(favourite) },
        )
        return pickupaddress.PickupAddressViewModel(contextProvider.get().application(), shared, form, configRepository()).also { it.load() }
    }
    // --- end pickup sheet ---

    // --- after the ride: the store rating prompt ---
    /** Whether to ask for a store rating: kept per app version in the secure storage. */
    fun ratingPromptRepository(): app.rating2.RatingPromptRepository =
        app.rating2.RatingPromptRepositoryImpl(secureStorage.get(), AppConfig())

    /** The store rating prompt; yes opens the app's store page. */
    fun playStoreRatingViewModel() = app.rating.BookingPlayStoreRatingViewModel(
        contextProvider.get().application(),
        ratingPromptRepository(),
    ) {
        val url = "https://play.google.com/store/apps/details?id=${applicationInfoRepository.get().getApplicationInfo().applicationId}"
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { openUrl(url) }
    }

    // --- after the ride: cancellation reasons ---
    @JvmField val cancellationReasonApi: Provider<ServiceProvider<cancellation.data.CancellationReasonApi>> = DoubleCheck.provider(Provider {
        service(cancellation.data.CancellationReasonApi::class.java)
    })

    /** The reasons a passenger may give for cancelling, as the back end offers them. */
    fun cancellationReasonSource(): cancellation.source.CancellationReasonSource = object : cancellation.source.CancellationReasonSource {
        override suspend fun getReasons(): Result<List<cancellation.CancellationReason>> {
            val api = cancellationReasonApi.get()
            return when (val result = api.safeCall { api.service.getReasons() }) {
                is network.NetworkResult.Success -> Result.ResultSuccess(result.body.orEmpty().mapNotNull { reason ->
                    reason.category?.let { cancellation.CancellationReason(cancellation.CancellationReason.Category(it), reason.text.orEmpty()) }
                })
                is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
            }
        }
    }

    /**
     * Sends the reason for the cancelled booking to the back end: the sheet over the booking home
     * then closes; the error dialog shows when the back end refuses it.
     */
    private fun submitCancellationReason(home: BookingActivity, bookingId: String?, viewModel: () -> app.ui.util.StatusViewModel, reason: () -> cancellation.CancellationReason?): suspend () -> Unit = {
        val api = cancellationReasonApi.get()
        val given = reason()
        val sent = if (bookingId != null && given != null) api.safeCall {
            api.service.sendReason(cancellation.data.CancellationReasonBody(given.category.code, given.text, bookingId))
        } else null
        if (sent is network.NetworkResult.Success) {
            home.runOnUiThread { home.bookingNavController()?.popBackStack(com.heytaxi.passengerapp.R.id.nav_graph_booking_pickup_address, false) }
        } else {
            viewModel().dialogEvent.postValue(app.event.Event(GenericDialogErrorEvent()))
        }
    }

    /** The cancelled ride as it stood when the passenger cancelled it (the reasons' sheets' arguments). */
    private fun cancelledRide(arguments: android.os.Bundle?) = object : paymentstatus.PaymentStatusSource {
        override suspend fun getPaymentStatus(): paymentstatus.PaymentStatusResult = paymentstatus.PaymentStatusResult.PaymentStatusSuccess(
            app.booking.BookingModel(
                id = com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.bookingId(arguments),
                bookingStatus = com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.status(arguments),
            ))
    }

    /** The reasons' sheet for a ride cancelled while its driver was on the way; "other" opens the free-text sheet. */
    internal fun driverDetailsCancellationReasonsViewModel(home: BookingActivity, arguments: android.os.Bundle?): app.cancellationreasons.DriverDetailsCancellationReasonListViewModel {
        lateinit var viewModel: app.cancellationreasons.DriverDetailsCancellationReasonListViewModel
        val bookingId = com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.bookingId(arguments)
        viewModel = app.cancellationreasons.DriverDetailsCancellationReasonListViewModel(
            contextProvider.get().application(),
            submitCancellationReason(home, bookingId, { viewModel }) { viewModel.selectedReason },
            cancellationReasonSource(),
            app.navigation.bridge.GoToDriverDetailsCustomCancellationReasonRef(rideActions(home)),
            cancelledRide(arguments),
            configRepository(),
        )
        return viewModel
    }

    /** The reason in the passenger's words: 1 to 300 characters (the field's limit), not blank. */
    internal fun driverDetailsCustomCancellationReasonViewModel(home: BookingActivity, arguments: android.os.Bundle?): app.cancellationreasons.DriverDetailsCustomCancellationReasonViewModel {
        lateinit var viewModel: app.cancellationreasons.DriverDetailsCustomCancellationReasonViewModel
        val bookingId = com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.bookingId(arguments)
        viewModel = app.cancellationreasons.DriverDetailsCustomCancellationReasonViewModel(
            contextProvider.get().application(),
            submitCancellationReason(home, bookingId, { viewModel }) {
                cancellation.CancellationReason(cancellation.CancellationReason.Category.OTHER, viewModel.reasonText.trim())
            },
            object : validation.PairingCodeValidator {
                override fun validate(text: String) = text.isNotBlank() && text.length <= (viewModel.reasonState.value.maxCount ?: Int.MAX_VALUE)
            },
            cancelledRide(arguments),
            configRepository(),
        )
        return viewModel
    }
    // --- end cancellation reasons ---

    // --- after the ride: its rating ---
    @JvmField val ratingApi: Provider<ServiceProvider<repository.RatingApi>> = DoubleCheck.provider(Provider {
        service(repository.RatingApi::class.java)
    })

    /** The latest finished ride the passenger has neither rated nor declined to rate; saving one declines it. */
    fun unratedRide(): `suspend`.storage.ReadWriteStorage<app.booking.BookingModel> = object : `suspend`.storage.ReadWriteStorage<app.booking.BookingModel> {
        override suspend fun load(): Result<app.booking.BookingModel> {
            val api = ratingApi.get()
            return when (val result = api.safeCall { api.service.getUnrated() }) {
                is network.NetworkResult.Success -> result.body?.bookingId?.let { historyRepository().getBooking(it) } ?: Result.ResultError(AccountsError("No ride to rate"))
                is network.NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
            }
        }
        override suspend fun save(value: app.booking.BookingModel) {
            val api = ratingApi.get()
            value.id?.let { id -> api.safeCall { api.service.dismiss(repository.RatingBody(bookingId = id)) } }
        }
    }

    /** The bookings as the rating reads them (the history's) and rates them at the back end. */
    fun ratingBookings(): repository.BookingRepository = object : repository.BookingRepository {
        override suspend fun getBooking(bookingId: String) = historyRepository().getBooking(bookingId)
        override suspend fun rateBooking(bookingId: String, stars: Int, comment: String): Outcome {
            val api = ratingApi.get()
            return when (val result = api.safeCall { api.service.rate(repository.RatingBody(bookingId, stars, comment)) }) {
                is network.NetworkResult.Success -> Outcome.OutcomeIdle
                is network.NetworkResult.Error -> Outcome.OutcomeError(AccountsError(result.error.message, result.error.code))
            }
        }
    }

    /**
     * The rating of the finished ride the pickup's banner offered ([arguments]' "bookingId"): at least
     * one star of 5, a comment of at most 1000 characters. Sent, the banner goes; closing the sheet
     * offers the store rating prompt where its rules say.
     */
    fun bookingRatingViewModel(home: BookingActivity, arguments: android.os.Bundle?): app.rating.BookingRatingViewModel {
        val closeSheet: suspend () -> Unit = {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                val navController = home.bookingNavController()
                if (navController?.currentDestination?.id == com.heytaxi.passengerapp.R.id.nav_graph_booking_booking_rating) navController.popBackStack()
            }
        }
        return app.rating.BookingRatingViewModel(
            contextProvider.get().application(),
            ratingBookings(),
            { stars, comment -> stars != null && stars >= 1f && stars <= 5f && comment.length <= 1000 },
            ratingPromptRepository(),
            unratedRide(),
            arguments?.getString("bookingId"),
            closeSheet,
            { home.runOnUiThread { home.refreshPickup() } },
            // Closing the sheet clears its view model and cancels the scope this runs in, so the prompt's step is not cancellable.
            { kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) { closeSheet(); home.bookingCoordinator.goToStoreRatingPrompt() } },
        )
    }
    // --- end ride rating ---

    // --- tips: the custom tip ---
    /** A tip within its maximum (R.integer.currency_max_amount, percentage_max_amount), above nothing. */
    fun tipCalculator(): app.tips.TipCalculator = object : app.tips.TipCalculator {
        private val resources = contextProvider.get().application().resources
        override fun isValidAmount(amount: Double?) = amount != null && amount > 0 && amount <= resources.getInteger(com.heytaxi.passengerapp.R.integer.currency_max_amount)
        override fun isValidPercentage(percentage: Int?) = percentage != null && percentage > 0 && percentage <= resources.getInteger(com.heytaxi.passengerapp.R.integer.percentage_max_amount)
    }

    /** The custom tip over the default-tip screen: saved as the default tip; the sheet then closes and the screen shows it. */
    fun customTipViewModel(activity: com.belronex.passengerapp.presentation.tips.presentation.TipsActivity): app.tips.menu.CustomTipMenuViewModel {
        val tips = tipRepository()
        val application = contextProvider.get().application()
        return app.tips.menu.CustomTipMenuViewModel(
            application, tips,
            tips.setter(amount.DomainAmountType.CURRENCY), tips.setter(amount.DomainAmountType.PERCENTAGE),
            amountinput.CurrencyAmountFilter(application), amountinput.IntegerAmountFilter(),
            tipCalculator(), configRepository(),
        ) {
            activity.runOnUiThread {
                (activity.supportFragmentManager.findFragmentByTag(com.belronex.passengerapp.presentation.tips.presentation.CustomTipFragment.TAG) as? androidx.fragment.app.DialogFragment)?.dismiss()
                activity.viewModel.refresh()
            }
        }
    }
    // --- end custom tip ---

    // --- tips: the tip for the ride under way ---
    /** The ride's screen offers its tip: the entry opens the tip's sheet (the ride navigator's goToSetTip). */
    fun rideTipItems(rideActions: elnovia.RideActionsHandler): List<app.tips.model.TipItem> = listOf(
        app.tips.model.TipItem(
            contextProvider.get().application().getString(com.heytaxi.passengerapp.R.string.ride_tip_entry), null,
            enabled = true, selected = false, action = app.navigation.bridge.GoToSetTipAction(rideActions), type = 2,
        ),
    )

    /**
     * The tip for the ride under way ([arguments]' "bookingId"), on the custom tip's sheet: an amount or a
     * percentage within its maximum, sent with the booking (PUT v1/bookings/{id}, its "tip"); the sheet
     * starts from the ride's tip, else the default tip, and closes once the tip is kept.
     */
    fun rideTipViewModel(home: BookingActivity, arguments: android.os.Bundle?): app.tips.menu.CustomTipMenuViewModel {
        val bookingId = arguments?.getString(com.belronex.booking.presentation.elnovia.presentation.driverdetails.CancelledRideArgs.BOOKING_ID)
        val application = contextProvider.get().application()
        val defaultTips = tipRepository()
        val rideTip = object : app.tips.repository.TipRepository {
            override suspend fun fetchTip(forceRefresh: Boolean): Result<app.tips.model.TipAmount> {
                val tip = (bookingInProgress().fetch(bookingId) as? Result.ResultSuccess)?.data?.tipAmount
                return tip?.let { Result.ResultSuccess(it) } ?: defaultTips.fetchTip(forceRefresh)
            }
        }
        fun setter(type: amount.DomainAmountType) = object : app.amount.AmountConverter {
            override suspend fun apply(value: Double): Outcome {
                val booking = (bookingInProgress().fetch(bookingId) as? Result.ResultSuccess)?.data
                    ?: return Outcome.OutcomeError(AccountsError("No ride to tip"))
                val tipped = booking.copy(tipAmount = app.tips.model.TipAmount(amount.DomainAmount(type, value)))
                val api = prebookingUpdateApi.get()
                val body = app.booking.mapper.toCreateBookingBody(tipped, tipped.paymentMethod?.id).body
                return when (val result = api.safeCall { api.service.updateBooking(booking.id!!, body) }) {
                    is network.NetworkResult.Success -> Outcome.OutcomeIdle
                    is network.NetworkResult.Error -> Outcome.OutcomeError(AccountsError(result.error.message, result.error.code))
                }
            }
        }
        return app.tips.menu.CustomTipMenuViewModel(
            application, rideTip,
            setter(amount.DomainAmountType.CURRENCY), setter(amount.DomainAmountType.PERCENTAGE),
            amountinput.CurrencyAmountFilter(application), amountinput.IntegerAmountFilter(),
            tipCalculator(), configRepository(),
        ) {
            home.runOnUiThread {
                val navController = home.bookingNavController()
                if (navController?.currentDestination?.id == com.heytaxi.passengerapp.R.id.nav_graph_ride_tracking_set_tip) navController.popBackStack()
            }
        }
    }
    // --- end ride tip ---

    // --- booking home: its navigator (nav_graph_booking) ---
    /**
     * The booking flow's navigator over the booking home (app.booking.navigation.PlaceBookingCoordinator):
     * the booking it routes on is the draft (the placed booking once requested); a confirmed booking
     * opens the ride's screen for its state, and going back to the pickup leaves the pickup alone in
     * the draft. The price, driver, vehicle, pickup-state and fare-event holders it clears belong to
     * an offer flow whose state the built offer step keeps in the draft, so they hold nothing here.
     */
    fun bookingCoordinator(home: BookingActivity): app.booking.navigation.PlaceBookingCoordinator {
        val draft = bookingDraftStore.get()
        val nothingHeld = object : pricing.PriceProvider, driver.DriverProvider, vehicle.VehicleProvider {
            override suspend fun clear() = Unit
        }
        val noState = object : state.StateHolder<Any?> {
            override suspend fun reset() = Unit
        }
        val front = object : lifecycle.ActivityProvider {
            override fun currentActivity() = activityProvider.get().currentActivity()
        }
        val openHome = object : navigator.ModelType {
            // The one route the coordinator opens is the booking home's.
            override fun navigate(route: String) {
                home.startActivity(Intent(home, BookingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            }
        }
        @Suppress("UNCHECKED_CAST")
        return app.booking.navigation.PlaceBookingCoordinator(
            front, openHome, openHome,
            object : navigator.PlacesSearch {
                override fun search(text: String) = home.runOnUiThread { home.openAddressSearch(true) }
            },
            object : provider.UnusedProvider {},
            object : selection.FieldSelectionHandler {
                override fun handle(params: navigation.NavigationParams.CreateFavouriteParams) {
                    home.startActivity(Intent().setClassName(home, "com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity"))
                }
            },
            object : selection.DropoffSelectionHandler {
                override fun handle(params: navigation.NavigationParams.DropoffParams) {
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                        val booking = (draft.get() as? restore.BookingLoadResult.Success)?.booking ?: app.booking.BookingModel()
                        draft.invoke(booking.copy(destination = params.address))
                        home.runOnUiThread { home.onBookingAddressChosen() }
                    }
                }
            },
            object : store.BookingStateProvider {
                override suspend fun getBooking(): Result<app.booking.BookingModel> =
                    (draft.get() as? restore.BookingLoadResult.Success)?.booking?.let { Result.ResultSuccess(it) } ?: Result.ResultError(AccountsError("No booking"))
                override suspend fun clear() {
                    draft.invoke(app.booking.BookingModel(origin = (draft.get() as? restore.BookingLoadResult.Success)?.booking?.origin))
                }
            },
            nothingHeld, nothingHeld, noState as state.StateHolder<params.Resource<pickup.PickupState>>, nothingHeld, noState as state.StateHolder<Boolean>,
            launcher.DateTimePickerDialogsImpl(activityProvider.get()),
            object : navigator.DeliveryNavigator {
                // The delivery order, through the delivery's coordinator.
                override suspend fun navigate() = deliveryCoordinator(home).onDeliveryUpdated()
            },
            object : tracking.RideTrackingHandler {
                override suspend fun navigate() = rideActions(home).updateElnoViaStep()
            },
            object : payment.PaymentProvider {
                // The payment methods are read from the back end each time; nothing is cached to refresh.
                override suspend fun refresh() = Unit
            },
            object : address.AddressFieldHandler {
                // The address search takes its field when it opens; no field keeps a focus here.
                override suspend fun setFocusedField(type: com.belronex.core.presentation.AddressFieldType?) = Unit
            },
            object : analytics.AnalyticsTracker {
                override suspend fun track() = Unit
            },
            object : navigator.ScreenNavigator {},
            object : platform.PermissionSettings {
                override val permissionState = kotlinx.coroutines.CompletableDeferred(true)
                override fun openAppSettings(activity: android.app.Activity) {
                    activity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", activity.packageName, null)))
                }
            },
            object : navigator.BookingConverter {
                override fun convert(request: request.BookingRequest): Outcome = Outcome.OutcomeIdle
            },
            object : events.BookingEventSource<params.FareInfo> {
                override suspend fun clear() = Unit
            },
        )
    }

    /**
     * The ride's navigator over the booking home, for the booking [ride] gives (the placed booking
     * the draft holds, unless a ride screen's polled booking is given).
     */
    fun rideActions(home: BookingActivity, ride: (suspend () -> app.booking.BookingModel?)? = null): com.belronex.booking.presentation.elnovia.RideTrackingNavigator {
        val draft = bookingDraftStore.get()
        return com.belronex.booking.presentation.elnovia.RideTrackingNavigator(
            home, ride ?: { (draft.get() as? restore.BookingLoadResult.Success)?.booking }, rideEnded(home))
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
                2 -> HttpLoggingInterceptor().apply {
                    val debuggable = appComponent.applicationInfoRepository.get().getApplicationInfo().isDebuggable
                    level = if (debuggable) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
                }
                5 -> OkHttpClient.Builder().addInterceptor(appComponent.httpLoggerProvider.get()).build()
                7 -> PreferencesSecureStorage(appComponent.applicationModule.application)
                8 -> object : ApplicationInfoRepository {
                    override fun getApplicationInfo() = AppConfig()
                }
                9 -> SentryConfig("prod", "acmecab", "3.2.0", "1.21.0")
                21 -> Retrofit.Builder()
                    .client(appComponent.httpClientProvider.get())
                    .addConverterFactory(createConverterFactory(appComponent))
                45 -> appComponent.service(ConfigApi::class.java)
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
