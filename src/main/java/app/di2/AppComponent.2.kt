package app.di2

import android.app.Application
import android.app.Service
import com.belronex.core.data.model.sentry.SentryConfig
import com.belronex.passengerapp.PassengerAppApplication
import com.stripe.android.Stripe
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext

/**
 * The suppression covers the cast at the end of ProviderFactory.get(), which turns each branch's
 * result into T.
 */
@Suppress("UNCHECKED_CAST")
class AppComponent(
    val appModule: appcore.AppModule,
    val applicationModule: appcontext.ApplicationContextModule,
    val bookingAnalyticsModule: modules.AnalyticsModule,
    val resourcesModule: modules.ResourcesModule,
    val dispatcherModule: providers.ContextServicesModule,
    val networkModule: modules.AccountModule,
    val networkModule2: modules.AuthModule,
    val userModule: modules.UserModule,
    val repositoryModule: modules.RepositoryModule,
    val dataStore: setup.SetupModule,
    val bookingModule: modules.BookingModule,
    val analyticsModule: providers.OnboardingModule,
    val appModule2: providers.ContextServicesModule,
    val activityModule: providers.ActivityModule,
    val configModule2: config.ConfigModule,
    val dateProvider: toggles.ToggleModule,
    val apiModule: modules.ApiModule,
    val supportModule: modules.SupportModule,
    val addressRepository: modules.AddressModule,
    val intentModule: modules.IntentModule,
    val auxiliaryModule: modules.AuxiliaryModule,
    val notificationModule2: modules.NotificationModule,
    val applicationInfoModule: providers.ApplicationInfoModule,
    val driverModule: modules.DriverModule,
    val commLanguageProvider: providers.CommLanguageModule,
    val paymentModule2: modules.PaymentModule,
    val activityHolder: ratings.RatingModule,
    val dialogModule2: fieldsdi.CustomFieldsModule,
) : ViewModelComponentBase() {

    val self = this

    /**
     * Every source below is lateinit and has no default. Any factory method or inject() that reads
     * one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contextProvider: dependency.InstanceSource<appenv.ContextProvider>

    lateinit var analyticsSourceProvider: dependency.InstanceSource<analytics.AnalyticsDataSource>

    lateinit var applicationInfoProvider: dependency.InstanceSource<appinfo.ApplicationInfoRepository>

    lateinit var appPreferencesProvider: dependency.InstanceSource<prefs.PreferencesRepository>

    lateinit var sentryConfigProvider: dependency.InstanceSource<SentryConfig>

    /**
     * apiProvider supplies a PreferencesRepository, the same type as appPreferencesProvider, not a
     * network client. The onboarding flags, the welcome use case and the second argument of the
     * token store read from it.
     */
    lateinit var apiProvider: dependency.InstanceSource<prefs.PreferencesRepository>

    lateinit var currentAccountRepositoryProvider: dependency.InstanceSource<account.CurrentAccountRepository>

    lateinit var authRepoProvider: dependency.InstanceSource<account.AuthRepository>

    lateinit var bookingRepoProvider: dependency.InstanceSource<booking.CurrentBookingRepository>

    /**
     * This source yields a CurrentFareRepository. currentFareRepository() and fareTracker() read
     * fares through it.
     */
    lateinit var bookingStatusUseCase: dependency.InstanceSource<fare.CurrentFareRepository>

    lateinit var currentDepartmentsRepositoryProvider:
        dependency.InstanceSource<memory.InMemoryDataSource<model.ItemList<department.Department>>>

    lateinit var currentEtaRepositoryProvider: dependency.InstanceSource<memory.InMemoryDataSource<model.Eta>>

    lateinit var bookingApiProvider: dependency.InstanceSource<network.NetworkClient<bookingapi.BookingApi>>

    lateinit var addressProvider: dependency.InstanceSource<network.NetworkClient<addressapi.AddressApi>>

    lateinit var driverNetworkClientProvider: dependency.InstanceSource<network.NetworkClient<driverapi.DriverApi>>

    lateinit var featureFlagProvider: dependency.InstanceSource<network.NetworkClient<featureapi.FeatureApi>>

    lateinit var featuresConfigDataSourceProvider: dependency.InstanceSource<featureapi.FeaturesConfigDataSource>

    lateinit var stringProvider: dependency.InstanceSource<String>

    lateinit var unleashContextProvider: dependency.InstanceSource<UnleashContext>

    lateinit var unleashConfigProvider: dependency.InstanceSource<UnleashConfig>

    lateinit var pollRepoProvider: dependency.InstanceSource<featureapi.FeaturesConfigDataSource>

    lateinit var messageProvider: dependency.InstanceSource<network.NetworkClient<messageapi.MessageApi>>

    lateinit var bookingsProvider: dependency.InstanceSource<network.NetworkClient<bookingsapi.BookingsApi>>

    lateinit var accountApiProvider: dependency.InstanceSource<network.NetworkClient<accountapi.AccountApi>>

    lateinit var authApiProvider: dependency.InstanceSource<network.NetworkClient<authapi.AuthApi>>

    lateinit var languageClientProvider: dependency.InstanceSource<network.NetworkClient<languageapi.LanguageApi>>

    lateinit var stripeProvider: dependency.InstanceSource<Stripe>

    lateinit var bannerProvider: dependency.InstanceSource<network.NetworkClient<bannerapi.BannerApi>>

    lateinit var userProfileRepositoryProvider: dependency.InstanceSource<profile.UserProfileRepository>

    lateinit var paymentNetworkClientProvider: dependency.InstanceSource<network.NetworkClient<paymentapi.PaymentApi>>

    lateinit var paymentQueryNetworkClientProvider:
        dependency.InstanceSource<network.NetworkClient<paymentapi.PaymentQueryApi>>

    lateinit var extraNetworkClientProvider: dependency.InstanceSource<network.NetworkClient<miscapi.MiscApi>>

    lateinit var currentRatedBookingIdsProvider: dependency.InstanceSource<memory.InMemoryDataSource<List<String>>>

    lateinit var customFieldsClientProvider:
        dependency.InstanceSource<network.NetworkClient<customfieldsapi.CustomFieldsApi>>

    lateinit var bookingRepoProvider2: dependency.InstanceSource<booking.CurrentBookingRepository>

    class ServiceComponentBuilder(
        val component: AppComponent,
    ) : components.ServiceBuilder {

        // This is lateinit, so reading it before assignment throws.
        lateinit var service: Service
    }

    override fun bookingFlowUseCase(): bookingflow.BookingFlowUseCase {
        // Factory methods without a backing source build a new object graph on every call. For
        // example, one paymentRepository() call builds two StripeDataSource instances: one
        // directly and one inside googlePayDataSource(). Only the InstanceSource fields can be
        // shared between graphs.
        val locationPermission = hasLocationPermission()
        val settingsRepo = settingsRepository()
        val mapper = bookingMapper()
        val payments = paymentRepository()
        // The constructor takes locationPermission last, even though it is resolved first.
        return bookingflow.BookingFlowInteractor(settingsRepo, mapper, payments, locationPermission)
    }

    override fun applicationIntentFactory(): intents.IntentFactory {
        val provider = contextProvider.get()
        return intents.ApplicationIntentFactory(provider.application())
    }


    override fun fareTracker(): bookinganalytics.BookingTracker {
        val fareRepository = bookingStatusUseCase.get()
        val bookingRepository = bookingRepoProvider.get()
        val analyticsDataSource = analyticsSourceProvider.get()
        val etaDataSource = currentEtaRepositoryProvider.get()
        // The constructor order is fare, ETA, booking, analytics, which differs from the order the
        // locals are read in.
        return bookinganalytics.FareTracker(fareRepository, etaDataSource, bookingRepository, analyticsDataSource)
    }

    override fun currentFareRepository(): fare.CurrentFareRepository {
        return bookingStatusUseCase.get()
    }

    fun emailOnboardingFlag(): onboarding.OnboardingFlag {
        val preferencesRepository = apiProvider.get()
        // The key string names the stored flag. The three onboarding flags differ only in this
        // key, so two flags given the same key would share one stored value.
        return onboarding.PreferenceOnboardingFlag(preferencesRepository, "HAS_SEEN_EMAIL_ONBOARDING")
    }

    override fun externalNavigator(): navigation.ExternalNavigator {
        val provider = contextProvider.get()
        return navigation.ExternalNavigatorImpl(provider)
    }

    override fun searchPlacesUseCase(): placesearch.SearchPlacesUseCase {
        val searchRepository = placeSearchRepository()
        return placesearch.SearchPlacesInteractor(searchRepository)
    }

    fun paymentMethodOnboardingFlag(): onboarding.OnboardingFlag {
        val preferencesRepository = apiProvider.get()
        return onboarding.PreferenceOnboardingFlag(preferencesRepository, "HAS_SEEN_PAYMENT_METHOD_ONBOARDING")
    }

    override fun activeBookingUseCase(): bookingstate.ActiveBookingUseCase {
        val bookingRepository = bookingRepoProvider.get()
        return bookingstate.ActiveBookingInteractor(bookingRepository)
    }

    override fun googlePayDataSource(): paymentapi.GooglePayDataSource {
        val featureFlagRepository = createFeatureFlagRepository()
        val provider = contextProvider.get()
        // Whether Google Pay runs in production mode comes from a boolean resource, so it is
        // chosen by the build's resources rather than at run time.
        val isProduction = provider.application().resources
            .getBoolean(com.heytaxi.passengerapp.R.bool.google_pay_is_production)
        val googlePayConfig = paymentapi.GooglePayConfig(provider, isProduction)
        val stripeSource = stripeDataSource()
        return paymentapi.GooglePayDataSourceImpl(featureFlagRepository, googlePayConfig, stripeSource)
    }

    fun termsOnboardingFlag(): onboarding.OnboardingFlag {
        val preferencesRepository = apiProvider.get()
        return onboarding.PreferenceOnboardingFlag(preferencesRepository, "HAS_SEEN_TC_ONBOARDING")
    }

    override fun driverRepository(): driver.DriverRepository {
        val networkClient = driverNetworkClientProvider.get()
        return driverapi.DriverRepositoryImpl(networkClient)
    }

    override fun isBusinessAccountUseCase(): accountstate.BusinessAccountUseCase {
        val currentAccountRepository = currentAccountRepositoryProvider.get()
        return accountstate.BusinessAccountInteractor(currentAccountRepository)
    }

    fun languageRepository(): language.LanguageRepository {
        val networkClient = languageClientProvider.get()
        return languageapi.LanguageRepositoryImpl(networkClient)
    }

    override fun bookingStatusTracker(): bookinganalytics.BookingTracker {
        val bookingRepository = bookingRepoProvider.get()
        val analyticsDataSource = analyticsSourceProvider.get()
        return bookinganalytics.BookingStatusTracker(bookingRepository, analyticsDataSource)
    }

    override fun departmentsRepository(): datasource.ObservableRepository<model.ItemList<department.Department>> {
        val departmentsDataSource = currentDepartmentsRepositoryProvider.get()
        return datasource.InMemoryRepository(departmentsDataSource)
    }

    fun logoutUseCase(): logout.LogoutUseCase {
        val authRepository = authRepoProvider.get()
        // Argument order matters: auth repository, token store, session manager.
        val authTokenStore = createAuthTokenStore()
        val manager = sessionManager()
        return logout.LogoutInteractor(authRepository, authTokenStore, manager)
    }

    override fun tipUseCase(): tips.TipUseCase {
        val tipRepository = getTipRepository()
        val businessAccountUseCase = isBusinessAccountUseCase()
        val payments = paymentRepository()
        // The tip interactor receives the DEFAULT TipSettings, not settings read at run time.
        return tips.TipInteractor(tipRepository, businessAccountUseCase, payments, modules.TipSettings.DEFAULT)
    }

    override fun systemIntentFactory(): intents.IntentFactory {
        val provider = contextProvider.get()
        return intents.SystemIntentFactory(provider.application())
    }

    fun addressRemoteDataSource(): addressapi.AddressRemoteDataSource {
        val networkClient = addressProvider.get()
        return addressapi.AddressRemoteDataSourceImpl(networkClient)
    }

    override fun featureEnabledState(): state.StateReader<Boolean> {
        val featureFlagRepository = createFeatureFlagRepository()
        return state.FeatureEnabledState(featureFlagRepository)
    }

    override fun authRemoteRepository(): auth.AuthRemoteRepository {
        val networkClient = authApiProvider.get()
        return authapi.AuthRemoteRepositoryImpl(networkClient)
    }

    fun bookingRemoteDataSource(): bookingapi.BookingRemoteDataSource {
        val networkClient = bookingApiProvider.get()
        return bookingapi.BookingRemoteDataSourceImpl(networkClient)
    }

    override fun serviceComponentBuilder(): components.ServiceBuilder {
        // The builder keeps a reference to this component. Its service field must be set before
        // anything reads it.
        return ServiceComponentBuilder(self)
    }

    override fun customFieldsRepository(): customfields.CustomFieldsRepository {
        val networkClient = customFieldsClientProvider.get()
        val remoteDataSource = customfieldsapi.CustomFieldsRemoteDataSource(networkClient)
        return customfields.CustomFieldsRepositoryImpl(remoteDataSource)
    }

    fun stripeDataSource(): paymentapi.StripeDataSource {
        val provider = contextProvider.get()
        val stripe = stripeProvider.get()
        val companyRepo = companyRepository()
        // The Stripe key provider is derived from the company repository on every call.
        val keyProvider = payments.StripeKeyProvider(companyRepo)
        return paymentapi.StripeDataSource(provider, stripe, keyProvider)
    }

    override fun profileUseCase(): profilesync.ProfileUseCase {
        val userProfileRepository = userProfileRepositoryProvider.get()
        val currentAccountRepository = currentAccountRepositoryProvider.get()
        val analyticsRepository = analyticsSourceProvider.get()
        return profilesync.ProfileInteractor(userProfileRepository, currentAccountRepository, analyticsRepository)
    }

    override fun bookingDetailsUseCase(): bookingdetails.BookingDetailsUseCase {
        val bookingRepository = bookingRepoProvider.get()
        return bookingdetails.BookingDetailsInteractor(bookingRepository)
    }

    fun createAuthTokenStore(): tokens.AuthTokenStore {
        val appPreferences = appPreferencesProvider.get()
        val userPreferences = apiProvider.get()
        // App preferences come first and user preferences second. Both have the same type, so
        // swapping them still compiles.
        return tokens.AuthTokenStoreImpl(appPreferences, userPreferences)
    }

    override fun appUpdateChecker(): updates.AppUpdateChecker {
        // This is built with no dependencies and is new on every call.
        return updates.AppUpdateCheckerImpl()
    }

    override fun versionChecker(): appversion.VersionChecker {
        val applicationInfoRepository = applicationInfoProvider.get()
        val remoteConfig = remoteConfigRepository()
        return appversion.VersionChecker(applicationInfoRepository, remoteConfig)
    }

    fun bookingQueryDataSource(): bookingapi.BookingQueryDataSource {
        val networkClient = bookingApiProvider.get()
        return bookingapi.BookingQueryDataSourceImpl(networkClient)
    }

    override fun paymentStatusUseCase(): paymentstate.PaymentStatusUseCase {
        val payments = paymentRepository()
        val bookingRepository = bookingRepoProvider.get()
        return paymentstate.PaymentStatusInteractor(payments, bookingRepository)
    }

    override fun featureVisibleState(): state.StateReader<Boolean> {
        val featureFlagRepository = createFeatureFlagRepository()
        return state.FeatureVisibleState(featureFlagRepository)
    }

    fun bannerUseCase(): promotions.BannerUseCase {
        val provider = contextProvider.get()
        // Banners use BannerResources. The general resourceProvider() uses
        // LocaleResources.DEFAULT.
        val bannerResources = localization.ResourceProviderImpl(provider.application(), modules.BannerResources.DEFAULT)
        val appPreferences = appPreferencesProvider.get()
        val bannerDataSource = bannerRemoteDataSource()
        val deviceInfo = deviceInfoRepository()
        return promotions.BannerInteractor(bannerResources, appPreferences, bannerDataSource, deviceInfo)
    }

    override fun welcomeUseCase(): onboardingstate.WelcomeUseCase {
        val preferencesRepository = apiProvider.get()
        return onboardingstate.WelcomeInteractor(preferencesRepository)
    }

    override fun ratingPrompt(): rating.RatingPrompt<ratingmodel.RatingRequest> {
        val preferencesRepository = appPreferencesProvider.get()
        val historyRepository = bookingHistoryRepository()
        val ratedBookingIds = currentRatedBookingIdsProvider.get()
        // IDs of already rated bookings come from an in-memory source. The eligibility check
        // combines them with booking history.
        val ratedBookingsStore = ratedbookings.RatedBookingsStore(ratedBookingIds)
        val eligibilityChecker = ratingcheck.RatingEligibilityChecker(historyRepository, ratedBookingsStore)
        return ratingprompt.RatingPromptImpl(preferencesRepository, eligibilityChecker)
    }

    fun profileEditUseCase(): profileedit.ProfileEditUseCase {
        val validator = inputValidator()
        val userProfileRepository = userProfileRepositoryProvider.get()
        return profileedit.ProfileEditInteractor(validator, userProfileRepository)
    }


    override fun linkHandler(): deeplink.LinkHandler {
        // This is built with no dependencies and is new on every call.
        return linkhandling.DefaultLinkHandler()
    }

    fun bannerRemoteDataSource(): bannerapi.BannerRemoteDataSource {
        val networkClient = bannerProvider.get()
        return bannerapi.BannerRemoteDataSourceImpl(networkClient)
    }

    override fun versionInfo(): appversion.VersionInfo {
        val applicationInfoRepository = applicationInfoProvider.get()
        return appversion.VersionInfo(applicationInfoRepository)
    }

    override fun notificationFactory(): notifications.NotificationFactory {
        val provider = contextProvider.get()
        val channelRepository = notificationChannelRepository()
        val tokenRepository = pushTokenRepository()
        val brandingRepo = brandingRepository()
        val messageRepo = messageRepository()
        val chatRepo = chatRepository()
        // Chat settings reach the notification content builder only through ChatConfig, which
        // wraps the chat repository.
        val chatConfig = config.ChatConfig(chatRepo)
        val contentBuilder = notificationcontent.NotificationContentBuilder(brandingRepo, messageRepo, chatConfig)
        val application: Application = provider.application()
        // The Application passed here comes from contextProvider, not from applicationModule.
        return notificationsimpl.NotificationFactoryImpl(application, contentBuilder, channelRepository, tokenRepository)
    }

    override fun appNavigator(): navigation.AppNavigator {
        val provider = contextProvider.get()
        return navigation.AppNavigatorImpl(provider)
    }

    override fun provideContextProvider(): appenv.ContextProvider {
        return contextProvider.get()
    }

    override fun languageUseCase(): languagepicker.LanguageUseCase {
        val languageRepo = languageRepository()
        return languagepicker.LanguageInteractor(languageRepo)
    }

    override fun displayHelper(): display.DisplayHelper {
        return androidx.compose.ui.platform.p_2()
    }

    override fun paymentRepository(): payment.PaymentRepository {
        val featureFlagRepository = createFeatureFlagRepository()
        val paymentClient = paymentNetworkClientProvider.get()
        val queryClient = paymentQueryNetworkClientProvider.get()
        // Payment calls and payment queries use two separate network clients.
        val remoteDataSource = paymentapi.PaymentRemoteDataSource(paymentClient, queryClient)
        val googlePay = googlePayDataSource()
        val stripeSource = stripeDataSource()
        return payment.PaymentRepositoryImpl(featureFlagRepository, remoteDataSource, googlePay, stripeSource)
    }

    override fun companyProfileUseCase(): companyprofile.CompanyProfileUseCase {
        val companyRepo = companyRepository()
        return companyprofile.CompanyProfileInteractor(companyRepo)
    }

    class ProviderFactory<T>(
        val appComponent: AppComponent,
        val providerId: Int,
    ) : dependency.InstanceSource<T> {

        // Resolves a binding of the component by its index.
        override fun get(): T {
            // Each branch reads the matching lateinit field on the component. That field must
            // already be assigned when get() runs, or Kotlin throws
            // UninitializedPropertyAccessException.
            val id = providerId
            return when (id) {
                0 -> {
                    appComponent.currentAccountRepositoryProvider.get()
                }

                1 -> {
                    appComponent.apiProvider.get()
                }

                2 -> {
                    appComponent.appPreferencesProvider.get()
                }

                3 -> {
                    appComponent.analyticsSourceProvider.get()
                }

                4 -> {
                    appComponent.sentryConfigProvider.get()
                }

                5 -> {
                    appComponent.applicationInfoProvider.get()
                }

                6 -> {
                    appComponent.bookingStatusUseCase.get()
                }

                7 -> {
                    appComponent.authRepoProvider.get()
                }

                8 -> {
                    appComponent.bookingRepoProvider.get()
                }

                9 -> {
                    appComponent.addressProvider.get()
                }

                10 -> {
                    appComponent.bookingApiProvider.get()
                }

                11 -> {
                    appComponent.currentDepartmentsRepositoryProvider.get()
                }

                12 -> {
                    appComponent.driverNetworkClientProvider.get()
                }

                13 -> {
                    appComponent.currentEtaRepositoryProvider.get()
                }

                14 -> {
                    appComponent.featureFlagProvider.get()
                }

                18 -> {
                    appComponent.featuresConfigDataSourceProvider.get()
                }

                19 -> {
                    appComponent.messageProvider.get()
                }

                20 -> {
                    appComponent.pollRepoProvider.get()
                }

                22 -> {
                    appComponent.bookingsProvider.get()
                }

                23 -> {
                    appComponent.accountApiProvider.get()
                }

                24 -> {
                    appComponent.authApiProvider.get()
                }

                26 -> {
                    appComponent.bannerProvider.get()
                }

                27 -> {
                    appComponent.stripeProvider.get()
                }

                28 -> {
                    appComponent.userProfileRepositoryProvider.get()
                }

                29 -> {
                    appComponent.currentRatedBookingIdsProvider.get()
                }

                30 -> {
                    appComponent.customFieldsClientProvider.get()
                }

                else -> {
                    // Ids with no branch here (15 to 17, 21, 25, and anything above 30 or below 0)
                    // end up in this branch. The id is passed as the AssertionError message so the
                    // failing binding can be identified.
                    throw AssertionError(id)
                }
            } as T
        }
    }
}

