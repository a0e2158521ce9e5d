package app.di2

import accountapi.AccountApi
import addressapi.AddressApi
import amountformat.CurrencyAmountConverter
import amountformat.LocalAmountConverter
import amounts.AmountConverter
import analytics.AnalyticsModule
import analyticsapi.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.app.Service
import androidx.fragment.app.Fragment
import api.ApiService
import appcontext.AppContextModule
import appinfo.ApplicationInfoRepository
import auth.AuthApi
import auth.AuthTokenStore
import bookingapi.BookingApi
import bookingflow.BookingFlowManager
import bookingflow.DefaultBookingFlowManager
import builders.ActivityBuilder
import builders.FragmentBuilder
import builders.RetainedBuilder
import builders.ServiceBuilder
import app.di2.ViewModelBuilder
import cache.MemoryCache
import caching.LockedProvider
import caching.SingleProvider
import cards.CardRepository
import clipboard.ClipboardHelper
import clipboard.DefaultClipboardHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belronex.core.data.model.sentry.SentryConfig
import com.belronex.passengerapp.service.PassengerAppMessagingService
import com.stripe.android.Stripe
import configapi.ConfigApi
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
import coremodules.TipAmountSourceFactory
import coremodules.TipModule
import coremodules.TipPercentageSourceFactory
import coremodules.TipPolicyFactory
import currentbooking.CurrentBookingRepository
import device.AndroidDeviceInfo
import device.DeviceInfo
import dialing.DefaultPhoneDialer
import dialing.PhoneDialer
import external.ExternalServicesModule
import fares.FareInfo
import fares.FareResult
import favourites.FavouritesRepository
import featureflags.FeatureFlagRepository
import featureflags.FeatureFlagsApi
import fleetapi.FleetApi
import fleets.CurrentFleetsRepository
import formatting.NumberFormatter
import home.HomeApi
import home.HomeScreenModel
import httpclient.HttpCache
import httpclient.HttpClient
import httplogging.HttpLogger
import initialization.AppInitializer
import interceptors.HeaderInterceptor
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import languageapi.LanguageApi
import models.ModelTypeMapper
import notificationapi.NotificationApi
import onboarding.DefaultOnboardingNavigator
import onboarding.OnboardingNavigator
import pairing.PairingDataSource
import pairing.PairingRepository
import paymentstatus.DefaultPaymentStatusChecker
import paymentstatus.PaymentStatusChecker
import payments.PaymentsApi
import payments.PaymentsRepository
import permissions.DefaultLocationPermissionChecker
import permissions.DefaultLocationSettingsChecker
import permissions.LocationPermissionChecker
import permissions.LocationSettingsChecker
import placesapi.PlacesApi
import policies.TipPolicyHolder
import pricing.PricingApi
import pricing.QuoteApi
import profile.DefaultProfileManager
import profile.ProfileManager
import promotionapi.PromotionApi
import providers.InstanceProvider
import pushregistration.PushTokenUpdater
import quotes.Quote
import ratingapi.RatingApi
import recents.RecentSearchesRepository
import rest.BodyConverter
import rest.RestClient
import restgson.GsonBodyConverterFactory
import retained.RetainedScope
import scheduling.SchedulerModule
import security.SecureStorage
import serialization.SerializationModule
import sharing.DefaultShareHelper
import sharing.ShareHelper
import startup.VehicleFilterInitializer
import supportapi.SupportApi
import thirdparty.ThirdPartyModule
import tipdisplay.DefaultTipFormatter
import tipdisplay.TipFormatter
import bridator.DefaultBridaTorSource
import tips.TipOptionsSource
import trackers.AppAnalyticsTracker
import trackers.EventAnalyticsTracker
import tracking.TrackingModule
import translation.TranslationProvider
import uimodules.LocationModule
import uimodules.ScreenModule
import uimodules.SettingsModule
import uimodules.StartupModule
import uimodules.UiBaseAdapter
import uimodules.ViewModule
import userconfig.UserConfigModule
import usersettings.UserSettingsRepository
import vehicleapi.VehicleApi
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
     * Service-level component. It holds the app component and reaches every binding through it.
     */
    class ServiceCImpl(
        @JvmField val component: AppComponent,
        service: Service,
    ) : ServiceComponentBase() {

        /**
         * Fills the service's fields directly, once per service instance. Each call builds its own
         * PushTokenUpdater around the repository taken from the app component, so the updater is
         * not shared between service instances.
         */
        override fun injectMessagingService(service: PassengerAppMessagingService) {
            val pushTokenRepository = component.pushTokenRepository()
            service.pushTokenUpdater = PushTokenUpdater(pushTokenRepository)
            service.notificationPresenter = component.notificationPresenter()
        }
    }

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
        @JvmField var lifecycleProvider: InstanceProvider<*>

        init {
            this.component = component
            // `this` is handed over while construction is still in progress. LifecycleProvider
            // keeps neither constructor argument, so nothing reads the half-built object.
            // `component` is assigned on the line above, before this runs.
            val lifecycleFactory: InstanceProvider<Any> = LifecycleProvider(component, this, 0)
            // Cache the lifecycle so it is created only once.
            lifecycleProvider = if (lifecycleFactory !is LockedProvider<*>) LockedProvider(lifecycleFactory) else lifecycleFactory
        }

        /**
         * The provider is typed with a star, so the result must be cast. Anything other than a
         * RetainedScope fails here with ClassCastException, not where the value was produced.
         */
        override fun retainedLifecycle(): RetainedScope {
            return lifecycleProvider.get() as RetainedScope
        }

        /**
         * Returns a new builder on each call. It carries this retained component, so activity
         * components built from it share the same retained parent.
         */
        override fun activityBuilder(): ActivityBuilder {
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
        ) : InstanceProvider<T> {

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return dagger.hilt.android.internal.managers.c_2.d_2() as T
            }
        }
    }

    /**
     * The builders below hold the parents they were created from. Their nullable fields start as
     * null and stay null until a caller assigns them.
     */
    class ServiceCBuilder(
        @JvmField val component: AppComponent,
    ) : ServiceBuilder {

        @JvmField var service: Service? = null
    }

    /**
     * Needs both the app and the retained component. stateHandle starts as null and has to be
     * assigned before anything reads it.
     */
    class ViewModelCBuilder(
        @JvmField val component: AppComponent,
        @JvmField val retained: ActivityRetainedCImpl,
    ) : ViewModelBuilder {

        @JvmField var stateHandle: androidx.lifecycle.l0_2? = null
    }

    /**
     * Carries the full chain of parents: app, retained and activity components.
     */
    class FragmentCBuilder(
        @JvmField val component: AppComponent,
        @JvmField val retained: ActivityRetainedCImpl,
        @JvmField val activityComponent: ActivityCImpl,
    ) : FragmentBuilder {

        @JvmField var fragment: Fragment? = null
    }

    class ActivityCBuilder(
        @JvmField val component: AppComponent,
        @JvmField val retained: ActivityRetainedCImpl,
    ) : ActivityBuilder {

        @JvmField var activity: Activity? = null
    }

    /**
     * Holds nothing but the app component. Retained components are tied to it.
     */
    class ActivityRetainedCBuilder(
        @JvmField val component: AppComponent,
    ) : RetainedBuilder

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
    @JvmField var contextProvider: InstanceProvider<ContextProvider>
    @JvmField var serverUrl: InstanceProvider<String>
    @JvmField var httpCacheProvider: InstanceProvider<HttpCache>
    @JvmField var userAgent: InstanceProvider<String>
    @JvmField var httpClientProvider: InstanceProvider<HttpClient>
    @JvmField var httpLoggerProvider: InstanceProvider<HttpLogger>
    @JvmField var translationProvider: InstanceProvider<TranslationProvider>
    @JvmField var applicationInfoRepository: InstanceProvider<ApplicationInfoRepository>
    @JvmField var secureStorage: InstanceProvider<SecureStorage>
    @JvmField var sentryConfig: InstanceProvider<SentryConfig>
    @JvmField var encryptedStorage: InstanceProvider<SecureStorage>
    @JvmField var pairingRepository: InstanceProvider<PairingRepository>
    @JvmField var pairingDataSource: InstanceProvider<PairingDataSource>
    @JvmField var homeScreenViewModel: InstanceProvider<HomeScreenModel>
    @JvmField var paymentsRepository: InstanceProvider<PaymentsRepository>
    @JvmField var currentBookingStore: InstanceProvider<CurrentBookingRepository>
    @JvmField var favouritesRepository: InstanceProvider<FavouritesRepository>
    @JvmField var currentFleetsStore: InstanceProvider<CurrentFleetsRepository>
    @JvmField var recentSearchesRepository: InstanceProvider<RecentSearchesRepository>
    @JvmField var fareResultCache: InstanceProvider<MemoryCache<FareResult<Quote>>>
    @JvmField var restClientBuilder: InstanceProvider<RestClient.Builder>
    @JvmField var bookingApi: InstanceProvider<ApiService<BookingApi>>
    @JvmField var fareInfoCache: InstanceProvider<MemoryCache<FareInfo>>
    @JvmField var accountApi: InstanceProvider<ApiService<AccountApi>>
    @JvmField var addressApi: InstanceProvider<ApiService<AddressApi>>
    @JvmField var fleetApi: InstanceProvider<ApiService<FleetApi>>
    @JvmField var featureFlagsApi: InstanceProvider<ApiService<FeatureFlagsApi>>
    @JvmField var featureFlagRepository: InstanceProvider<FeatureFlagRepository>
    @JvmField var featureFlagClientKey: InstanceProvider<String>
    @JvmField var unleashContext: InstanceProvider<UnleashContext>
    @JvmField var unleashConfig: InstanceProvider<UnleashConfig>
    @JvmField var unleashFeatureFlagRepository: InstanceProvider<FeatureFlagRepository>
    @JvmField var vehicleApi: InstanceProvider<ApiService<VehicleApi>>
    @JvmField var placesApi: InstanceProvider<ApiService<PlacesApi>>
    @JvmField var notificationApi: InstanceProvider<ApiService<NotificationApi>>
    @JvmField var promotionApi: InstanceProvider<ApiService<PromotionApi>>
    @JvmField var ratingApi: InstanceProvider<ApiService<RatingApi>>
    @JvmField var stripe: InstanceProvider<Stripe>
    @JvmField var homeApi: InstanceProvider<ApiService<HomeApi>>
    @JvmField var cardRepository: InstanceProvider<CardRepository>
    @JvmField var pricingApi: InstanceProvider<ApiService<PricingApi>>
    @JvmField var quoteApi: InstanceProvider<ApiService<QuoteApi>>
    @JvmField var supportApi: InstanceProvider<ApiService<SupportApi>>
    @JvmField var stringListCache: InstanceProvider<MemoryCache<List<String>>>
    @JvmField var languageApi: InstanceProvider<ApiService<LanguageApi>>
    @JvmField var configApi: InstanceProvider<ApiService<ConfigApi>>
    @JvmField var paymentsApi: InstanceProvider<ApiService<PaymentsApi>>
    @JvmField var userSettingsRepository: InstanceProvider<UserSettingsRepository>
    @JvmField var headerInterceptor: InstanceProvider<HeaderInterceptor>
    @JvmField var authTokenStore: InstanceProvider<AuthTokenStore>
    @JvmField var authRestClientBuilder: InstanceProvider<RestClient.Builder>
    @JvmField var authApi: InstanceProvider<ApiService<AuthApi>>
    @JvmField var currentBookingRepository: InstanceProvider<CurrentBookingRepository>
    @JvmField var currentFleetsRepository: InstanceProvider<CurrentFleetsRepository>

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
        val contextFactory: InstanceProvider<ContextProvider> = ProviderFactory(this, 0)
        // The type check keeps an already-locked provider from being wrapped a second time. The
        // same pattern repeats for every locked binding below.
        contextProvider = if (contextFactory !is LockedProvider<*>) LockedProvider(contextFactory) else contextFactory
        // The numeric ids do not follow line order (4, then 6, then 5 just below). Each id has to
        // stay with its own field when lines are moved or added.
        serverUrl = CachedProviders.of(this, 3)
        val httpCacheFactory: InstanceProvider<HttpCache> = ProviderFactory(this, 4)
        httpCacheProvider = if (httpCacheFactory !is LockedProvider<*>) LockedProvider(httpCacheFactory) else httpCacheFactory
        userAgent = CachedProviders.of(this, 6)
        val httpClientFactory: InstanceProvider<HttpClient> = ProviderFactory(this, 5)
        httpClientProvider = if (httpClientFactory !is LockedProvider<*>) LockedProvider(httpClientFactory) else httpClientFactory
        val httpLoggerFactory: InstanceProvider<HttpLogger> = ProviderFactory(this, 2)
        httpLoggerProvider = if (httpLoggerFactory !is LockedProvider<*>) LockedProvider(httpLoggerFactory) else httpLoggerFactory
        val translationFactory: InstanceProvider<TranslationProvider> = ProviderFactory(this, 1)
        translationProvider = if (translationFactory !is LockedProvider<*>) LockedProvider(translationFactory) else translationFactory
        applicationInfoRepository = CachedProviders.of(this, 8)
        secureStorage = CachedProviders.of(this, 7)
        sentryConfig = CachedProviders.of(this, 9)
        encryptedStorage = CachedProviders.of(this, 11)
        val pairingRepositoryFactory: InstanceProvider<PairingRepository> = ProviderFactory(this, 10)
        pairingRepository = if (pairingRepositoryFactory !is LockedProvider<*>) LockedProvider(pairingRepositoryFactory) else pairingRepositoryFactory
        val pairingDataSourceFactory: InstanceProvider<PairingDataSource> = ProviderFactory(this, 12)
        pairingDataSource = if (pairingDataSourceFactory !is LockedProvider<*>) LockedProvider(pairingDataSourceFactory) else pairingDataSourceFactory
        val homeScreenFactory: InstanceProvider<HomeScreenModel> = ProviderFactory(this, 13)
        homeScreenViewModel = if (homeScreenFactory !is LockedProvider<*>) LockedProvider(homeScreenFactory) else homeScreenFactory
        val paymentsRepositoryFactory: InstanceProvider<PaymentsRepository> = ProviderFactory(this, 14)
        paymentsRepository = if (paymentsRepositoryFactory !is LockedProvider<*>) LockedProvider(paymentsRepositoryFactory) else paymentsRepositoryFactory
        val currentBookingStoreFactory: InstanceProvider<CurrentBookingRepository> = ProviderFactory(this, 15)
        currentBookingStore = if (currentBookingStoreFactory !is LockedProvider<*>) LockedProvider(currentBookingStoreFactory) else currentBookingStoreFactory
        val favouritesFactory: InstanceProvider<FavouritesRepository> = ProviderFactory(this, 16)
        favouritesRepository = if (favouritesFactory !is LockedProvider<*>) LockedProvider(favouritesFactory) else favouritesFactory
        val currentFleetsStoreFactory: InstanceProvider<CurrentFleetsRepository> = ProviderFactory(this, 17)
        currentFleetsStore = if (currentFleetsStoreFactory !is LockedProvider<*>) LockedProvider(currentFleetsStoreFactory) else currentFleetsStoreFactory
        val recentSearchesFactory: InstanceProvider<RecentSearchesRepository> = ProviderFactory(this, 18)
        recentSearchesRepository = if (recentSearchesFactory !is LockedProvider<*>) LockedProvider(recentSearchesFactory) else recentSearchesFactory
        val fareResultCacheFactory: InstanceProvider<MemoryCache<FareResult<Quote>>> = ProviderFactory(this, 19)
        fareResultCache = if (fareResultCacheFactory !is LockedProvider<*>) LockedProvider(fareResultCacheFactory) else fareResultCacheFactory
        val restClientBuilderFactory: InstanceProvider<RestClient.Builder> = ProviderFactory(this, 21)
        restClientBuilder = if (restClientBuilderFactory !is LockedProvider<*>) LockedProvider(restClientBuilderFactory) else restClientBuilderFactory
        bookingApi = CachedProviders.of(this, 20)
        val fareInfoCacheFactory: InstanceProvider<MemoryCache<FareInfo>> = ProviderFactory(this, 22)
        fareInfoCache = if (fareInfoCacheFactory !is LockedProvider<*>) LockedProvider(fareInfoCacheFactory) else fareInfoCacheFactory
        accountApi = CachedProviders.of(this, 23)
        addressApi = CachedProviders.of(this, 24)
        fleetApi = CachedProviders.of(this, 25)
        featureFlagsApi = CachedProviders.of(this, 27)
        val featureFlagFactory: InstanceProvider<FeatureFlagRepository> = ProviderFactory(this, 26)
        featureFlagRepository = if (featureFlagFactory !is LockedProvider<*>) LockedProvider(featureFlagFactory) else featureFlagFactory
        featureFlagClientKey = CachedProviders.of(this, 30)
        unleashContext = CachedProviders.of(this, 29)
        unleashConfig = CachedProviders.of(this, 31)
        val unleashFeatureFlagFactory: InstanceProvider<FeatureFlagRepository> = ProviderFactory(this, 28)
        unleashFeatureFlagRepository = if (unleashFeatureFlagFactory !is LockedProvider<*>) LockedProvider(unleashFeatureFlagFactory) else unleashFeatureFlagFactory
        vehicleApi = CachedProviders.of(this, 32)
        placesApi = CachedProviders.of(this, 33)
        notificationApi = CachedProviders.of(this, 34)
        promotionApi = CachedProviders.of(this, 35)
        ratingApi = CachedProviders.of(this, 36)
        val stripeFactory: InstanceProvider<Stripe> = ProviderFactory(this, 37)
        stripe = if (stripeFactory !is LockedProvider<*>) LockedProvider(stripeFactory) else stripeFactory
        homeApi = CachedProviders.of(this, 39)
        val cardRepositoryFactory: InstanceProvider<CardRepository> = ProviderFactory(this, 38)
        cardRepository = if (cardRepositoryFactory !is LockedProvider<*>) LockedProvider(cardRepositoryFactory) else cardRepositoryFactory
        pricingApi = CachedProviders.of(this, 40)
        quoteApi = CachedProviders.of(this, 41)
        supportApi = CachedProviders.of(this, 42)
        val stringListCacheFactory: InstanceProvider<MemoryCache<List<String>>> = ProviderFactory(this, 43)
        stringListCache = if (stringListCacheFactory !is LockedProvider<*>) LockedProvider(stringListCacheFactory) else stringListCacheFactory
        languageApi = CachedProviders.of(this, 44)
        configApi = CachedProviders.of(this, 45)
        // From here on `self` is passed instead of `this`; both are this component, since `self`
        // is set at its declaration. These three bindings go through SingleProvider.of instead of
        // the LockedProvider check.
        paymentsApi = SingleProvider.of(ProviderFactory(self, 47))
        val userSettingsFactory: InstanceProvider<UserSettingsRepository> = ProviderFactory(self, 46)
        userSettingsRepository = if (userSettingsFactory !is LockedProvider<*>) LockedProvider(userSettingsFactory) else userSettingsFactory
        headerInterceptor = SingleProvider.of(ProviderFactory(self, 49))
        val authTokenStoreFactory: InstanceProvider<AuthTokenStore> = ProviderFactory(self, 48)
        authTokenStore = if (authTokenStoreFactory !is LockedProvider<*>) LockedProvider(authTokenStoreFactory) else authTokenStoreFactory
        val authRestClientBuilderFactory: InstanceProvider<RestClient.Builder> = ProviderFactory(self, 51)
        authRestClientBuilder = if (authRestClientBuilderFactory !is LockedProvider<*>) LockedProvider(authRestClientBuilderFactory) else authRestClientBuilderFactory
        authApi = SingleProvider.of(ProviderFactory(self, 50))
        // currentBookingRepository (id 52) and currentBookingStore (id 15) are separate providers
        // of the same type. The same holds for currentFleetsRepository (id 53) and
        // currentFleetsStore (id 17). Code that needs one shared instance must always read the
        // same field.
        val currentBookingFactory: InstanceProvider<CurrentBookingRepository> = ProviderFactory(self, 52)
        currentBookingRepository = if (currentBookingFactory !is LockedProvider<*>) LockedProvider(currentBookingFactory) else currentBookingFactory
        val currentFleetsFactory: InstanceProvider<CurrentFleetsRepository> = ProviderFactory(self, 53)
        currentFleetsRepository = if (currentFleetsFactory !is LockedProvider<*>) LockedProvider(currentFleetsFactory) else currentFleetsFactory
    }

    companion object {

        /**
         * Each factory in this object builds a new object per call. Only values read through a
         * provider field come from the component's wrapped providers. This converter gets the same
         * inputs as the currency version below; only the class differs.
         */
        @JvmStatic
        fun createLocalAmountConverter(component: AppComponent): AmountConverter {
            val tipCalculator = component.tipCalculator()
            val userSettingsRepository = component.userSettingsRepository.get()
            return LocalAmountConverter(tipCalculator, userSettingsRepository)
        }

        @JvmStatic
        fun createCurrencyAmountConverter(component: AppComponent): AmountConverter {
            val tipCalculator = component.tipCalculator()
            val userSettingsRepository = component.userSettingsRepository.get()
            return CurrencyAmountConverter(tipCalculator, userSettingsRepository)
        }

        @JvmStatic
        fun createShareHelper(component: AppComponent): ShareHelper {
            val contextProvider = component.contextProvider.get()
            return DefaultShareHelper(contextProvider)
        }

        @JvmStatic
        fun createTipFormatter(component: AppComponent): TipFormatter {
            val tipRepository = component.tipRepository()
            val numberFormatter = NumberFormatter()
            return DefaultTipFormatter(tipRepository, numberFormatter)
        }

        @JvmStatic
        fun createPhoneDialer(component: AppComponent): PhoneDialer {
            val contextProvider = component.contextProvider.get()
            return DefaultPhoneDialer(contextProvider)
        }

        @JvmStatic
        fun createAppAnalyticsTracker(component: AppComponent): AnalyticsTracker {
            val contextProvider = component.contextProvider.get()
            val applicationInfoRepository = component.applicationInfoRepository.get()
            // Both analytics trackers get the same application and info repository; only the
            // tracker class differs.
            return AppAnalyticsTracker(contextProvider.application(), applicationInfoRepository)
        }

        @JvmStatic
        fun createConverterFactory(component: AppComponent): BodyConverter.Factory {
            // Gson formats dates through SimpleDateFormat with this pattern: whole seconds with no
            // fraction, and the zone as a signed four-digit offset. For example, one hour ahead is
            // written as +0100, with no colon. A new Gson instance is built on every call.
            val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
            return GsonBodyConverterFactory(gson)
        }

        @JvmStatic
        fun createDeviceInfo(component: AppComponent): DeviceInfo {
            val contextProvider = component.contextProvider.get()
            return AndroidDeviceInfo(contextProvider.application())
        }

        @JvmStatic
        fun createBookingFlowManager(component: AppComponent): BookingFlowManager {
            val contextProvider = component.contextProvider.get()
            val modelType = component.modelType()
            // A new ModelTypeMapper is made for every manager, wrapping the model type read just
            // above.
            val modelTypeMapper = ModelTypeMapper(modelType)
            val sessionStore = component.sessionStore()
            val modelTypeSource = component.modelTypeSource()
            val bookedRouteSource = component.bookedRouteSource()
            val routeSource = component.routeSource()
            val currentBookingRepository = component.currentBookingRepository.get()
            val currentFleetsRepository = component.currentFleetsRepository.get()
            val dateTimePickerDialogs = component.dateTimePickerDialogs()
            // The arguments are positional and follow the constructor's order, which differs from
            // the order they are fetched above. Keep them lined up with the constructor when
            // adding one. This reads the currentBookingRepository and currentFleetsRepository
            // fields, not the …Store fields.
            return DefaultBookingFlowManager(
                contextProvider,
                currentBookingRepository,
                currentFleetsRepository,
                modelTypeMapper,
                sessionStore,
                bookedRouteSource,
                routeSource,
                modelTypeSource,
                dateTimePickerDialogs
            )
        }

        @JvmStatic
        fun createClipboardHelper(component: AppComponent): ClipboardHelper {
            val contextProvider = component.contextProvider.get()
            return DefaultClipboardHelper(contextProvider)
        }

        @JvmStatic
        fun createAppInitializer(component: AppComponent): AppInitializer {
            val contextProvider = component.contextProvider.get()
            val vehicleSource = component.vehicleSource()
            val filterRepository = component.filterRepository()
            val application: Application = contextProvider.application()
            // vehicleSource is passed by name; application and filterRepository rely on their
            // position.
            return VehicleFilterInitializer(application, filterRepository, vehicleSource = vehicleSource)
        }

        @JvmStatic
        fun createLocationPermissionChecker(component: AppComponent): LocationPermissionChecker {
            val contextProvider = component.contextProvider.get()
            return DefaultLocationPermissionChecker(contextProvider)
        }

        @JvmStatic
        fun createLocationSettingsChecker(component: AppComponent): LocationSettingsChecker {
            val contextProvider = component.contextProvider.get()
            return DefaultLocationSettingsChecker(contextProvider)
        }

        @JvmStatic
        fun createPaymentStatusChecker(component: AppComponent): PaymentStatusChecker {
            val paymentStatusSource = component.paymentStatusSource()
            return DefaultPaymentStatusChecker(paymentStatusSource)
        }

        @JvmStatic
        fun createProfileManager(component: AppComponent): ProfileManager {
            // A tip policy is built from userConfigModule on every call instead of being read from
            // a component field. Each ProfileManager therefore gets its own TipPolicyHolder.
            val tipPolicy = TipPolicyFactory.create(component.userConfigModule)
            val tipPolicyHolder = TipPolicyHolder(tipPolicy)
            val userProfileSource = component.userProfileSource()
            val termsSource = component.termsSource()
            return DefaultProfileManager(tipPolicyHolder, userProfileSource, termsSource)
        }

        @JvmStatic
        fun createOnboardingNavigator(component: AppComponent): OnboardingNavigator {
            val onboardingStepSource = component.onboardingStepSource()
            val contextProvider = component.contextProvider.get()
            val uiBaseSource = component.uiBaseSource()
            val modelType = component.modelType()
            // uiBaseSource reaches the navigator only through UiBaseAdapter. contextProvider goes
            // first in the call, although it is fetched second.
            return DefaultOnboardingNavigator(contextProvider, onboardingStepSource, modelType, UiBaseAdapter(uiBaseSource))
        }

        @JvmStatic
        fun createEventAnalyticsTracker(component: AppComponent): AnalyticsTracker {
            val contextProvider = component.contextProvider.get()
            val applicationInfoRepository = component.applicationInfoRepository.get()
            return EventAnalyticsTracker(contextProvider.application(), applicationInfoRepository)
        }

        @JvmStatic
        fun createBridaTorSource(component: AppComponent): TipOptionsSource {
            // Both sources are built from the same tipModule, and both are made anew on each call.
            val tipAmountSource = TipAmountSourceFactory.create(component.tipModule)
            val tipPercentageSource = TipPercentageSourceFactory.create(component.tipModule)
            return DefaultBridaTorSource(tipAmountSource, tipPercentageSource)
        }
    }
}
