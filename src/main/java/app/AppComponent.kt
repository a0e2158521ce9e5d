/*
 * Builds the application's object graph by hand from constructor-supplied modules, lateinit holder
 * fields read through get(), and factory methods, most of which build a new object on every call.
 * Factories compose one another: featureSource, featureAvailableSource and featureEnabledSource
 * each call configRepository, which reads contextProvider plus two configuration holders. Every
 * holder a factory reads must already be assigned when that factory first runs, or Kotlin throws
 * UninitializedPropertyAccessException. The nested retained-component and builder classes keep a
 * reference back to this component so that the objects they create reach the same holders. The
 * companion functions take the component as a parameter and are @JvmStatic, so Java code can call
 * them as static methods on AppComponent.
 */
package app

import account.AccountRepository
import account.CurrentAccountRepository
import accountapi.AccountApi
import accounts.AccountRepositoryImpl
import accountsession.AccountSessionManager
import accountsession.AccountSessionManagerImpl
import accounttype.AccountTypeSource
import accounttype.AccountTypeSourceImpl
import analytics.AnalyticsDataSource
import analyticstracking.AnalyticsTracker
import analyticstracking.AnalyticsTrackerImpl
import android.app.Activity
import android.content.ContextWrapper
import appinfo.AppUpdateRepository
import appinfo.AppUpdateRepositoryImpl
import appinfo.ApplicationInfoRepository
import appmodules.ActivityModule
import appmodules.ApplicationInfoModule
import appmodules.ApplicationModule
import appmodules.CommLanguageProvider
import appmodules.DialogModule
import app.addresssearch.AddressAutoCompleteRepository
import bookingcost.BookingCostUseCase
import bookingcost.BookingCostUseCaseImpl
import bookingdetails.BookingDetailsRepository
import bookingdetails.BookingDetailsRepositoryImpl
import bookingflow.BookingFlow
import bookingflow.BookingFlowImpl
import bookingflowhelper.BookingFlowHelper
import bookingsapi.BookingsApiImpl
import bookingsapi.BookingsService
import bookingsource.BookingSource
import bookingsource.BookingSourceImpl
import commlanguage.CommLanguageSource
import commlanguage.CommLanguageSourceImpl
import configrepository.ConfigRepository
import configrepository.ConfigRepositoryImpl
import configuration.ConfigModule2
import context.ContextProvider
import currentbooking.CurrentBookingRepository
import currentcustomfields.CurrentCustomFieldsRepository
import currentdata.CurrentDataRepository
import currentdata.CurrentDataRepositoryImpl
import currentfare.CurrentFareRepository
import currentfleets.CurrentFleetsRepository
import currentvalue.CurrentValueRepository
import customfieldsapi.CustomFieldsApi
import database.DatabaseModule
import datastore.DataStore
import departments.Department
import details.DetailsSource
import details.DetailsSourceImpl
import device.DeviceInfoProvider
import device.DeviceInfoProviderImpl
import device.DeviceStateProvider
import device.DeviceStateProviderImpl
import dialogs.DialogModule2
import documents.DocumentRepository
import documentsdata.BookingsDataSourceImpl2
import documentsdata.DocumentsApi
import featureconfig.ConfigurationDataSource
import app.features.ResourceConfigurationDataSource
import app.util.filter.Predicate
import flags.BooleanSource
import flags.FeatureAvailableSource
import flags.FeatureEnabledSource
import flags.FeatureSource
import flags.PermissionSourceImpl
import helpers.ContextHelper
import helpers.ContextHelperImpl
import helpers.ImplProvidedHelper
import helpers.ProvidedHelper
import holders.ActivityHolder
import intents.IntentLauncher
import intents.IntentLauncherImpl
import io.getunleash.UnleashConfig
import java.util.Collections
import launch.AnalyticsLauncher
import launchers.ActivityLauncher
import lists.ItemList
import locator.ContextLocator
import locator.ContextLocatorImpl
import maprender.MapRenderer
import maprender.MapRendererImpl
import app.holder.ModelHolder
import models.ModelLoader
import modeltypes.ModelType
import modeltypes.ModelTypeImpl
import modelwrappers.ModelWrapper
import modules.AccountModule
import modules.AccountModule2
import modules.AddressRepository
import modules.ApiModule
import modules.ApiModule2
import modules.CacheModule
import modules.FilterFactory
import modules.MapModule
import modules.NetworkModule
import modules.NotificationModule
import modules.NotificationModule2
import modules.PaymentModule
import modules.PaymentModule2
import modules.ProvidedHelperFactory
import modules.ProvidedHelperFactory2
import modules.UiConfig
import modules.UserModule
import modules.WrapperHolder
import navigation.Navigator
import navigation.NavigatorImpl
import network.NetworkClient
import networkapi.AppUpdateDataSourceImpl
import networkapi.NetworkApi
import networkrepository.NetworkRepository
import app.result.Result
import pairing.PairingRepository
import pairing.PairingRepositoryImpl
import paymentflow.PaymentFlow
import paymentflow.PaymentFlowImpl
import paymentloading.PaymentLoader
import paymentloading.PaymentLoaderImpl
import payment.DetailedPaymentMethodDisplayHelperImpl
import paymentmethoddisplay.PaymentMethodDisplayHelper
import preferences.AppPreferences
import profiles.UserProfileRepository
import profilesource.ProfileSource
import profilesource.ProfileSourceImpl
import profileusecase.GetUserProfileUseCase
import profileusecase.GetUserProfileUseCaseImpl
import rating.RatingValidator
import rating.RatingValidatorImpl
import reservations.ReservationSource
import reservations.ReservationSourceImpl
import resources.ResourceModule
import ridecost.RideCostInputImpl
import ridecost.RideCostProviderImpl
import search.AddressSearchImpl
import service.ServiceApi
import service.ServiceDataSourceImpl
import servicedata.ServiceDataSource
import settings.UserSettingsRepository
import time.DateProvider
import tips.TipRepository
import tripdetails.TripDetailsUseCase
import tripdetails.TripDetailsUseCaseImpl
import tripsummary.TripSummaryUseCase
import tripsummary.TripSummaryUseCaseImpl
import updatedata.AndroidApplicationUpdateDataSource
import updatedata.ApplicationUpdateApi
import updatedata.ApplicationUpdateNetworkDataSource
import updates.AppModule
import userprofile.UserProfileDataSource
import usersettings.UserSettingsApi
import usersettings.UserSettingsDataSource
import usersettingssource.UserSettingsSource
import validation.InputValidator
import validation.PairingCodeValidator
import validation.TipCalculator
import viewstatesource.ViewStateSource
import viewstatesource.ViewStateSourceImpl

