/*
 * Assembles the application's object graph by hand. The constructor receives the module instances,
 * and each property getter wires concrete implementations from three kinds of input: module
 * output, shared instances held in the lateinit fields, and other getters of this class. Getters
 * that call a constructor build a fresh object on every read, so two reads of homeActions,
 * bookingService or jobCreator never return the same instance. Only values obtained through a
 * holder's get() can be shared between consumers. Every holder a getter touches must be assigned
 * before that getter is read, and getters call each other in chains, so one read can build a whole
 * subtree.
 */
package di

import account.AccountRepository
import account.AuthRepository
import accountapi.AccountApi
import accountapi.AccountRemoteSourceImpl
import accountdata.AccountRemoteSource
import accountstate.AccountStateUseCase
import accountstate.AccountStateUseCaseImpl
import accountswitch.AccountSwitcher
import accountswitch.AccountSwitcherImpl
import accounttype.AccountTypeUseCase
import accounttype.AccountTypeUseCaseImpl
import app.mvi.ActionHandler
import app.mvi.ActionSender
import address.AddressProvider
import analytics.AnalyticsRepository
import android.app.Application
import androiddevice.AndroidDeviceInfoProvider
import androidres.AndroidIntentProvider
import androidres.AndroidResourceProvider
import androidres.AndroidStringProvider
import androidres.HomeScreenStateFactoryImpl
import androidres.IntentProvider
import app.AppModule
import appinfo.ApplicationInfoRepository
import application.ApplicationModule
import appjobs.AppJobCreator
import appprefs.AppPreferencesStore
import appprefs.AppPreferencesStoreImpl
import appversion.AppVersionChecker
import authapi.AuthApi
import booking.BookingRepository
import bookingapi.BookingApi
import bookingapi.BookingDetailsSource
import bookingapi.BookingDetailsSourceImpl
import bookingapi.BookingRemoteSourceImpl
import bookingflow.BookingFlowStore
import bookingflow.BookingFlowStoreImpl
import bookingflowdata.BookingFlowRepository
import bookingflowdata.BookingFlowRepositoryImpl
import bookingflowlocal.BookingFlowResources
import bookingflowreset.BookingFlowResetUseCase
import bookingflowreset.BookingFlowResetUseCaseImpl
import bookingobserver.ActiveBookingObserver
import bookingobserver.ActiveBookingObserverImpl
import bookingrefresh.RefreshCurrentBookingUseCase
import bookingrefresh.RefreshCurrentBookingUseCaseImpl
import bookingservice.BookingService
import bookingservice.BookingServiceImpl
import bookingstatus.BookingStatusUseCase
import bookingsync.BookingSyncUseCase
import bookingsync.BookingSyncUseCaseImpl
import com.belronex.core.data.model.sentry.SentryConfig
import commlanguage.GetCommLanguageUseCase
import commlanguage.GetCommLanguageUseCaseImpl
import config.ConfigModule2
import config.CurrentBookingRefresher
import context.ContextHolder
import currentbooking.FetchCurrentBookingUseCase
import currentbooking.FetchCurrentBookingUseCaseImpl
import customfields.CustomFieldsRepository
import customfieldsapi.CustomFieldsClient
import datamodules.DataModule
import dateapi.DateFormatter
import datetime.DateTimeSource
import department.Department
import deviceinfo.DeviceInfoProvider
import distanceformat.DistanceFormatter
import driver.DriverNetworkClient
import elapsedclock.ElapsedClockSource
import etaformat.EtaFormatter
import featuremodules.ActivityModule
import featuremodules.AnalyticsModule
import featuremodules.ApplicationInfoModule
import featuremodules.CommLanguageModule
import featuremodules.DispatcherModule
import flagmodule.FlagModule
import flags.BannerEnabledSource
import flags.BooleanSource
import flags.ConnectivityBooleanSource
import flags.FeatureEnabledSource
import flags.PromoEnabledSource
import fleet.FleetRepository
import fleetapi.FleetApi
import fleetapi.FleetRemoteDataSource
import fleetstore.FleetStore
import fleetstore.FleetStoreImpl
import greeting.GreetingProvider
import greeting.GreetingProviderImpl
import holder.ActivityHolderModule
import home.HomeScreenViewModel
import homeaction.BannerAction
import homeaction.BannerActionImpl
import homeaction.GreetingAction
import homeaction.ProfileAction
import homeaction.PromoAction
import homeactionrunner.HomeActionRunner
import homeactions.HomeActions
import homeactions.HomeActionsImpl
import homestate.HomeScreenStateFactory
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import jobs.JobCreator
import languagesettings.LanguageSettingsUseCase
import languagesettings.LanguageSettingsUseCaseImpl
import localematch.LocaleMatcher
import locationsettings.LocationSettingsChecker
import locationsettings.LocationSettingsCheckerImpl
import locationsettings.SettingsIntentFactory
import login.LoginUseCase
import login.LoginUseCaseImpl
import logout.LogoutUseCase
import logout.LogoutUseCaseImpl
import model.EtaSource
import model.Resource
import modules.AccountModule
import modules.AccountModule2
import modules.AddressModule
import modules.ApiModule
import modules.ApiModule2
import modules.BookingHistoryModule
import modules.BookingModule
import modules.CacheModule
import modules.EtaFormatterAdapter
import modules.MapModule
import modules.NavigationDefaults
import modules.NetworkModule
import modules.NotificationModule
import modules.NotificationModule2
import modules.PaymentModule2
import modules.ProvideClockFactory
import modules.ProvideDateTimeProviderFactory
import modules.UserModule
import navigation.NavigationImpl
import navigation.NavigationSource
import network.NetworkClient
import onboarding.OnboardingStatus
import onboarding.OnboardingStatusImpl
import permissions.AndroidPermissionChecker
import permissions.GrantedPermissionChecker
import permissions.PermissionChecker
import preferences.AppPreferencesRepository
import preferencesreset.ClearPreferencesUseCase
import preferencesreset.ClearPreferencesUseCaseImpl
import prefstore.PreferencesStore
import prefstore.PreferencesStoreImpl
import priceformat.PriceFormatter
import profile.UserProfileRepository
import promo.ShowPromoUseCase
import promotionusecase.GetPromotionsUseCase
import source.Source
import statereader.EtaStateReader
import statereader.StateReader
import storelink.StoreLinkProvider
import strings.ResourceProvider
import strings.StringProvider
import survey.SurveyUseCase
import survey.SurveyUseCaseImpl
import syncjob.SyncJobImpl
import syncstatus.SyncStatusUseCase
import syncstatus.SyncStatusUseCaseImpl
import systemclock.SystemClockSource
import timestamp.TimestampProvider
import timestamp.TimestampProviderImpl
import tracking.EventTracker
import usecase.ValueUseCase
import userprefs.UserPreferencesImpl
import userprefs.UserPreferencesSource
import userprofile.UserProfileStore
import userprofile.UserProfileStoreImpl
import vehicleformat.VehicleFormatter