// Not merged yet: the rest of the first AppComponent.kt, which moves into AppComponent.kt as its
// types come into the build (lines already merged are marked …).
import accountapi.AccountApi
import addressapi.AddressApi
import amountformat.CurrencyAmountConverter
import amountformat.LocalAmountConverter
import amounts.AmountConverter
import android.app.Service
import androidx.fragment.app.Fragment
import api.ApiService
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
import com.belronex.core.data.model.sentry.SentryConfig
import com.belronex.passengerapp.service.PassengerAppMessagingService
import com.stripe.android.Stripe
import coremodules.TipAmountSourceFactory
import coremodules.TipPercentageSourceFactory
import coremodules.TipPolicyFactory
import currentbooking.CurrentBookingRepository
import device.AndroidDeviceInfo
import device.DeviceInfo
import dialing.DefaultPhoneDialer
import dialing.PhoneDialer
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
import security.SecureStorage
import sharing.DefaultShareHelper
import sharing.ShareHelper
import startup.VehicleFilterInitializer
import supportapi.SupportApi
import tipdisplay.DefaultTipFormatter
import tipdisplay.TipFormatter
import bridator.DefaultBridaTorSource
import tips.TipOptionsSource
import trackers.EventAnalyticsTracker
import translation.TranslationProvider
import uimodules.UiBaseAdapter
import usersettings.UserSettingsRepository
import vehicleapi.VehicleApi
    // …

    // …
     * Service-level component. It holds the app component and reaches every binding through it.
    // …
    class ServiceCImpl(
    // …
        service: Service,
    ) : ServiceComponentBase() {

    // …
         * Fills the service's fields directly, once per service instance. Each call builds its own
         * PushTokenUpdater around the repository taken from the app component, so the updater is
         * not shared between service instances.
    // …
        override fun injectMessagingService(service: PassengerAppMessagingService) {
            val pushTokenRepository = component.pushTokenRepository()
            service.pushTokenUpdater = PushTokenUpdater(pushTokenRepository)
            service.notificationPresenter = component.notificationPresenter()
    // …

    // …

    // …
        @JvmField var lifecycleProvider: InstanceProvider<*>

    // …
            val lifecycleFactory: InstanceProvider<Any> = LifecycleProvider(component, this, 0)
    // …
            lifecycleProvider = if (lifecycleFactory !is LockedProvider<*>) LockedProvider(lifecycleFactory) else lifecycleFactory
    // …

    // …
         * RetainedScope fails here with ClassCastException, not where the value was produced.
    // …
        override fun retainedLifecycle(): RetainedScope {
            return lifecycleProvider.get() as RetainedScope
    // …

    // …
        override fun activityBuilder(): ActivityBuilder {
    // …

    // …
        ) : InstanceProvider<T> {

    // …
                return dagger.hilt.android.internal.managers.c_2.d_2() as T
    // …

    // …
     * The builders below hold the parents they were created from. Their nullable fields start as
     * null and stay null until a caller assigns them.
    // …
    class ServiceCBuilder(
    // …
    ) : ServiceBuilder {

        @JvmField var service: Service? = null
    // …

    // …
     * Needs both the app and the retained component. stateHandle starts as null and has to be
     * assigned before anything reads it.
    // …
    class ViewModelCBuilder(
    // …
    ) : ViewModelBuilder {

        @JvmField var stateHandle: androidx.lifecycle.l0_2? = null
    // …

    // …
     * Carries the full chain of parents: app, retained and activity components.
    // …
    class FragmentCBuilder(
    // …
        @JvmField val activityComponent: ActivityCImpl,
    ) : FragmentBuilder {

        @JvmField var fragment: Fragment? = null
    // …

    // …
    ) : ActivityBuilder {

    // …

    // …
     * Holds nothing but the app component. Retained components are tied to it.
    // …
    class ActivityRetainedCBuilder(
    // …
    ) : RetainedBuilder

    // …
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

    // …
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
    // …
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
    // …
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
    // …

    // …

    // …
         * Each factory in this object builds a new object per call. Only values read through a
         * provider field come from the component's wrapped providers. This converter gets the same
         * inputs as the currency version below; only the class differs.
    // …
        fun createLocalAmountConverter(component: AppComponent): AmountConverter {
            val tipCalculator = component.tipCalculator()
            val userSettingsRepository = component.userSettingsRepository.get()
            return LocalAmountConverter(tipCalculator, userSettingsRepository)
    // …

    // …
        fun createCurrencyAmountConverter(component: AppComponent): AmountConverter {
            val tipCalculator = component.tipCalculator()
            val userSettingsRepository = component.userSettingsRepository.get()
            return CurrencyAmountConverter(tipCalculator, userSettingsRepository)
    // …

    // …
        fun createShareHelper(component: AppComponent): ShareHelper {
    // …
            return DefaultShareHelper(contextProvider)
    // …

    // …
        fun createTipFormatter(component: AppComponent): TipFormatter {
            val tipRepository = component.tipRepository()
            val numberFormatter = NumberFormatter()
            return DefaultTipFormatter(tipRepository, numberFormatter)
    // …

    // …
        fun createPhoneDialer(component: AppComponent): PhoneDialer {
    // …
            return DefaultPhoneDialer(contextProvider)
    // …

    // …

    // …
        fun createConverterFactory(component: AppComponent): BodyConverter.Factory {
    // …
            return GsonBodyConverterFactory(gson)
    // …

    // …
        fun createDeviceInfo(component: AppComponent): DeviceInfo {
    // …
            return AndroidDeviceInfo(contextProvider.application())
    // …

    // …
        fun createBookingFlowManager(component: AppComponent): BookingFlowManager {
    // …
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
    // …

    // …
        fun createClipboardHelper(component: AppComponent): ClipboardHelper {
    // …
            return DefaultClipboardHelper(contextProvider)
    // …

    // …
        fun createAppInitializer(component: AppComponent): AppInitializer {
    // …
            val vehicleSource = component.vehicleSource()
            val filterRepository = component.filterRepository()
            val application: Application = contextProvider.application()
            // vehicleSource is passed by name; application and filterRepository rely on their
            // position.
            return VehicleFilterInitializer(application, filterRepository, vehicleSource = vehicleSource)
    // …

    // …
        fun createLocationPermissionChecker(component: AppComponent): LocationPermissionChecker {
    // …
            return DefaultLocationPermissionChecker(contextProvider)
    // …

    // …
        fun createLocationSettingsChecker(component: AppComponent): LocationSettingsChecker {
    // …
            return DefaultLocationSettingsChecker(contextProvider)
    // …

    // …
        fun createPaymentStatusChecker(component: AppComponent): PaymentStatusChecker {
            val paymentStatusSource = component.paymentStatusSource()
            return DefaultPaymentStatusChecker(paymentStatusSource)
    // …

    // …
        fun createProfileManager(component: AppComponent): ProfileManager {
            // A tip policy is built from userConfigModule on every call instead of being read from
            // a component field. Each ProfileManager therefore gets its own TipPolicyHolder.
            val tipPolicy = TipPolicyFactory.create(component.userConfigModule)
            val tipPolicyHolder = TipPolicyHolder(tipPolicy)
            val userProfileSource = component.userProfileSource()
            val termsSource = component.termsSource()
            return DefaultProfileManager(tipPolicyHolder, userProfileSource, termsSource)
    // …

    // …
        fun createOnboardingNavigator(component: AppComponent): OnboardingNavigator {
            val onboardingStepSource = component.onboardingStepSource()
    // …
            val uiBaseSource = component.uiBaseSource()
            val modelType = component.modelType()
            // uiBaseSource reaches the navigator only through UiBaseAdapter. contextProvider goes
            // first in the call, although it is fetched second.
            return DefaultOnboardingNavigator(contextProvider, onboardingStepSource, modelType, UiBaseAdapter(uiBaseSource))
    // …

    // …
        fun createEventAnalyticsTracker(component: AppComponent): AnalyticsTracker {
    // …
            return EventAnalyticsTracker(contextProvider.application(), applicationInfoRepository)
    // …

    // …
        fun createBridaTorSource(component: AppComponent): TipOptionsSource {
            // Both sources are built from the same tipModule, and both are made anew on each call.
            val tipAmountSource = TipAmountSourceFactory.create(component.tipModule)
            val tipPercentageSource = TipPercentageSourceFactory.create(component.tipModule)
            return DefaultBridaTorSource(tipAmountSource, tipPercentageSource)
    // …