/**
 * The constructor takes two ApplicationModule parameters (applicationModule and appModule2) and
 * two CommLanguageProvider parameters (commLanguageProvider and configModule). Because these pairs
 * share a type, the compiler cannot catch them being passed in swapped order, so callers should
 * pass them by name. Among the modules, the factories below read only configModule2 and mapModule
 * directly.
 */
class AppComponent(
    val appModule: AppModule,
    val networkModule: NetworkModule,
    val applicationModule: ApplicationModule,
    val accountModule: AccountModule,
    val accountModule2: AccountModule2,
    val userModule: UserModule,
    val apiModule: ApiModule,
    val dataStore: DataStore,
    val appModule2: ApplicationModule,
    val activityModule: ActivityModule,
    val configModule2: ConfigModule2,
    val dateProvider: DateProvider,
    val apiModule2: ApiModule2,
    val paymentModule: PaymentModule,
    val addressRepository: AddressRepository,
    val mapModule: MapModule,
    val notificationModule: NotificationModule,
    val notificationModule2: NotificationModule2,
    val applicationInfoModule: ApplicationInfoModule,
    val commLanguageProvider: CommLanguageProvider,
    val paymentModule2: PaymentModule2,
    val dialogModule: DialogModule,
    val activityHolder: ActivityHolder,
    val cacheModule: CacheModule,
    val dialogModule2: DialogModule2,
    val configModule: CommLanguageProvider,
    val databaseModule: DatabaseModule,
    val resourceModule: ResourceModule,
) : ViewModelComponentBase() {

    val self = this

    /**
     * Each holder is read with get() at the moment a factory needs it, not when the component is
     * built. A factory therefore gets whatever the holder yields at that call. contextProvider is
     * the holder read most often, by every factory that needs a context, an activity or an
     * application context.
     */
    lateinit var contextProvider: fu.a_2<ContextProvider>
    lateinit var analyticsKey: fu.a_2<String>
    lateinit var analyticsClient: fu.a_2<xs.e_2>
    lateinit var secondaryAnalyticsKey: fu.a_2<String>
    lateinit var secondaryAnalyticsClient: fu.a_2<xs.h_2>
    lateinit var combinedAnalyticsClient: fu.a_2<ys.a_2>
    lateinit var analyticsDataSource: fu.a_2<AnalyticsDataSource>
    lateinit var applicationInfoRepository: fu.a_2<ApplicationInfoRepository>
    lateinit var appPreferences: fu.a_2<AppPreferences>
    lateinit var currentAccountRepository: fu.a_2<CurrentAccountRepository>
    lateinit var userProfileDataSource: fu.a_2<UserProfileDataSource>
    lateinit var userSettingsDataSource: fu.a_2<UserSettingsDataSource>
    lateinit var currentBookingRepository: fu.a_2<CurrentBookingRepository>
    lateinit var currentFareRepository: fu.a_2<CurrentFareRepository>
    lateinit var currentFleetsRepository: fu.a_2<CurrentFleetsRepository>
    lateinit var currentCustomFieldsRepository: fu.a_2<CurrentCustomFieldsRepository>
    /**
     * This holder keeps the current department list as an ItemList<Department>, and
     * currentDataRepository is the only shown reader.
     */
    lateinit var currentDepartmentsRepository: fu.a_2<CurrentValueRepository<ItemList<Department>>>
    lateinit var serviceNetworkClient: fu.a_2<NetworkClient<ServiceApi>>
    lateinit var featuresConfigurationDataSource: fu.a_2<ConfigurationDataSource>
    /**
     * This holds the configuration for the Unleash feature-toggle client. It is kept apart from
     * unleashConfigurationDataSource, which configRepository consumes.
     */
    lateinit var unleashConfig: fu.a_2<UnleashConfig>
    lateinit var unleashConfigurationDataSource: fu.a_2<ConfigurationDataSource>
    lateinit var networkApiClient: fu.a_2<NetworkClient<NetworkApi>>
    lateinit var documentsNetworkClient: fu.a_2<NetworkClient<DocumentsApi>>
    lateinit var userProfileRepository: fu.a_2<UserProfileRepository>
    lateinit var bookingsNetworkClient: fu.a_2<NetworkClient<BookingsService>>
    /**
     * This holds the ids of bookings already rated, as plain strings. bookingDetailsRepository
     * reads it on each call.
     */
    lateinit var currentRatedBookingIdsRepository: fu.a_2<CurrentValueRepository<List<String>>>
    lateinit var accountNetworkClient: fu.a_2<NetworkClient<AccountApi>>
    lateinit var customFieldsNetworkClient: fu.a_2<NetworkClient<CustomFieldsApi>>
    lateinit var userSettingsNetworkClient: fu.a_2<NetworkClient<UserSettingsApi>>
    lateinit var userSettingsRepository: fu.a_2<UserSettingsRepository>
    lateinit var appUpdateManager: fu.a_2<l9.b_2>
    lateinit var androidApplicationUpdateDataSource: fu.a_2<AndroidApplicationUpdateDataSource>
    lateinit var httpClientBuilder: fu.a_2<j20.b0_2.a_2>
    lateinit var applicationUpdateNetworkClient: fu.a_2<NetworkClient<ApplicationUpdateApi>>
    /**
     * This field is separate from currentBookingRepository. newBookingSource reads this one while
     * currentDataRepository reads the other, and nothing here ties them to the same instance. The
     * same applies to currentFleetsRepository2 on the next line.
     */
    lateinit var currentBookingRepository2: fu.a_2<CurrentBookingRepository>
    lateinit var currentFleetsRepository2: fu.a_2<CurrentFleetsRepository>

    /**
     * Ties one retained scope to the singleton component. Its init step creates lifecycleProvider
     * once, a() reads it, and b() hands out a new activity-level builder on each call, always
     * bound to this same retained instance.
     */
    class ActivityRetainedComponentImpl(singletonComponent: AppComponent) : ActivityRetainedComponentBase() {
        val self = this
        val singletonComponent: AppComponent = singletonComponent
        // The field is declared with a star projection, so a() has to cast what get() returns.
        var lifecycleProvider: fu.a_2<*>

        init {
            // The id argument 0 is passed to SwitchingProvider together with both components.
            val switchingProvider: fu.a_2<ot.a_2> = SwitchingProvider(singletonComponent, this, 0)
            // static sentinel of the caching provider; the value itself is not used
            val sentinel = vt.a_2.c
            // The provider is wrapped only when it is not already a vt.a_2. This check means
            // wrapping never stacks, even if the provider creation above changes.
            lifecycleProvider = if (switchingProvider !is vt.a_2<*>) vt.a_2(switchingProvider) else switchingProvider
        }

        override fun a(): ot.a_2 {
            // If get() yields anything other than an ot.a_2, this cast throws ClassCastException.
            return lifecycleProvider.get() as ot.a_2
        }

        override fun b(): rt.a_2 {
            // Each call returns a new builder. All builders share singletonComponent and this
            // retained component through self.
            return ActivityComponentBuilderImpl(singletonComponent, self)
        }

        // Because T is erased at runtime, the unchecked cast in get() cannot fail inside get(). A
        // mismatch shows up only where a caller uses the value as its expected type.
        class SwitchingProvider<T>(
            singletonComponent: AppComponent,
            activityRetainedComponent: ActivityRetainedComponentImpl,
            id: Int
        ) : fu.a_2<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                return dagger.hilt.android.internal.managers.c_2.d_2() as T
            }
        }
    }

    class ViewModelComponentBuilderImpl(
        val singletonComponent: AppComponent,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : rt.e_2 {
        /**
         * This starts as null and stays null until a caller assigns it.
         */
        var savedStateHandle: androidx.lifecycle.l0_2? = null
    }

    class ActivityComponentBuilderImpl(
        val singletonComponent: AppComponent,
        val activityRetainedComponent: ActivityRetainedComponentImpl
    ) : rt.a_2 {
        /**
         * This is null until a caller assigns the activity the builder is for.
         */
        var activity: Activity? = null
    }

    /**
     * This builder stores only the singleton component and nothing scoped below it.
     */
    class ActivityRetainedComponentBuilderImpl(
        val singletonComponent: AppComponent
    ) : rt.b_2

    companion object {
        @JvmStatic
        fun deviceStateProvider(component: AppComponent): DeviceStateProvider {
            // The context provider is read fresh on each call, so every DeviceStateProviderImpl
            // wraps what the holder yields at that moment.
            val provider = component.contextProvider.get()
            return DeviceStateProviderImpl(provider)
        }

        @JvmStatic
        fun deviceInfoProvider(component: AppComponent): DeviceInfoProvider {
            val provider = component.contextProvider.get()
            return DeviceInfoProviderImpl(provider)
        }

        @JvmStatic
        fun bookingCostUseCase(component: AppComponent): BookingCostUseCase {
            // featureEnabledSource() is called twice, which gives two separate
            // FeatureEnabledSource objects, each over its own ConfigRepository. The first goes to
            // BookingCostUseCaseImpl and the second goes into RideCostInputImpl.
            val featureEnabled = component.featureEnabledSource()
            val rideCostFeatureEnabled = component.featureEnabledSource()
            val rideRepo = component.rideRepository()
            val rideCostProvider = component.rideCostProvider()
            // This cast requires rideCostProvider() to return a RideCostProviderImpl. Any other
            // implementation throws ClassCastException here.
            val rideCostInput = RideCostInputImpl(rideCostFeatureEnabled, rideRepo, rideCostProvider as RideCostProviderImpl)
            val bookingRepo = component.bookingRepository()
            val isBusinessAccount = component.isBusinessAccountUseCase()
            val featureFlag = component.featureFlagSource()
            // The constructor order is booking repository, ride-cost input, the first
            // feature-enabled source, the business-account check, then the feature flag.
            return BookingCostUseCaseImpl(bookingRepo, rideCostInput, featureEnabled, isBusinessAccount, featureFlag)
        }

        @JvmStatic
        fun tripDetailsUseCase(component: AppComponent): TripDetailsUseCase {
            // A new InputValidator is created per call and paired with the trip repository.
            val inputValidator = InputValidator()
            val tripRepo = component.tripRepository()
            return TripDetailsUseCaseImpl(tripRepo, inputValidator)
        }

        @JvmStatic
        fun tripSummaryUseCase(component: AppComponent): TripSummaryUseCase {
            val tripRepo = component.tripRepository()
            // The same trip repository factory used by tripDetailsUseCase is called again here,
            // alongside the summary repository.
            val summaryRepo = component.tripSummaryRepository()
            return TripSummaryUseCaseImpl(tripRepo, summaryRepo)
        }

        @JvmStatic
        fun intentLauncher(component: AppComponent): IntentLauncher {
            val provider = component.contextProvider.get()
            return IntentLauncherImpl(provider)
        }

        @JvmStatic
        fun getUserProfileUseCase(component: AppComponent): GetUserProfileUseCase {
            // This is the only shown reader of the userProfileRepository holder, and
            // GetUserProfileUseCaseImpl wraps the value it returns.
            val profileRepo = component.userProfileRepository.get()
            return GetUserProfileUseCaseImpl(profileRepo)
        }

        @JvmStatic
        fun navigator(component: AppComponent): Navigator {
            val provider = component.contextProvider.get()
            // modelLoader() resolves the current activity at call time through modelType(), so the
            // navigator's loader reflects whichever activity is current when navigator() is
            // called.
            val loader = component.modelLoader()
            return NavigatorImpl(provider, loader)
        }
    }

    override fun screenModelHolder(): app.holder.ModelHolder {
        // This produces the same kind of holder as modelHolder(). Each call gets its own
        // ModelType.
        return app.holder.ModelHolder(modelType())
    }

    override fun viewStateSource(): ViewStateSource {
        val stateRepository = viewStateRepository()
        // The filter is rebuilt from configModule2 exactly as filter() does, but as a separate
        // instance. UiConfig.DEFAULT is always used as the UI configuration.
        val stateFilter = FilterFactory.createFilter(configModule2)
        return ViewStateSourceImpl(stateRepository, stateFilter, UiConfig.DEFAULT)
    }

    override fun providedHelper(): ProvidedHelper {
        // secondaryProvidedHelper builds its helper from the same mapModule but through
        // ProvidedHelperFactory2.
        return ProvidedHelperFactory.create(mapModule)
    }

    override fun featureSource(): BooleanSource<Boolean> {
        // FeatureSource, FeatureAvailableSource and FeatureEnabledSource are three different
        // wrappers, and each is built over a newly made ConfigRepository on every call.
        return FeatureSource(configRepository())
    }

    override fun bookingFlow(): BookingFlow {
        val bookingRepo = bookingRepository()
        val rideRepo = rideRepository()
        val fleetRepo = fleetRepository()
        // The helper gets its own calls to the three repository factories instead of reusing
        // bookingRepo, rideRepo and fleetRepo. It therefore shares instances with BookingFlowImpl
        // only if those factories return shared objects.
        val helper = BookingFlowHelper(bookingRepository(), rideRepository(), fleetRepository())
        return BookingFlowImpl(bookingRepo, rideRepo, fleetRepo, helper)
    }

    override fun filter(): Predicate {
        return FilterFactory.createFilter(configModule2)
    }

    override fun profileSource(): ProfileSource {
        return ProfileSourceImpl(profileDataSource())
    }

    override fun detailsSource(): DetailsSource {
        return DetailsSourceImpl(serviceDataSource())
    }

    override fun bookingDetailsRepository(): BookingDetailsRepository {
        // A new BookingsApiImpl is built over the bookings network client each time. It is paired
        // with the rated-booking-id holder.
        val bookingsApi = BookingsApiImpl(bookingsNetworkClient.get())
        return BookingDetailsRepositoryImpl(bookingsApi, currentRatedBookingIdsRepository.get())
    }

    override fun pairingCodeValidator(): PairingCodeValidator {
        // The validator here comes from the pairingvalidation package. defaultPairingCodeValidator
        // returns a different class from the helpers package, so the two may validate differently.
        return pairingvalidation.PairingCodeValidatorImpl()
    }

    override fun pairingRepository(): PairingRepository {
        return PairingRepositoryImpl(pairingDataSource())
    }

    override fun booleanSet(): Set<Boolean> {
        // Collections.emptySet() is immutable, so any attempt to add to the returned set throws
        // UnsupportedOperationException.
        return Collections.emptySet()
    }

    override fun modelLoader(): ModelLoader {
        return ModelLoader(modelType())
    }

    override fun defaultPairingCodeValidator(): PairingCodeValidator {
        return helpers.PairingCodeValidatorImpl()
    }

    fun accountRepository(): AccountRepository {
        val preferences = appPreferences.get()
        // The repository combines stored preferences with a new account data source.
        return AccountRepositoryImpl(preferences, accountDataSource())
    }

    override fun accountTypeSource(): AccountTypeSource {
        // Only the application context is passed, so the source does not depend on which activity
        // is current.
        return AccountTypeSourceImpl(contextProvider.get().applicationContext())
    }

    override fun ratingValidator(): RatingValidator {
        return RatingValidatorImpl()
    }

    fun accountSessionManager(): AccountSessionManager {
        val accountData = accountDataSource()
        val accountRepo = accountRepository()
        // accountDataSource() is called here and again inside accountRepository(). The session
        // manager and its repository receive separate data source instances unless that factory
        // returns a shared one.
        return AccountSessionManagerImpl(accountData, accountRepo, currentAccountRepository.get())
    }

    // the implementation is typed differently, so it is cast through the raw source type
    @Suppress("UNCHECKED_CAST")
    override fun permissionSource(): BooleanSource<Result<String>> {
        // The cast is unchecked. If the source produces values that are not Result<String>, the
        // error appears only where a caller reads them.
        return (PermissionSourceImpl(configRepository()) as BooleanSource<*>) as BooleanSource<Result<String>>
    }

    override fun tipRepository(): TipRepository {
        // UserSettingsSource fills the TipRepository role, backed by the userSettingsRepository
        // holder.
        return UserSettingsSource(userSettingsRepository.get())
    }

    fun serviceDataSource(): ServiceDataSource {
        return ServiceDataSourceImpl(serviceNetworkClient.get())
    }

    override fun addressAutoCompleteRepository(): AddressAutoCompleteRepository {
        // AddressSearchImpl adapts the address search repository to the auto-complete interface.
        return AddressSearchImpl(addressSearchRepository())
    }

    override fun featureAvailableSource(): BooleanSource<Boolean> {
        return FeatureAvailableSource(configRepository())
    }

    /**
     * The locator wraps the provider itself rather than a context taken from it.
     */
    fun contextLocator(): ContextLocator {
        return ContextLocatorImpl(contextProvider.get())
    }

    override fun featureEnabledSource(): BooleanSource<Boolean> {
        return FeatureEnabledSource(configRepository())
    }

    override fun customFieldsRepository(): CurrentCustomFieldsRepository {
        // This returns the holder's value directly instead of building a new repository.
        return currentCustomFieldsRepository.get()
    }

    fun appUpdateRepository(): AppUpdateRepository {
        val updateDataSource = androidApplicationUpdateDataSource.get()
        // The network side combines the update API client with the application info repository.
        // The installed-app side comes from its own holder.
        val networkDataSource = ApplicationUpdateNetworkDataSource(applicationUpdateNetworkClient.get(), applicationInfoRepository.get())
        return AppUpdateRepositoryImpl(updateDataSource, networkDataSource)
    }

    override fun modelHolder(): ModelHolder {
        return ModelHolder(modelType())
    }

    override fun mapRenderer(): MapRenderer {
        val provider = contextProvider.get()
        // modelType() is called three times in this method. Each call re-reads the current
        // activity, so the pieces match only if the activity does not change while the renderer is
        // being built.
        val mapModelType = modelType()
        val store = modelStore()
        val wrapper = ModelWrapper(modelType())
        val configuration = mapConfiguration()
        val launcher = AnalyticsLauncher(modelType())
        // The renderer receives the application context, not the activity-based context inside
        // ModelType.
        return MapRendererImpl(provider.applicationContext(), mapModelType, store, wrapper, configuration, launcher)
    }

    fun newBookingSource(): BookingSource {
        // The argument order is booking, status, history and options data sources, then the second
        // current-booking holder.
        return BookingSourceImpl(bookingDataSource(), bookingStatusDataSource(), bookingHistoryDataSource(), bookingOptionsDataSource(), currentBookingRepository2.get())
    }

    override fun implProvidedHelper(): ProvidedHelper {
        return ImplProvidedHelper(contextProvider.get().applicationContext())
    }

    override fun modelType(): ModelType {
        val provider = contextProvider.get()
        // The current activity is preferred, and the application context is the fallback when
        // there is none. For example, during a background call with no activity, ModelTypeImpl and
        // WrapperHolder both wrap the application context.
        val wrapper: ContextWrapper = provider.currentActivity() ?: provider.applicationContext()
        return ModelTypeImpl(wrapper, WrapperHolder(wrapper))
    }

    fun currentDataRepository(): CurrentDataRepository {
        val userProfile = userProfileDataSource.get()
        val userSettings = userSettingsDataSource.get()
        // The holders are read in one order but passed in another. The constructor order is
        // booking, account, fare, custom fields, fleets, departments, analytics, profile,
        // settings, so editing this call must keep those positions.
        val currentBooking = currentBookingRepository.get()
        val currentFare = currentFareRepository.get()
        val currentAccount = currentAccountRepository.get()
        val currentFleets = currentFleetsRepository.get()
        val currentCustomFields = currentCustomFieldsRepository.get()
        val currentDepartments = currentDepartmentsRepository.get()
        val analyticsSource = analyticsDataSource.get()
        return CurrentDataRepositoryImpl(currentBooking, currentAccount, currentFare, currentCustomFields, currentFleets, currentDepartments, analyticsSource, userProfile, userSettings)
    }

    override fun paymentLoader(): PaymentLoader {
        return PaymentLoaderImpl(networkRepository())
    }

    override fun commLanguageSource(): CommLanguageSource {
        return CommLanguageSourceImpl(networkRepository(), languageRepository())
    }

    fun configRepository(): ConfigRepository {
        val provider = contextProvider.get()
        val resourceConfiguration = ResourceConfigurationDataSource(provider.applicationContext())
        // The order is resource-backed configuration from the application context, then the
        // features source, then the Unleash source.
        return ConfigRepositoryImpl(resourceConfiguration, featuresConfigurationDataSource.get(), unleashConfigurationDataSource.get())
    }

    override fun tipCalculator(): TipCalculator {
        // The calculator is built from the application context on every call.
        return TipCalculator(contextProvider.get().applicationContext())
    }

    override fun contextHelper(): ContextHelper {
        return ContextHelperImpl(contextProvider.get().applicationContext())
    }

    fun networkRepository(): NetworkRepository {
        // networkRepository returns an AppUpdateDataSourceImpl over the network API client.
        // paymentLoader and commLanguageSource each get their own instance through this call.
        return AppUpdateDataSourceImpl(networkApiClient.get())
    }

    override fun paymentMethodDisplayHelper(): PaymentMethodDisplayHelper {
        val provider = contextProvider.get()
        // The helper receives the whole context provider, not a context taken from it.
        return DetailedPaymentMethodDisplayHelperImpl(provider, paymentMethodRepository())
    }

    override fun paymentFlow(): PaymentFlow {
        val paymentSetup = paymentSetupRepository()
        val provider = contextProvider.get()
        // This requires a current activity. With none, !! throws NullPointerException before any
        // payment object is built.
        val activity = provider.currentActivity()!!
        val activityLauncher = ActivityLauncher(activity)
        return PaymentFlowImpl(paymentSetup, activityLauncher)
    }

    fun reservationSource(): ReservationSource {
        val serviceData = serviceDataSource()
        // Because reservationSource calls paymentFlow(), it also requires a current activity. It
        // creates a new ConfigModule2 rather than using the constructor's configModule2.
        val flow = paymentFlow()
        val config = ConfigModule2()
        return ReservationSourceImpl(serviceData, flow, config)
    }

    override fun analyticsTracker(): AnalyticsTracker {
        // The tracker reads the analytics data source holder at call time.
        return AnalyticsTrackerImpl(analyticsDataSource.get())
    }

    override fun secondaryProvidedHelper(): ProvidedHelper {
        // This has the same input as providedHelper() but is built by ProvidedHelperFactory2.
        return ProvidedHelperFactory2.create(mapModule)
    }

    fun documentRepository(): DocumentRepository {
        // BookingsDataSourceImpl2 fills the DocumentRepository role, built over the documents
        // network client.
        return BookingsDataSourceImpl2(documentsNetworkClient.get())
    }
}
