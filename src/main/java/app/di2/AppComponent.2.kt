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

    fun resourceProvider(): resourcing.ResourceProvider {
        val provider = contextProvider.get()
        return localization.ResourceProviderImpl(provider.application(), modules.LocaleResources.DEFAULT)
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
        // The Sentry reporter is configured from sentryConfigProvider through
        // SentryOptionsConfigurator.
        val sentryReporter = crashreporting.SentryReporter(
            application1,
            modules.SentryOptionsConfigurator(sentryConfig),
        )
        application.sentryInitializer = app.sentry.SentryInitializer(sentryReporter)
        val application2: Application = providers.ApplicationProvider.application(applicationModule)
        application.applicationInitializer = initializers.ApplicationInitializer(application2)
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