// Modules are handed over when the component is built; their provide methods are inlined below.
class AppComponent(
    val appModule: AppModule,
    val applicationModule: ApplicationModule,
    val networkModule: NetworkModule,
    val bookingHistoryModule: BookingHistoryModule,
    val dispatcherModule: DispatcherModule,
    val accountModule: AccountModule,
    val accountModule2: AccountModule2,
    val userModule: UserModule,
    val apiModule: ApiModule,
    val dataModule: DataModule,
    val bookingModule: BookingModule,
    val analyticsModule: AnalyticsModule,
    val appModule2: DispatcherModule,
    val activityModule: ActivityModule,
    val configModule2: ConfigModule2,
    val flagModule: FlagModule,
    val apiModule2: ApiModule2,
    val addressModule: AddressModule,
    val mapModule: MapModule,
    val notificationModule: NotificationModule,
    val notificationModule2: NotificationModule2,
    val applicationInfoModule: ApplicationInfoModule,
    val commLanguageModule: CommLanguageModule,
    val paymentModule2: PaymentModule2,
    val activityHolderModule: ActivityHolderModule,
    val cacheModule: CacheModule,
) : ViewModelComponentBase() {

    /**
     * Self-reference passed to ViewComponentBuilder by retainedComponentBuilder, so a builder
     * created from here refers back to this component and the holders already assigned on it.
     */
    val appComponent: AppComponent = this

    /**
     * Holders for shared instances. Each is lateinit, so it must be assigned after construction
     * and before first use, or any getter calling get() on it throws
     * UninitializedPropertyAccessException. This holder is read by the string, intent, permission,
     * location, resource, device-info, home-state, job-creator and booking-flow getters, so it has
     * to be set before any of them.
     */
    lateinit var contextProvider: fu.a_2<ContextHolder>
    lateinit var analyticsSourceProvider: fu.a_2<AnalyticsRepository>
    lateinit var applicationInfoProvider: fu.a_2<ApplicationInfoRepository>
    lateinit var appPreferencesProvider: fu.a_2<AppPreferencesRepository>
    lateinit var sentryConfigProvider: fu.a_2<SentryConfig>
    /**
     * A second AppPreferencesRepository holder, separate from appPreferencesProvider. Only
     * preferencesStore reads this one, while userPreferences and appPreferencesRepository read the
     * other, so assigning different instances splits those consumers.
     */
    lateinit var appSettingsProvider: fu.a_2<AppPreferencesRepository>
    lateinit var currentAccountRepositoryProvider: fu.a_2<AccountRepository>
    lateinit var authRepoProvider: fu.a_2<AuthRepository>
    lateinit var homeScreenViewModel: fu.a_2<HomeScreenViewModel>
    lateinit var eventTracker: fu.a_2<EventTracker>
    lateinit var bookingRepoProvider: fu.a_2<BookingRepository>
    lateinit var bookingStatusUseCase: fu.a_2<BookingStatusUseCase>
    lateinit var currentFleetsRepositoryProvider: fu.a_2<FleetRepository>
    lateinit var currentCustomFieldsRepositoryProvider: fu.a_2<CustomFieldsRepository>
    lateinit var currentDepartmentsRepositoryProvider: fu.a_2<Source<Resource<Department>>>
    /**
     * Exposed unchanged through the httpClientBuilder getter.
     */
    lateinit var httpClientBuilderProvider: fu.a_2<j20.b0_2.a_2>
    lateinit var dateFormatter: fu.a_2<NetworkClient<DateFormatter>>
    /**
     * Shared by actionHandler and etaReader, so actions sent through ActionSender and the state
     * read by EtaStateReader address whichever EtaSource this holder returns.
     */
    lateinit var currentEtaRepositoryProvider: fu.a_2<Source<EtaSource>>
    lateinit var bookingApiProvider: fu.a_2<NetworkClient<BookingApi>>
    lateinit var addressProvider: fu.a_2<NetworkClient<AddressProvider>>
    lateinit var driverNetworkClientProvider: fu.a_2<NetworkClient<DriverNetworkClient>>
    lateinit var unleashContextProvider: fu.a_2<UnleashContext>
    lateinit var unleashConfigProvider: fu.a_2<UnleashConfig>
    lateinit var accountApiProvider: fu.a_2<NetworkClient<AccountApi>>
    lateinit var authApiProvider: fu.a_2<NetworkClient<AuthApi>>
    lateinit var userProfileRepositoryProvider: fu.a_2<UserProfileRepository>
    lateinit var fleetApiProvider: fu.a_2<NetworkClient<FleetApi>>
    lateinit var customFieldsClientProvider: fu.a_2<NetworkClient<CustomFieldsClient>>
    /**
     * A second BookingRepository holder beside bookingRepoProvider. Only
     * currentBookingFetchUseCase and activeBookingObserver read it, whereas bookingRepository,
     * fetchCurrentBookingUseCase, homeScreenStateFactory and both BookingService getters use
     * bookingRepoProvider. Changing which holder a consumer reads changes which repository it
     * sees.
     */
    lateinit var currentBookingProvider: fu.a_2<BookingRepository>

    /**
     * Holds only the parent component; retainedComponentBuilder creates a new one on each read.
     */
    class ViewComponentBuilder(
        val appComponent: AppComponent,
    ) : rt.b_2

    /**
     * A new ActionSender is created per read, but every one wraps the value
     * currentEtaRepositoryProvider returns at that moment.
     */
    override val actionHandler: ActionHandler<EtaSource>
        get() = ActionSender(currentEtaRepositoryProvider.get())

    /**
     * ConnectivityBooleanSource, FeatureEnabledSource, BannerEnabledSource and PromoEnabledSource
     * below each wrap the same flagRepository, with a fresh wrapper created on every read.
     */
    override val connectivityStatus: BooleanSource<Boolean>
        get() = ConnectivityBooleanSource(flagRepository)

    val appPreferencesStore: AppPreferencesStore
        get() = AppPreferencesStoreImpl(preferencesStorage)

    override val bookingFlow: BookingFlowStore
        get() = BookingFlowStoreImpl(bookingFlowRepository)

    /**
     * Combines two holders, so both appPreferencesProvider and applicationInfoProvider must be
     * assigned before this is read.
     */
    override val userPreferences: UserPreferencesSource
        get() = UserPreferencesImpl(appPreferencesProvider.get(), applicationInfoProvider.get())

    /**
     * Chain is the fleet API client, then FleetRemoteDataSource, then FleetStoreImpl, rebuilt on
     * each read. Both job creators take a fleet store from here.
     */
    val fleetStore: FleetStore
        get() = FleetStoreImpl(FleetRemoteDataSource(fleetApiProvider.get()))

    override val bookingRepository: BookingRepository
        get() = bookingRepoProvider.get()

    override val httpClientBuilder: j20.b0_2.a_2
        get() = httpClientBuilderProvider.get()

    val userProfileStore: UserProfileStore
        get() = UserProfileStoreImpl(userProfileRepositoryProvider.get(), analyticsSourceProvider.get())

    override val isFeatureEnabled: BooleanSource<Boolean>
        get() = FeatureEnabledSource(flagRepository)

    override val accountSwitcher: AccountSwitcher
        get() = AccountSwitcherImpl(accountManager, currentAccountRepositoryProvider.get())

    val preferencesStore: PreferencesStore
        get() = PreferencesStoreImpl(appSettingsProvider.get())

    /**
     * The clock is requested from ProvideClockFactory with configModule2 on every read, so each
     * NavigationImpl gets whatever clock that call returns at the time.
     */
    override val navigation: NavigationSource
        get() = NavigationImpl(
            routeRepository,
            ProvideClockFactory.provideClock(configModule2),
            NavigationDefaults.DEFAULT,
        )

    override val stringProvider: StringProvider
        get() = AndroidStringProvider(contextProvider.get().application)

    val homeActions: HomeActions
        get() {
            // userProfileStore is a getter, so greetingAction and profileAction each receive their
            // own UserProfileStoreImpl. Both are backed by the same two holders.
            val greetingAction = GreetingAction(userProfileStore, greetingProvider, localeProvider)
            val dateTimeProvider = ProvideDateTimeProviderFactory.provideDateTimeProvider(configModule2)
            val profileAction = ProfileAction(userProfileStore, dateTimeProvider, screenEventLogger, localeProvider)
            // bannerAction is also a getter, so this builds a BannerActionImpl with its own
            // preferencesStore and GetPromotionsUseCase. PromoAction is created inline with only
            // promoEventLogger.
            return HomeActionsImpl(greetingAction, profileAction, bannerAction, PromoAction(promoEventLogger))
        }

    /**
     * timestampProvider and elapsedTimestampProvider use the same TimestampProviderImpl and differ
     * only in the clock source passed in.
     */
    override val timestampProvider: TimestampProvider
        get() = TimestampProviderImpl(SystemClockSource())

    override val etaReader: StateReader<EtaSource>
        get() = EtaStateReader(currentEtaRepositoryProvider.get())

    val bannerAction: BannerAction
        get() = BannerActionImpl(
            localeProvider,
            bannerEventLogger,
            GetPromotionsUseCase(promotionRepository),
            preferencesStore,
            onboardingStatus,
            isBannerEnabled,
        )

    override val fleetRepository: FleetRepository
        get() = currentFleetsRepositoryProvider.get()

    override val intentProvider: IntentProvider
        get() = AndroidIntentProvider(contextProvider.get())

    val elapsedTimestampProvider: TimestampProvider
        get() = TimestampProviderImpl(ElapsedClockSource())

    /**
     * bookingService and fetchCurrentBookingUseCase are getters, so each BookingSyncUseCaseImpl
     * gets a new service and fetch use case. That fetch use case reads bookingRepoProvider.
     */
    override val bookingSyncUseCase: BookingSyncUseCase
        get() = BookingSyncUseCaseImpl(bookingService, fetchCurrentBookingUseCase)

    override val appPreferencesRepository: AppPreferencesRepository
        get() = appPreferencesProvider.get()

    /**
     * Same implementation as fetchCurrentBookingUseCase, but built on currentBookingProvider
     * instead of bookingRepoProvider.
     */
    val currentBookingFetchUseCase: FetchCurrentBookingUseCase
        get() = FetchCurrentBookingUseCaseImpl(currentBookingProvider.get())

    override val syncStatusUseCase: SyncStatusUseCase
        get() = SyncStatusUseCaseImpl(syncRepository)

    override val isBannerEnabled: BooleanSource<Boolean>
        get() = BannerEnabledSource(flagRepository)

    val accountRemoteSource: AccountRemoteSource
        get() = AccountRemoteSourceImpl(accountApiProvider.get())

    override val commLanguageUseCase: GetCommLanguageUseCase
        get() = GetCommLanguageUseCaseImpl(languageRepository, LocaleMatcher())

    /**
     * Gates the promo on two flag wrappers over flagRepository: PromoEnabledSource and the
     * isBannerEnabled getter's BannerEnabledSource, plus localeProvider.
     */
    override val shouldShowPromo: ValueUseCase<Boolean>
        get() = ShowPromoUseCase(PromoEnabledSource(flagRepository), localeProvider, isBannerEnabled)

    /**
     * Differs from bookingService only in the first argument. Here the remote source is a new
     * BookingRemoteSourceImpl over the booking API holder, while bookingService passes the
     * bookingRemoteSource member.
     */
    override val remoteBookingService: BookingService
        get() = BookingServiceImpl(
            BookingRemoteSourceImpl(bookingApiProvider.get()),
            bookingCache,
            bookingDetailsSource,
            addressRepository,
            bookingRepoProvider.get(),
        )

    val activeBookingObserver: ActiveBookingObserver
        get() = ActiveBookingObserverImpl(currentBookingProvider.get())

    /**
     * Wraps the fetchCurrentBookingUseCase getter, so a refresh goes through a repository taken
     * from bookingRepoProvider.
     */
    override val refreshCurrentBookingUseCase: RefreshCurrentBookingUseCase
        get() = RefreshCurrentBookingUseCaseImpl(fetchCurrentBookingUseCase)

    override val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
        get() = FetchCurrentBookingUseCaseImpl(bookingRepoProvider.get())

    /**
     * Returns a new ViewComponentBuilder each time, always pointing at this component.
     */
    override val retainedComponentBuilder: rt.b_2
        get() = ViewComponentBuilder(appComponent)

    val accountTypeUseCase: AccountTypeUseCase
        get() = AccountTypeUseCaseImpl(accountPreferences)

    override val permissionChecker: PermissionChecker
        get() = AndroidPermissionChecker(contextProvider.get().application)

    /**
     * Needs currentAccountRepositoryProvider assigned, alongside the account preferences, payment
     * method and auth state members.
     */
    override val accountStateUseCase: AccountStateUseCase
        get() = AccountStateUseCaseImpl(
            accountPreferences,
            currentAccountRepositoryProvider.get(),
            paymentMethodRepository,
            authStateRepository,
        )

    override val surveyUseCase: SurveyUseCase
        get() = SurveyUseCaseImpl(surveyStorage)

    /**
     * Reading this builds a large subtree. accountTypeUseCase, homeActions and bookingSyncUseCase
     * pull in the greeting, profile, banner, promo and booking-sync chains. The four formatters
     * each get their own instance over defaultStringProvider. AppVersionChecker and
     * StoreLinkProvider are both built from applicationInfoReader. Both contextProvider and
     * bookingRepoProvider must be assigned first.
     */
    val homeScreenStateFactory: HomeScreenStateFactory
        get() = HomeScreenStateFactoryImpl(
            contextProvider.get(),
            accountTypeUseCase,
            HomeActionRunner(homeActions),
            EtaFormatter(defaultStringProvider),
            PriceFormatter(defaultStringProvider),
            DistanceFormatter(defaultStringProvider),
            VehicleFormatter(defaultStringProvider),
            colorProvider,
            isNewHomeEnabled,
            addressFormatter,
            bookingRepoProvider.get(),
            AppVersionChecker(applicationInfoReader),
            StoreLinkProvider(applicationInfoReader),
            bookingSyncUseCase,
            connectivityObserver,
        )

    override val clearPreferencesUseCase: ClearPreferencesUseCase
        get() = ClearPreferencesUseCaseImpl(preferencesStorage)

    override val locationSettingsChecker: LocationSettingsChecker
        get() = LocationSettingsCheckerImpl(contextProvider.get().application)

    override val resourceProvider: ResourceProvider
        get() = AndroidResourceProvider(contextProvider.get())

    val deviceInfoProvider: DeviceInfoProvider
        get() = AndroidDeviceInfoProvider(contextProvider.get())

    /**
     * Uses the bookingRemoteSource member, unlike remoteBookingService. Note that
     * bookingDetailsSource is a getter, so each service gets a new BookingDetailsSourceImpl.
     */
    override val bookingService: BookingService
        get() = BookingServiceImpl(
            bookingRemoteSource,
            bookingCache,
            bookingDetailsSource,
            addressRepository,
            bookingRepoProvider.get(),
        )

    override val jobCreator: JobCreator
        get() {
            // Uses the syncJob member as it is, while syncJobCreator builds a new SyncJobImpl.
            // Apart from the job, both creators assemble AppJobCreator from the same kinds of
            // input.
            val contextHolder = contextProvider.get()
            val preferences = appPreferencesStore
            val fleets = fleetStore
            val job = syncJob
            // Only the Application taken from the holder is passed on, not the holder itself.
            val application: Application = contextHolder.application
            return AppJobCreator(application, job, preferences, fleets)
        }

    override val onboardingStatus: OnboardingStatus
        get() = OnboardingStatusImpl(onboardingStorage)

    /**
     * The EtaFormatter is wrapped in EtaFormatterAdapter before being handed to LoginUseCaseImpl.
     */
    val loginUseCase: LoginUseCase
        get() = LoginUseCaseImpl(
            accountManager,
            deviceTokenRepository,
            authStateRepository,
            screenEventLogger,
            EtaFormatterAdapter(EtaFormatter(defaultStringProvider)),
        )

    /**
     * bookingFlowRepository is a getter, so this use case, bookingFlow and any other reader each
     * get a separate BookingFlowRepositoryImpl over the same bookingFlowLocalSource.
     */
    override val bookingFlowResetUseCase: BookingFlowResetUseCase
        get() = BookingFlowResetUseCaseImpl(bookingFlowRepository)

    override val syncJobCreator: JobCreator
        get() {
            val contextHolder = contextProvider.get()
            val preferences = appPreferencesStore
            val fleets = fleetStore
            // The refresher chain runs from CurrentBookingRefresher to
            // refreshCurrentBookingUseCase to fetchCurrentBookingUseCase to bookingRepoProvider. A
            // sync job built here therefore refreshes through bookingRepoProvider, not
            // currentBookingProvider.
            val job = SyncJobImpl(
                syncRepository,
                notificationPresenter,
                CurrentBookingRefresher(refreshCurrentBookingUseCase),
            )
            val application: Application = contextHolder.application
            return AppJobCreator(application, job, preferences, fleets)
        }

    override val departmentsRepository: Source<Resource<Department>>
        get() = currentDepartmentsRepositoryProvider.get()

    /**
     * Shares bookingApiProvider with remoteBookingService, so detail lookups and remote booking
     * calls use the same API client value.
     */
    val bookingDetailsSource: BookingDetailsSource
        get() = BookingDetailsSourceImpl(bookingApiProvider.get())

    /**
     * Combines the language repository, a new SettingsIntentFactory and bookingObserver. This is
     * separate from commLanguageUseCase, which matches locales with its own LocaleMatcher.
     */
    override val languageSettingsUseCase: LanguageSettingsUseCase
        get() = LanguageSettingsUseCaseImpl(languageRepository, SettingsIntentFactory(), bookingObserver)

    /**
     * GrantedPermissionChecker takes no arguments, so unlike permissionChecker it needs no context
     * holder to be assigned.
     */
    override val fallbackPermissionChecker: PermissionChecker
        get() = GrantedPermissionChecker()

    val greetingProvider: GreetingProvider
        get() = GreetingProviderImpl(DateTimeSource())

    /**
     * Reads authRepoProvider, so that holder must be assigned before logout is wired.
     */
    override val logoutUseCase: LogoutUseCase
        get() = LogoutUseCaseImpl(authRepoProvider.get(), authStateRepository, sessionCleaner)

    override val currentAccountRepository: AccountRepository
        get() = currentAccountRepositoryProvider.get()

    /**
     * Needs contextProvider for BookingFlowResources, so every booking-flow getter above depends
     * on that holder being assigned.
     */
    val bookingFlowRepository: BookingFlowRepository
        get() = BookingFlowRepositoryImpl(bookingFlowLocalSource, BookingFlowResources(contextProvider.get()))
}
