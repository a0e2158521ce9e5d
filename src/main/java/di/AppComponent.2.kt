/*
 * Builds the application-level object graph by hand. The constructor receives the installed module
 * instances, the lateinit Provider fields hold shared suppliers, and ProviderFactory.get switches
 * on an integer id to construct each object, taking its dependencies from those fields or from the
 * component's create helpers. Nested classes model narrower scopes. ActivityRetainedComponent
 * memoizes its retained component and hands out ActivityComponentBuilder instances. The other
 * builders hold their parent components, and four of them also hold a nullable Activity, Fragment,
 * Service or SavedStateHandle. Every Provider field must be assigned before get reaches an id that
 * reads it, or Kotlin throws UninitializedPropertyAccessException.
 */
package di

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.sentry.SentryConfig
import com.belronex.passengerapp.service.PassengerAppMessagingService
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import appsetup.AppModule
import application.ApplicationModule
import modules.NetworkModule
import modules.BookingHistoryUseCase
import common.DispatcherModule
import modules.AccountModule
import modules.AccountModule2
import modules.DefaultViewTracker
import modules.ApiModule
import storage.DataStore
import modules.BookingModule
import common.UiModule
import common.ActivityModule
import configuration.ConfigModule2
import dates.DateProvider
import modules.ApiModule2
import modules.AddressRepository
import modules.NotificationModule
import modules.DriverModule
import common.ConfigModule
import modules.PaymentModule2
import holder.ActivityHolder
import modules.CacheModule
import dialogs.DialogModule2
import inject.Provider
import contextprovider.ContextProvider
import contextprovider.ContextProviderImpl
import trackerconfig.NetworkConfiguration
import trackerconfig.TrackerConfiguration
import trackerconfig.Configuration
import trackerregistry.TrackerRegistry
import tracking.TrackerInstance
import tracking.Tracker
import checks.Preconditions
import analytics.AnalyticsTracker
import bridge.AnalyticsBridge
import common.ContextHelper
import appinfo.AppInfoProvider
import appinfo.AppInfoProviderWithPrefs
import applicationinfo.ApplicationInfoRepository
import securestorage.SecureStorage
import account.AccountStore
import account.AccountLinkage
import modules.ContextDefaults
import modules.VersionProvider
import modules.ProfileDefaults
import modules.SettingsDefaults
import profile.ProfileCache
import profile.ScheduleRepository
import profile.ProfileApi
import usersettings.SettingsCacheImpl
import usersettings.UserSettingsCache
import usersettings.SettingsApi
import usersettings.SettingsClient
import settingsrepository.SettingsRepository
import logging.LoggingInterceptor
import headers.HeaderInterceptor
import errors.ErrorInterceptor
import timeouts.TimeoutInterceptor
import results.ResultMapper
import app.config.AppConfig
import pairing.PairingRepository
import apiclient.ApiClient
import journey.JourneyApi
import receipts.ReceiptApi
import drivers.DriverApi
import support.SupportApi
import coupons.CouponApi
import vehicles.VehicleApi
import payments.PaymentApi
import fares.FareApi
import addresses.AddressApi
import endpoints.EndpointsApi
import endpoints.HistoryApi
import accounts.AccountApi
import notifications.NotificationApi
import cards.CardApi
import appupdate.UpdateApi
import appupdate.AppUpdateRepository
import features.FeaturesApi
import features.FeaturesClient
import features.FeaturesRepository
import features.FeatureToggleClient
import authheader.AuthHeaderProvider
import tokenexpiry.TokenValidatorImpl
import authinterceptor.AuthInterceptor
import app.network.ProductVersionHeaderInterceptor
import httpclient.HttpClient
import retrofitfactory.RetrofitFactory
import requesttag.RequestTagInterceptor
import retained.RetainedComponent
import builders.ActivityBuilder
import builders.ViewBuilder
import builders.FragmentBuilder
import builders.ServiceBuilder
import app.di2.ViewModelBuilder
import appupdatemanager.UpdateManagerHolder
import appupdatemanager.UpdateManagerFactory
import appupdatemanager.AppContext
import appupdatemanager.AppUpdateManager
import userprofile.UserProfileRepository
import messaging.ServiceMessageHandler
import scoping.DoubleCheck

// Application-wide component: holds the installed modules, the shared providers and the
// builders of the narrower scopes.
class AppComponent(
    val appModule: AppModule,
    val applicationModule: ApplicationModule,
    val networkModule: NetworkModule,
    val bookingHistoryUseCase: BookingHistoryUseCase,
    val dispatcherModule: DispatcherModule,
    val accountModule: AccountModule,
    val accountModule2: AccountModule2,
    val defaultViewTracker: DefaultViewTracker,
    val apiModule: ApiModule,
    val dataStore: DataStore,
    val bookingModule: BookingModule,
    val uiModule: UiModule,
    val secondDispatcherModule: DispatcherModule,
    val activityModule: ActivityModule,
    val configModule2: ConfigModule2,
    val dateProvider: DateProvider,
    val apiModule2: ApiModule2,
    val addressRepository: AddressRepository,
    val notificationModule: NotificationModule,
    val driverModule: DriverModule,
    val configModule: ConfigModule,
    val paymentModule2: PaymentModule2,
    val secondUiModule: UiModule,
    val activityHolder: ActivityHolder,
    val cacheModule: CacheModule,
    val dialogModule2: DialogModule2,
    val secondConfigModule: ConfigModule,
) : ViewModelComponentBase() {

    /**
     * Read by ids 12, 37, 48 and 49. When the returned object is a ContextProviderImpl, id 12
     * writes an AccountLinkage back into it.
     */
    lateinit var contextProvider: Provider<ContextProvider>
    /**
     * Yields the key id 2 uses to look up and register its TrackerInstance. A key that is already
     * registered reuses and reconfigures that instance instead of creating a second one.
     */
    lateinit var appNamespaceSupplier: Provider<String>
    /**
     * Supplies the NetworkConfiguration that id 2 passes to a new TrackerInstance, or appends to
     * the reconfiguration list of an existing one.
     */
    lateinit var fareRepositoryProvider: Provider<NetworkConfiguration>
    /**
     * Supplies the app id that id 5 places into its TrackerConfiguration.
     */
    lateinit var stringProvider: Provider<String>
    /**
     * Supplies the TrackerConfiguration that id 2 places as the single element of its
     * configuration array.
     */
    lateinit var pushTokenProvider: Provider<TrackerConfiguration>
    /**
     * Supplies the AnalyticsTracker that id 1 wraps in an AnalyticsBridge.
     */
    lateinit var authProvider: Provider<AnalyticsTracker>
    /**
     * Read by ids 7 and 11, which both call getApplicationInfo on it while constructing.
     */
    lateinit var applicationInfoProvider: Provider<ApplicationInfoRepository>
    lateinit var appPreferencesProvider: Provider<SecureStorage>
    lateinit var sentryConfigProvider: Provider<SentryConfig>
    lateinit var pairingRepositoryProvider: Provider<PairingRepository>
    /**
     * Supplies the ScheduleRepository that id 38 passes to UserProfileRepository.
     */
    lateinit var homeScreenViewModel: Provider<ScheduleRepository>
    lateinit var userSettingsCacheProvider: Provider<UserSettingsCache>
    /**
     * The Retrofit builder taken by every ApiClient id except 50, together with the shared base
     * URL.
     */
    lateinit var retrofitBuilderProvider: Provider<RetrofitFactory.Builder>
    /**
     * Supplies the ApiClient that id 26 wraps in FeaturesClient and then in FeaturesRepository.
     */
    lateinit var featuresClientProvider: Provider<ApiClient<FeaturesApi>>
    lateinit var environmentSupplier: Provider<String>
    /**
     * Read together with the next field by id 28, which passes the config first and the context
     * second to FeatureToggleClient.
     */
    lateinit var unleashContextProvider: Provider<UnleashContext>
    lateinit var unleashConfigProvider: Provider<UnleashConfig>
    /**
     * Feeds id 46, where it is wrapped in SettingsClient and combined with the settings cache
     * above.
     */
    lateinit var settingsApiClientProvider: Provider<ApiClient<SettingsApi>>
    lateinit var appUpdateSupplier: Provider<AppUpdateManager>
    /**
     * Read only by id 50 in the shown get, so UpdateApi is the one client not built on
     * retrofitBuilderProvider.
     */
    lateinit var configRetrofitBuilderProvider: Provider<RetrofitFactory.Builder>

    class MessagingServiceInjector(
        val component: AppComponent,
        service: Service
    ): FragmentComponentBase() {

        // Both fields are assigned on every call, so a second injection replaces whatever the
        // instance held. The handler wraps the result of the component's createPlaceSearchClient.
        override fun injectMessagingService(instance: PassengerAppMessagingService) {
            instance.messageHandler = ServiceMessageHandler(component.createPlaceSearchClient())
            instance.paymentSessionRepository = component.createPaymentSessionRepo()
        }
    }

    /**
     * Scope bound to an activity's retained lifetime. It owns the memoized lifecycle provider and
     * creates activity builders that point back to it.
     */
    class ActivityRetainedComponent(
        val appComponent: AppComponent
    ): ActivityComponentBase() {

        val self: ActivityRetainedComponent = this

        var lifecycleProvider: Provider<Any>

        init {
            // The provider is built before wrapping so that the type check below can decide. A
            // provider that is already a DoubleCheck is kept as it is, so it is never wrapped
            // twice.
            val provider: Provider<Any> = ActivityRetainedProvider(appComponent, this, 0)
            // Wrap once so the retained lifecycle is created a single time
            lifecycleProvider = if (provider !is DoubleCheck<*>) DoubleCheck(provider) else provider
        }

        /**
         * The memoized value is cast, so a provider that yields something other than a
         * RetainedComponent throws ClassCastException here.
         */
        override fun activityRetainedComponent(): RetainedComponent = lifecycleProvider.get() as RetainedComponent

        /**
         * Each call returns a new builder that carries this retained component as its parent.
         */
        override fun activityComponentBuilder(): ActivityBuilder = ActivityComponentBuilder(appComponent, self)

        /**
         * Its get casts the result of a static call to T without checking, so a type mismatch only
         * surfaces where the caller uses the value.
         */
        class ActivityRetainedProvider<T>(appComponent: AppComponent, component: ActivityRetainedComponent, providerId: Int): Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T = dagger.hilt.android.internal.managers.c_2.d_2() as T
        }
    }

    class ViewModelBuilderFactory(
        appComponent: AppComponent,
        activityRetained: ActivityRetainedComponent,
        savedStateHandle: SavedStateHandle
    ): DialogComponentBase() {
        /**
         * Because the map is empty, every view-model lookup through this factory finds no
         * provider.
         */
        override fun viewModelProviders(): Map<String, @JvmSuppressWildcards Provider<ViewModel>> = emptyMap()
    }

    class ServiceComponentBuilder(
        val component: AppComponent
    ): ServiceBuilder {
        /**
         * Null until a caller assigns the Service that the component is being built for.
         */
        var service: Service? = null
    }

    class ViewModelComponentBuilder(
        val appComponent: AppComponent,
        val activityRetained: ActivityRetainedComponent
    ): ViewModelBuilder {
        /**
         * Null until a caller assigns the handle; the builder also keeps both parent components.
         */
        var savedStateHandle: SavedStateHandle? = null
    }

    class FragmentComponentBuilder(
        val appComponent: AppComponent,
        val activityRetained: ActivityRetainedComponent,
        val activityComponent: ActivityCImpl
    ): FragmentBuilder {
        /**
         * Null until set; the builder keeps the application, retained and activity components as
         * parents.
         */
        var fragment: Fragment? = null
    }

    class ActivityComponentBuilder(
        val appComponent: AppComponent,
        val activityRetained: ActivityRetainedComponent
    ): ActivityBuilder {
        /**
         * Null until set. Built by ActivityRetainedComponent.activityComponentBuilder, which
         * supplies the retained parent.
         */
        var activity: Activity? = null
    }

    /**
     * Carries only the application component and holds no Android object, unlike the other
     * builders.
     */
    class ViewComponentBuilder(
        val appComponent: AppComponent
    ): ViewBuilder

    /**
     * Binds one integer id to one construction recipe in get. The caller chooses T, and because
     * the final cast is unchecked, a T that does not match the id's object fails only where the
     * value is used.
     */
    class ProviderFactory<T>(val appComponent: AppComponent, val providerId: Int): Provider<T> {
        /**
         * Creates the object registered under this provider's id.
         *
         * @return the object provided for this id.
         * @throws AssertionError if the id is unknown
         */
        @Suppress("LongMethod", "ComplexMethod", "UNCHECKED_CAST")
        override fun get(): T {
            // Most branches build a new object on every call. Ids 2 and 49 instead consult
            // process-wide state (the tracker registry and UpdateManagerHolder), and id 37
            // re-initializes PaymentConfiguration each time. Any other id reaches the else branch
            // and throws AssertionError carrying the id.
            return when (providerId) {
                0 -> ContextProviderImpl(ContextHelper.getApplication(appComponent.applicationModule))
                1 -> AnalyticsBridge(appComponent.authProvider.get())
                // Returns the tracker controller for the namespace, either by reconfiguring an
                // existing registry entry or by creating and registering a new one.
                2 -> {
                    val application = ContextHelper.getApplication(appComponent.applicationModule)
                    val appNamespace = appComponent.appNamespaceSupplier.get()
                    val networkConfiguration = appComponent.fareRepositoryProvider.get()
                    val trackerConfiguration = appComponent.pushTokenProvider.get()
                    // The array holds only the TrackerConfiguration. The network configuration
                    // travels separately, as a constructor argument or as an appended list
                    // element.
                    val configurations = arrayOf<Configuration>(trackerConfiguration)
                    val instances = TrackerRegistry.serviceProviderInstances
                    var instance = instances[appNamespace]
                    if (instance != null) {
                        // Reuse the registered instance: stop its services and apply the new configurations
                        val configurationList = ArrayList(Arrays.asList(*configurations))
                        // For an existing instance, the list becomes [trackerConfiguration,
                        // networkConfiguration], and processConfigurations receives both at once.
                        configurationList.add(networkConfiguration)
                        val tracker = instance.tracker
                        // The old tracker's five observers are removed first, so it gets no
                        // further callbacks. Then its session checking pauses and its emitter
                        // shuts down.
                        if (tracker != null) {
                            Preconditions.removeObserver(tracker.screenViewObserver)
                            Preconditions.removeObserver(tracker.lifecycleObserver)
                            Preconditions.removeObserver(tracker.installObserver)
                            Preconditions.removeObserver(tracker.deepLinkObserver)
                            Preconditions.removeObserver(tracker.crashObserver)
                            tracker.pauseSessionChecking()
                            tracker.emitter.shutdown()
                        }
                        // The instance's own emitter is shut down separately from the tracker's
                        // emitter, and the null checks let either one be absent.
                        val emitter = instance.emitter
                        if (emitter != null) {
                            emitter.shutdown()
                        }
                        // Resets the update state. The tracker update restarts from a bare
                        // TrackerConfiguration holding the stored appId, and the network, subject,
                        // emitter and session updates lose their sources, so only the
                        // configurations processed next apply.
                        instance.trackerConfigurationUpdate.sourceConfig = TrackerConfiguration(instance.appId)
                        instance.networkConfigurationUpdate.sourceConfig = null
                        instance.subjectConfigurationUpdate.sourceConfig = null
                        instance.emitterConfigurationUpdate.sourceConfig = null
                        instance.sessionConfigurationUpdate.sourceConfig = null
                        instance.processConfigurations(configurationList)
                        // Clearing the emitter, subject and tracker means getOrMakeTracker does
                        // not find the tracker that was shut down above.
                        instance.emitter = null
                        instance.subject = null
                        instance.tracker = null
                        instance.getOrMakeTracker()
                    } else {
                        // A new instance receives the application, the namespace, the network
                        // configuration and the one-element configuration list.
                        val created = TrackerInstance(application, appNamespace, networkConfiguration, Arrays.asList(*configurations))
                        // Registration holds the TrackerRegistry class lock. The first instance
                        // ever registered becomes defaultServiceProvider, and later registrations
                        // leave it unchanged.
                        synchronized(TrackerRegistry::class.java) {
                            instances[created.namespace] = created
                            if (TrackerRegistry.defaultServiceProvider == null) {
                                TrackerRegistry.defaultServiceProvider = created
                            }
                        }
                        instance = created
                    }
                    // The controller is created once per instance, so a reconfigured instance
                    // keeps the controller it already had.
                    if (instance.trackerController == null) {
                        instance.trackerController = Tracker(instance)
                    }
                    instance.trackerController
                }
                3 -> {
                    ContextHelper.getApplication(appComponent.applicationModule)
                    "passenger-app"
                }
                // Built from constants only; no component state is read.
                4 -> NetworkConfiguration("collector.service.example", 2)
                5 -> {
                    val appId = appComponent.stringProvider.get()
                    val trackerConfiguration = TrackerConfiguration(appId)
                    // Enables the session, screen, application and platform contexts plus base64
                    // encoding, and disables lifecycle autotracking, install autotracking and the
                    // geolocation context.
                    trackerConfiguration.sessionContext = true
                    trackerConfiguration.screenContext = true
                    trackerConfiguration.base64Encoding = true
                    trackerConfiguration.applicationContext = true
                    trackerConfiguration.platformContext = true
                    trackerConfiguration.lifecycleAutotracking = false
                    trackerConfiguration.installAutotracking = false
                    trackerConfiguration.geoLocationContext = false
                    trackerConfiguration
                }
                6 -> {
                    val application = ContextHelper.getApplication(appComponent.applicationModule)
                    // The result depends on the analytics_app_id_format resource text filled with
                    // two fixed arguments.
                    application.getString(R.string.analytics_app_id_format, "acmecab", "prod")
                }
                7 -> {
                    // getApplicationInfo is called while constructing, and its return value goes
                    // to the AppInfoProvider constructor.
                    val infoRepository = appComponent.applicationInfoProvider.get()
                    val application = ContextHelper.getApplication(appComponent.applicationModule)
                    AppInfoProvider(infoRepository.getApplicationInfo(), application)
                }
                8 -> AppConfig()
                9 -> SentryConfig("prod", "acmecab", "3.2.0", "1.21.0")
                // Combines secure storage with the auth token store returned by the component's
                // createAuthTokenStore.
                10 -> AccountStore(appComponent.appPreferencesProvider.get(), appComponent.createAuthTokenStore())
                11 -> {
                    val appPreferences = appComponent.appPreferencesProvider.get()
                    val infoRepository = appComponent.applicationInfoProvider.get()
                    val application = ContextHelper.getApplication(appComponent.applicationModule)
                    // Like id 7, but the secure storage is passed as well.
                    AppInfoProviderWithPrefs(appPreferences, infoRepository.getApplicationInfo(), application)
                }
                12 -> {
                    val contextProvider = appComponent.contextProvider.get()
                    // Links in both directions. AccountLinkage receives the context provider, and
                    // when that provider is a ContextProviderImpl it receives the linkage back.
                    // Other ContextProvider implementations are left without it.
                    val accountLinkage = AccountLinkage(contextProvider, ContextDefaults)
                    (contextProvider as? ContextProviderImpl)?.accountLinkage = accountLinkage
                    accountLinkage
                }
                13 -> ProfileCache()
                14 -> SettingsCacheImpl()
                // Ids 52 and 53 build the same LoggingInterceptor and ErrorInterceptor classes,
                // each call producing a separate object.
                15 -> LoggingInterceptor()
                16 -> HeaderInterceptor()
                17 -> ErrorInterceptor()
                18 -> TimeoutInterceptor()
                // Ids 22 and 43 construct the same ResultMapper type.
                19 -> ResultMapper<Any>()
                // Each ApiClient id pairs one service interface with a Retrofit builder from a
                // provider field and the shared base URL.
                20 -> ApiClient(JourneyApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                // Builds the authenticated Retrofit builder. Interceptors are added in the order
                // request tag, AuthInterceptor, product version header.
                21 -> {
                    // Id 51 repeats this request tag setup exactly.
                    val requestTagInterceptor = RequestTagInterceptor(null, 1)
                    requestTagInterceptor.level = 2
                    // The header provider and the token validator each take the result of a
                    // separate createAuthTokenStore call. Together with the device token provider,
                    // the auth use case and the session storage, they make up the AuthInterceptor.
                    val authHeaderProvider = AuthHeaderProvider(appComponent.createAuthTokenStore())
                    val tokenValidator = TokenValidatorImpl(appComponent.createAuthTokenStore())
                    val deviceTokenProvider = appComponent.createDeviceTokenProvider()
                    val authUseCase = appComponent.createAuthUseCase()
                    val sessionStorage = appComponent.createSessionStorage()
                    val authInterceptor = AuthInterceptor(authHeaderProvider, tokenValidator, deviceTokenProvider, authUseCase, sessionStorage)
                    val versionInterceptor = ProductVersionHeaderInterceptor(VersionProvider)
                    val clientBuilder = HttpClient.Builder()
                    clientBuilder.interceptors.add(requestTagInterceptor)
                    clientBuilder.interceptors.add(authInterceptor)
                    clientBuilder.interceptors.add(versionInterceptor)
                    val client = HttpClient(clientBuilder)
                    // The same helper supplies the converter in id 51, so both builders share one
                    // conversion setup.
                    val converterFactory = buildAnalyticsConfigurator(appComponent)
                    val retrofitBuilder = RetrofitFactory.Builder()
                    retrofitBuilder.callFactory = client
                    retrofitBuilder.converterFactories.add(converterFactory)
                    // Returned as an unbuilt builder, so the ApiClient ids receive it together
                    // with their own interface and base URL.
                    retrofitBuilder
                }
                22 -> ResultMapper<Any>()
                23 -> ApiClient(ReceiptApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                24 -> ApiClient(DriverApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                25 -> ApiClient(SupportApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                // The chain runs from the FeaturesApi client taken from the provider field, into
                // FeaturesClient, into FeaturesRepository.
                26 -> FeaturesRepository(FeaturesClient(appComponent.featuresClientProvider.get()))
                27 -> ApiClient(FeaturesApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                28 -> {
                    val context = appComponent.unleashContextProvider.get()
                    val config = appComponent.unleashConfigProvider.get()
                    FeatureToggleClient(config, context)
                }
                29 -> {
                    val environment = appComponent.environmentSupplier.get()
                    // The context carries the app name and three properties: the booking channel,
                    // the environment from environmentSupplier and the platform.
                    val context = UnleashContext.newBuilder().appName("passenger-app")
                        .addProperty("bookingChannelId", "YOUR_BOOKING_CHANNEL_ID")
                        .addProperty("environment", environment).addProperty("platform", "android").build()
                    // Throws NullPointerException with this message if the builder returned null,
                    // matching the non-null return type.
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method")
                    context
                }
                30 -> {
                    val environment = when ("prod" == "dev") {
                        true -> "develop"
                        false -> "prod"
                    }
                    environment
                }
                31 -> {
                    val application = ContextHelper.getApplication(appComponent.applicationModule)
                    // The proxy URL and client secret come from string resources, and metrics
                    // reporting is enabled before building.
                    val builder = UnleashConfig.newBuilder()
                    val proxyUrl = application.getString(R.string.unleash_proxy_url)
                    val builderWithUrl = builder.proxyUrl(proxyUrl)
                    val clientSecret = application.getString(R.string.unleash_client_secret)
                    val config = builderWithUrl.clientSecret(clientSecret).enableMetrics().build()
                    // The same null guard as in id 29.
                    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method")
                    config
                }
                32 -> ApiClient(CouponApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                33 -> ApiClient(VehicleApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                34 -> ApiClient(PaymentApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                35 -> ApiClient(FareApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                36 -> ApiClient(AddressApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                37 -> {
                    val contextProvider = appComponent.contextProvider.get()
                    val context = contextProvider.getContext()
                    // Reads the publishable key from resources, registers it with
                    // PaymentConfiguration, then reads it back from that singleton for the Stripe
                    // client. Each call runs init again, and logging stays off.
                    val publishableKey = context.getString(R.string.stripe_publishable_key)
                    PaymentConfiguration.init(context, publishableKey)
                    Stripe(context, PaymentConfiguration.getInstance(context).publishableKey, enableLogging = false)
                }
                // Combines the component's schedule API, the ScheduleRepository from the provider
                // field and ProfileDefaults.
                38 -> UserProfileRepository(appComponent.createScheduleApi(), appComponent.homeScreenViewModel.get(), ProfileDefaults)
                39 -> ApiClient(ProfileApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                40 -> ApiClient(EndpointsApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                41 -> ApiClient(HistoryApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                42 -> ApiClient(AccountApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                43 -> ResultMapper<Any>()
                44 -> ApiClient(NotificationApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                45 -> ApiClient(CardApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                46 -> {
                    val settingsClient = SettingsClient(appComponent.settingsApiClientProvider.get())
                    val userSettingsCache = appComponent.userSettingsCacheProvider.get()
                    // The settings repository takes the client, the cache and SettingsDefaults in
                    // that order.
                    SettingsRepository(settingsClient, userSettingsCache, SettingsDefaults)
                }
                47 -> ApiClient(SettingsApi::class.java, appComponent.retrofitBuilderProvider.get(), "https://api.service.example/")
                // Takes the shared context provider and the AppUpdateManager from its provider
                // field.
                48 -> AppUpdateRepository(appComponent.contextProvider.get(), appComponent.appUpdateSupplier.get())
                49 -> {
                    val contextProvider = appComponent.contextProvider.get()
                    val context = contextProvider.getApplicationContext()
                    // The factory is created at most once under the UpdateManagerHolder class
                    // lock. Later calls reuse it, and the context they read goes unused.
                    val factory = synchronized(UpdateManagerHolder::class.java) {
                        if (UpdateManagerHolder.instance == null) {
                            // Uses applicationContext when it is non-null, otherwise the context
                            // itself.
                            val appContext = AppContext(context.applicationContext ?: context)
                            UpdateManagerHolder.instance = UpdateManagerFactory(appContext)
                        }
                        UpdateManagerHolder.instance
                    }
                    // The non-null assertion holds because the block assigns the instance whenever
                    // it was null. Each call asks the shared factory's managerProvider for a
                    // manager.
                    factory!!.managerProvider.provide()
                }
                50 -> ApiClient(UpdateApi::class.java, appComponent.configRetrofitBuilderProvider.get(), "https://api.service.example/")
                // The same as id 21 minus AuthInterceptor: a request tag interceptor, a product
                // version header interceptor and the same converter.
                51 -> {
                    val requestTagInterceptor = RequestTagInterceptor(null, 1)
                    requestTagInterceptor.level = 2
                    val versionInterceptor = ProductVersionHeaderInterceptor(VersionProvider)
                    val clientBuilder = HttpClient.Builder()
                    clientBuilder.interceptors.add(requestTagInterceptor)
                    clientBuilder.interceptors.add(versionInterceptor)
                    val client = HttpClient(clientBuilder)
                    val converterFactory = buildAnalyticsConfigurator(appComponent)
                    val retrofitBuilder = RetrofitFactory.Builder()
                    retrofitBuilder.callFactory = client
                    retrofitBuilder.converterFactories.add(converterFactory)
                    retrofitBuilder
                }
                52 -> LoggingInterceptor()
                53 -> ErrorInterceptor()
                else -> throw AssertionError(providerId)
            } as T
        }
    }

}
