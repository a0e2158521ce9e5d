/*
 * Builds the app's dependency graph as a chain of components: a singleton component that holds the
 * modules it is constructed with and a set of lateinit providers, an activity-retained component
 * that memoizes its lifecycle object, and activity, fragment, service and view-model components
 * that keep references back to their parents. Objects are obtained through javax.inject Provider
 * instances. ActivitySwitchingProvider turns an integer id into one newly built view model, taking
 * shared repositories from the singleton component and building use cases and navigation actions
 * on each call. Builders hold nullable Activity, Fragment, Service or SavedStateHandle slots, and
 * every lateinit provider must be assigned before its first get.
 */
package di

import addfavourite.AddFavouriteFlowViewModel
import addfavouritescreens.AddFavouriteScreenController
import addpayment.AddCardController
import addpayment.AddCardViewModel
import addpayment.AddPaymentMethodListController
import addpayment.AddPaymentMethodViewModel
import addpaymentscreens.AddPaymentMethodController
import analytics.AnalyticsDataSource
import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.AppModule
import appconfig.ConfigModule
import appinfo.ApplicationInfoRepository
import booking.CurrentBookingRepository
import bookingdetails.GetBookingDetailsUseCase
import cardscreens.CardDetailsController
import com.belronex.passengerapp.service.PassengerAppMessagingService
import context.ContextProvider
import currency.CurrencyFormatter
import currentbooking.GetCurrentBookingUseCase
import dagger.hilt.android.ActivityRetainedLifecycle
import app.di2.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import app.di2.FragmentComponentBuilder
import app.di2.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import database.DatabaseModule
import datamodules.AppDataModule
import datamodules.ContextModule
import datamodules.IoModule
import datamodules.RepositoryModule
import datamodules.UserDataSource
import datastore.DataStore
import dates.DateProvider
import device.DeviceInfoProvider
import events.AnalyticsEventLogger
import favourites.AddFavouriteViewModel
import favourites.FavouriteMapController
import favourites.FavouriteSearchController
import favourites.ManageFavouritesEditController
import favourites.ManageFavouritesListController
import favourites.ManageFavouritesViewModel
import fleetinfo.GetBookingFleetUseCase
import fleets.CurrentFleetsRepository
import fleetselection.FleetSelection
import flows.AddCardActions
import flows.AddFavouriteFlowActions
import flows.AddFavouriteNavigation
import flows.AddPaymentMethodActions
import flows.CheckNotificationPermissionAction
import flows.FlowModule
import flows.ManageFavouritesNavigation
import flows.ManagePaymentMethodsActions
import flows.OpenNotificationSettingsAction
import flows.PaymentConfirmationActions
import flows.PaymentResultActions
import flows.PaymentSetupActions
import flows.PaymentVerificationActions
import flows.ProfileActions
import flows.RequestNotificationPermissionAction
import flows.SignInActions
import flows.TipOptionsCloseAction
import flows.TipOptionsSelectAction
import flows.TipRatingCloseAction
import flows.TipRatingContinueAction
import flows.TipSuccessCloseAction
import flows.TipsBackAction
import flows.TipsFinishAction
import flows.TipsFlowActions
import flows.TipsShowCustomAmountAction
import flows.TipsShowErrorAction
import flows.TipsShowHelpAction
import flows.TipsShowPaymentMethodsAction
import flows.TipsShowRatingAction
import flows.TipsShowReceiptAction
import flows.TipsShowSuccessAction
import fragmentmodules.FragmentModule
import java.util.Collections
import javax.inject.Provider
import links.PrivacyLinkBuilder
import links.TermsLinkBuilder
import app.login.LoginViewModel
import loginscreens.LoginCodeController
import loginscreens.LoginPhoneController
import loginscreens.LoginScreenController
import messaging.MessageHandler
import modules.AccountModule
import modules.AnalyticsModule
import modules.BookingFlagProvider
import modules.BookingHistoryModule
import modules.BookingModule
import modules.DeviceModule
import modules.FeatureFlagModule
import modules.MapModule
import modules.MessagingModule
import modules.ModuleProviders
import modules.NetworkModule
import modules.NotificationModule
import modules.PaymentModule
import modules.SessionModule
import modules.TripFlagProvider
import modules.UseCaseModule
import notificationsettings.NotificationPermissionChecker
import notificationsetup.NotificationSetupRepository
import option.Option
import pairing.PairingRepository
import payment.PaymentSettings
import paymentconfirmation.PaymentConfirmationViewModel
import paymentconfirmationscreens.PaymentConfirmationController
import paymentmethoddetails.PaymentMethodDetailsController
import paymentmethodsflow.ManagePaymentMethodsViewModel
import paymentmethodsscreens.PaymentMethodsListController
import paymentresult.PaymentResultViewModel
import paymentsetup.PaymentSetupViewModel
import paymentsetupscreens.PaymentSetupController
import paymentverification.PaymentVerificationViewModel
import paymentverificationscreens.PaymentVerificationController
import preferences.PreferenceReader
import profile.UserProfile
import profileflow.ProfileFlowViewModel
import ratingusecases.GetRatingUseCase
import securestorage.SecureStorage
import session.SessionToken
import signin.SignInViewModel
import tipamounts.GetTipAmountsUseCase
import tipcharges.GetTipChargeUseCase
import bridator.BridaTorViewModel
import tipoptionscreens.BridaTorController
import tippayment.PayTipUseCase
import tipping.TipAmountController
import tipping.TipCustomAmountController
import tipping.TipPaymentController
import tipping.TipSummaryController
import tipping.TipsViewModel
import tiprating.TipRatingViewModel
import tipratingscreens.TipRatingController
import tipreceipt.TipReceiptController
import tipreceipt.TipReceiptDetailsController
import tipsflow.TipsFlowViewModel
import tipsubmission.SubmitTipUseCase
import tipsuccess.TipSuccessViewModel
import tipsuccessscreens.TipSuccessController
import tipvalidation.ValidateTipUseCase
import userinteractors.UserInteractor

/**
 * Root of the graph. Each constructor argument is copied into a same-named val so nested
 * components can reach it through their singletonC link. Two parameters share the type
 * ContextModule, so callers must pass contextModule before settingsContextModule; swapping them
 * still compiles but crosses the two bindings.
 */
class AppComponent(
    appModule: AppModule,
    applicationContextModule: ApplicationContextModule,
    analyticsModule: AnalyticsModule,
    messagingModule: MessagingModule,
    contextModule: ContextModule,
    accountModule: AccountModule,
    networkModule: NetworkModule,
    sessionModule: SessionModule,
    mapModule: MapModule,
    dataStore: DataStore,
    paymentModule: PaymentModule,
    ioModule: IoModule,
    settingsContextModule: ContextModule,
    appDataModule: AppDataModule,
    configModule: ConfigModule,
    dateProvider: DateProvider,
    bookingModule: BookingModule,
    deviceModule: DeviceModule,
    notificationModule: NotificationModule,
    featureFlagModule: FeatureFlagModule,
    useCaseModule: UseCaseModule,
    bookingHistoryModule: BookingHistoryModule,
    repositoryModule: RepositoryModule,
    databaseModule: DatabaseModule
) : SingletonC {
    /**
     * Self reference, stored under the same name the nested components use for their link to the
     * root.
     */
    val singletonC: AppComponent = this
    /**
     * The module and value fields below are plain copies of the constructor arguments. The
     * switching provider reads them directly, for example applicationContextModule to resolve the
     * Application and featureFlagModule for the trip and booking flags.
     */
    val appModule: AppModule = appModule
    val applicationContextModule: ApplicationContextModule = applicationContextModule
    val analyticsModule: AnalyticsModule = analyticsModule
    val messagingModule: MessagingModule = messagingModule
    val contextModule: ContextModule = contextModule
    val accountModule: AccountModule = accountModule
    val networkModule: NetworkModule = networkModule
    val sessionModule: SessionModule = sessionModule
    val mapModule: MapModule = mapModule
    /**
     * Not a module but a ready DataStore instance passed in at construction; dateProvider below is
     * handled the same way.
     */
    val dataStore: DataStore = dataStore
    val paymentModule: PaymentModule = paymentModule
    val ioModule: IoModule = ioModule
    /**
     * A second ContextModule, kept apart from contextModule; both have the same type, so only the
     * field name tells them apart at each use.
     */
    val settingsContextModule: ContextModule = settingsContextModule
    val appDataModule: AppDataModule = appDataModule
    val configModule: ConfigModule = configModule
    val dateProvider: DateProvider = dateProvider
    val bookingModule: BookingModule = bookingModule
    val deviceModule: DeviceModule = deviceModule
    val notificationModule: NotificationModule = notificationModule
    val featureFlagModule: FeatureFlagModule = featureFlagModule
    val useCaseModule: UseCaseModule = useCaseModule
    val bookingHistoryModule: BookingHistoryModule = bookingHistoryModule
    val repositoryModule: RepositoryModule = repositoryModule
    val databaseModule: DatabaseModule = databaseModule
    /**
     * Lateinit providers for singleton-scope bindings. Each is declared without a value, so it
     * must be assigned before its first read or Kotlin throws
     * UninitializedPropertyAccessException. ActivitySwitchingProvider reads
     * contextProviderProvider, applicationInfoRepositoryProvider, analyticsDataSourceProvider,
     * currentFleetsRepositoryProvider and currentBookingRepositoryProvider. Those must be set
     * before the view models that use them are built.
     */
    lateinit var contextProviderProvider: Provider<ContextProvider>
    lateinit var analyticsDataSourceProvider: Provider<AnalyticsDataSource>
    lateinit var applicationInfoRepositoryProvider: Provider<ApplicationInfoRepository>
    lateinit var secureStorageProvider: Provider<SecureStorage>
    /**
     * Same type as secureStorageProvider; the two are separate bindings, so the compiler will not
     * catch one used in place of the other.
     */
    lateinit var sessionStorageProvider: Provider<SecureStorage>
    lateinit var pairingRepositoryProvider: Provider<PairingRepository>
    /**
     * These providers hand out Option wrappers, not the bare PaymentSettings, UserProfile,
     * SessionToken or FleetSelection, so consumers unwrap the value themselves.
     */
    lateinit var paymentSettingsProvider: Provider<Option<PaymentSettings>>
    lateinit var stringProvider: Provider<String>
    lateinit var userProfileProvider: Provider<Option<UserProfile>>
    lateinit var sessionTokenProvider: Provider<Option<SessionToken>>
    lateinit var fleetSelectionProvider: Provider<Option<FleetSelection>>
    lateinit var currentBookingRepositoryProvider: Provider<CurrentBookingRepository>
    lateinit var currentFleetsRepositoryProvider: Provider<CurrentFleetsRepository>

    /**
     * Service-level component. It carries only the root link and injects the messaging service
     * straight from singleton accessors.
     */
    class ServiceCImpl(singletonC: AppComponent, service: Service) : ServiceC() {
        val singletonC: AppComponent = singletonC

        // Sets two fields on the service from the root component. Each call builds a new
        // MessageHandler around the repository returned by notificationRepository(), so injecting
        // the same service twice replaces the handler instead of reusing it.
        override fun injectPassengerAppMessagingService(service: PassengerAppMessagingService) {
            service.messageHandler = MessageHandler(singletonC.notificationRepository())
            service.pushTokenRepository = singletonC.pushTokenRepository()
        }
    }

    /**
     * Component that outlives an activity's configuration changes. It owns one memoized lifecycle
     * object and passes itself to each ActivityCBuilder it creates.
     */
    class ActivityRetainedCImpl(singletonC: AppComponent) : ActivityRetainedC() {
        /**
         * Self reference passed to activityComponentBuilder, so each activity component links back
         * to this retained component.
         */
        val activityRetainedCImpl: ActivityRetainedCImpl = this
        val singletonC: AppComponent = singletonC
        /**
         * DoubleCheck.provider memoizes the inner provider. The first get runs the factory, and
         * later gets return that same object. It locks so that concurrent first calls still yield
         * one instance.
         */
        var provideActivityRetainedLifecycleProvider: Provider<Any> =
            DoubleCheck.provider(RetainedSwitchingProvider<Any>(singletonC, this, 0))

        /**
         * The field is typed Provider<Any>, so this cast is checked at runtime; a factory result
         * that is not an ActivityRetainedLifecycle fails here with ClassCastException.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
            provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle

        /**
         * Returns a new builder on every call, bound to the root and to this retained component;
         * the builder's activity slot starts as null.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder =
            ActivityCBuilder(singletonC, activityRetainedCImpl)

        /**
         * Provider behind the memoized lifecycle field. It keeps no state of its own, so the
         * lifecycle is reused only because of the DoubleCheck wrapper on the field.
         */
        class RetainedSwitchingProvider<T>(
            singletonC: AppComponent,
            activityRetainedCImpl: ActivityRetainedCImpl,
            id: Int
        ) : Provider<T> {
            // The cast to T is unchecked because T is erased at runtime; a type mismatch would
            // surface only where the caller uses the result.
            @Suppress("UNCHECKED_CAST")
            override fun get(): T = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
        }
    }

    /**
     * View-model component; it exposes no view-model bindings of its own.
     */
    class ViewModelCImpl(
        singletonC: AppComponent,
        activityRetainedCImpl: ActivityRetainedCImpl,
        savedStateHandle: SavedStateHandle
    ) : ViewModelC() {
        /**
         * Collections.emptyMap() is immutable and empty. Every key lookup yields null, and any
         * attempt to add entries throws UnsupportedOperationException.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = Collections.emptyMap()
    }

    /**
     * Builder that holds the service to be bound; its slot is null until a caller sets it.
     */
    class ServiceCBuilder(val singletonC: AppComponent) : ServiceComponentBuilder {
        var service: Service? = null
    }

    /**
     * Builder tied to one retained component, so view-model components made from it share that
     * retained scope; it waits for a SavedStateHandle.
     */
    class ViewModelCBuilder(
        val singletonC: AppComponent,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ViewModelComponentBuilder {
        /**
         * Null until set, so code that consumes the builder must not assume a handle is present.
         */
        var savedStateHandle: SavedStateHandle? = null
    }

    /**
     * Needs all three ancestors because a FragmentCImpl keeps root, retained and activity links to
     * reach bindings from every higher scope.
     */
    class FragmentCBuilder(
        val singletonC: AppComponent,
        val activityRetainedCImpl: ActivityRetainedCImpl,
        val activityCImpl: ActivityCImpl
    ) : FragmentComponentBuilder {
        /**
         * Starts as null; the fragment to bind must be set before the builder is used.
         */
        var fragment: Fragment? = null
    }

    /**
     * Instances come from ActivityRetainedCImpl.activityComponentBuilder, which creates a new one
     * on each call.
     */
    class ActivityCBuilder(
        val singletonC: AppComponent,
        val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ActivityComponentBuilder {
        /**
         * Starts as null; the activity to bind must be set before the builder is used.
         */
        var activity: Activity? = null
    }

    /**
     * Keeps only the root link, matching ActivityRetainedCImpl, whose constructor needs nothing
     * beyond the root.
     */
    class ActivityRetainedCBuilder(val singletonC: AppComponent) : ActivityRetainedComponentBuilder

    /**
     * Activity-scoped component. It stores its ancestors and the FlowModule, and owns lateinit
     * providers for view models that ActivitySwitchingProvider can build.
     */
    class ActivityCImpl(
        singletonC: AppComponent,
        activityRetainedCImpl: ActivityRetainedCImpl,
        flowModule: FlowModule
    ) : ActivityC {
        /**
         * Self reference, so switching providers and fragment builders created here can link back
         * to this component.
         */
        val activityCImpl: ActivityCImpl = this
        val singletonC: AppComponent = singletonC
        val activityRetainedCImpl: ActivityRetainedCImpl = activityRetainedCImpl
        val flowModule: FlowModule = flowModule
        /**
         * Each provider must be assigned before its first read, or access throws
         * UninitializedPropertyAccessException. An ActivitySwitchingProvider given the wrong id
         * would still be accepted here and fail only when the caller uses the result, because get
         * casts without a check.
         */
        lateinit var loginViewModelProvider: Provider<LoginViewModel>
        lateinit var addFavouriteFlowViewModelProvider: Provider<AddFavouriteFlowViewModel>
        lateinit var manageFavouritesViewModelProvider: Provider<ManageFavouritesViewModel>
        lateinit var profileFlowViewModelProvider: Provider<ProfileFlowViewModel>
        lateinit var signInViewModelProvider: Provider<SignInViewModel>
        lateinit var addPaymentMethodViewModelProvider: Provider<AddPaymentMethodViewModel>
        lateinit var paymentSetupViewModelProvider: Provider<PaymentSetupViewModel>
        lateinit var paymentVerificationViewModelProvider: Provider<PaymentVerificationViewModel>
        lateinit var paymentResultViewModelProvider: Provider<PaymentResultViewModel>
        lateinit var bridaTorViewModelProvider: Provider<BridaTorViewModel>
        lateinit var tipSuccessViewModelProvider: Provider<TipSuccessViewModel>

        /**
         * One provider class serves every activity-scope view model and picks what to build from
         * id. The root link supplies repositories and modules. Each get constructs a new view
         * model together with new wrapper, action and use-case objects.
         */
        class ActivitySwitchingProvider<T>(
            val singletonC: AppComponent,
            activityRetainedCImpl: ActivityRetainedCImpl,
            val activityCImpl: ActivityCImpl,
            val id: Int
        ) : Provider<T> {

            // Builds the activity-scoped instance selected by id.
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // Ids 0 to 17 map to LoginViewModel, AddFavouriteFlowViewModel,
                // AddFavouriteViewModel, ManageFavouritesViewModel, TipsFlowViewModel,
                // ProfileFlowViewModel, SignInViewModel, ManagePaymentMethodsViewModel,
                // AddPaymentMethodViewModel, AddCardViewModel, PaymentSetupViewModel,
                // PaymentVerificationViewModel, PaymentConfirmationViewModel,
                // PaymentResultViewModel, TipsViewModel, BridaTorViewModel, TipSuccessViewModel
                // and TipRatingViewModel. Any other id throws AssertionError carrying the id.
                // Every branch first resolves the Application from applicationContextModule.
                return when (id) {
                    // Login needs terms and privacy link builders, support info, and three
                    // notification actions that all wrap the same NotificationSetupRepository
                    // instance.
                    0 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val eventLogger = singletonC.eventLogger()
                        val onboardingRepository = AppComponent.onboardingRepository(singletonC)
                        // contextProviderProvider.get() is called several times in this branch,
                        // here and for privacy, setup and the permission checker. Whether these
                        // calls return one object depends on how the field was assigned.
                        val contextProvider = singletonC.contextProviderProvider.get()
                        val applicationInfoRepository = singletonC.applicationInfoRepositoryProvider.get()
                        // Each link builder gets its own DeviceInfoProvider; the terms and privacy
                        // builders do not share an instance.
                        val deviceInfoProvider = DeviceInfoProvider()
                        val termsLinkBuilder = TermsLinkBuilder(contextProvider.getContext(), applicationInfoRepository, deviceInfoProvider)
                        val privacyContextProvider = singletonC.contextProviderProvider.get()
                        val privacyApplicationInfoRepository = singletonC.applicationInfoRepositoryProvider.get()
                        val privacyDeviceInfoProvider = DeviceInfoProvider()
                        // Region settings go only into the privacy link builder; the terms builder
                        // is built without them.
                        val regionSettings = ModuleProviders.provideRegionSettings(singletonC.configModule)
                        val privacyLinkBuilder = PrivacyLinkBuilder(
                            privacyContextProvider.getContext(),
                            privacyApplicationInfoRepository,
                            privacyDeviceInfoProvider,
                            regionSettings
                        )
                        val supportInfoBuilder = SupportInfoBuilder(singletonC.applicationInfoRepositoryProvider.get())
                        val setupContextProvider = singletonC.contextProviderProvider.get()
                        val notificationChannelManager = singletonC.notificationChannelManager()
                        // The permission checker gets its own context provider fetch, separate
                        // from the setupContextProvider passed to the repository alongside it.
                        val notificationPermissionChecker = NotificationPermissionChecker(singletonC.contextProviderProvider.get())
                        val notificationSetupRepository = NotificationSetupRepository(
                            setupContextProvider,
                            notificationChannelManager,
                            notificationPermissionChecker
                        )
                        // All three actions are built from the single repository above, so
                        // requesting, checking and opening settings go through one object.
                        val requestPermission = RequestNotificationPermissionAction(notificationSetupRepository)
                        val checkPermission = CheckNotificationPermissionAction(notificationSetupRepository)
                        val openSettings = OpenNotificationSettingsAction(notificationSetupRepository)
                        // Arguments are positional. onboardingRepository comes after the two
                        // permission actions and openSettings is last, so this list must follow
                        // the constructor, not the construction order above.
                        LoginViewModel(
                            application, eventLogger, requestPermission, checkPermission, onboardingRepository,
                            termsLinkBuilder, privacyLinkBuilder, supportInfoBuilder, openSettings
                        ) as T
                    }
                    // Ids 1 to 4 and 7 to 13 share this shape: the Application, configSource(),
                    // and one actions or navigation wrapper around a coordinator or navigator from
                    // an AppComponent helper that takes the root as its argument.
                    1 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val coordinator = AppComponent.addFavouriteFlowCoordinator(singletonC)
                        AddFavouriteFlowViewModel(application, configSource, AddFavouriteFlowActions(coordinator)) as T
                    }
                    // Unlike id 1, this view model gets a navigation wrapper around a navigator
                    // instead of actions around a coordinator.
                    2 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.addFavouriteFlowNavigator(singletonC)
                        AddFavouriteViewModel(application, configSource, AddFavouriteNavigation(navigator)) as T
                    }
                    3 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.manageFavouritesNavigator(singletonC)
                        ManageFavouritesViewModel(application, configSource, ManageFavouritesNavigation(navigator)) as T
                    }
                    // Uses tipsFlowCoordinator, the same helper that ids 14 to 17 call. Whether
                    // the tips screens and this flow share one coordinator instance depends on
                    // that helper.
                    4 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val coordinator = AppComponent.tipsFlowCoordinator(singletonC)
                        TipsFlowViewModel(application, configSource, TipsFlowActions(coordinator)) as T
                    }
                    // The only branch that builds an AnalyticsEventLogger, from
                    // analyticsConfiguration() and analyticsDataSourceProvider, so the root's
                    // analytics provider must be assigned before id 5 is requested.
                    5 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val userRepository = singletonC.userRepository()
                        val analyticsEventLogger = AnalyticsEventLogger(
                            singletonC.analyticsConfiguration(),
                            singletonC.analyticsDataSourceProvider.get()
                        )
                        ProfileFlowViewModel(application, configSource, ProfileActions(userRepository), analyticsEventLogger) as T
                    }
                    // User access is layered: userRepository() is wrapped by UserDataSource, then
                    // by UserInteractor, then by SignInActions. The preference reader separately
                    // wraps settingsRepository().
                    6 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val loginRepository = singletonC.loginRepository()
                        val userInteractor = UserInteractor(UserDataSource(singletonC.userRepository()))
                        val preferenceReader = PreferenceReader(singletonC.settingsRepository())
                        val booleanPreference = singletonC.booleanPreference()
                        val configSource = singletonC.configSource()
                        val eventLogger = singletonC.eventLogger()
                        SignInViewModel(
                            application, loginRepository, SignInActions(userInteractor), preferenceReader,
                            booleanPreference, configSource, eventLogger
                        ) as T
                    }
                    // Payment screens, ids 7 to 13: each branch pairs its own navigator helper
                    // with the matching actions class, and only that pair differs between
                    // branches.
                    7 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.managePaymentMethodsNavigator(singletonC)
                        ManagePaymentMethodsViewModel(application, configSource, ManagePaymentMethodsActions(navigator)) as T
                    }
                    8 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.addPaymentMethodNavigator(singletonC)
                        AddPaymentMethodViewModel(application, configSource, AddPaymentMethodActions(navigator)) as T
                    }
                    9 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.addCardNavigator(singletonC)
                        AddCardViewModel(application, configSource, AddCardActions(navigator)) as T
                    }
                    10 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.paymentSetupNavigator(singletonC)
                        PaymentSetupViewModel(application, configSource, PaymentSetupActions(navigator)) as T
                    }
                    11 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.paymentVerificationNavigator(singletonC)
                        PaymentVerificationViewModel(application, configSource, PaymentVerificationActions(navigator)) as T
                    }
                    12 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.paymentConfirmationNavigator(singletonC)
                        PaymentConfirmationViewModel(application, configSource, PaymentConfirmationActions(navigator)) as T
                    }
                    13 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val configSource = singletonC.configSource()
                        val navigator = AppComponent.paymentResultNavigator(singletonC)
                        PaymentResultViewModel(application, configSource, PaymentResultActions(navigator)) as T
                    }
                    // The tips screen has the largest graph. Use cases are built bottom-up because
                    // later ones take earlier ones: getTipChargeUseCase feeds validateTipUseCase,
                    // which feeds payTipUseCase. bookingRepository(), tipsRepository() and
                    // paymentRepository() are called repeatedly, so the use cases share instances
                    // only if those accessors return the same object.
                    14 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val tipsFlowCoordinator = AppComponent.tipsFlowCoordinator(singletonC)
                        val featureFlag = singletonC.featureFlag()
                        val currencyRepository = singletonC.currencyRepository()
                        val getTipAmountsUseCase = GetTipAmountsUseCase(singletonC.bookingRepository(), singletonC.tipsRepository())
                        val submitTipUseCase = SubmitTipUseCase(singletonC.bookingRepository(), singletonC.tipsRepository())
                        val bookingRepository = singletonC.bookingRepository()
                        // Fleet lookup combines bookingRepository(), the root's lateinit
                        // currentFleetsRepositoryProvider and fleetRepository(), so that provider
                        // must be assigned before id 14 is requested.
                        val getBookingFleetUseCase = GetBookingFleetUseCase(
                            singletonC.bookingRepository(),
                            singletonC.currentFleetsRepositoryProvider.get(),
                            singletonC.fleetRepository()
                        )
                        val getBookingDetailsUseCase = GetBookingDetailsUseCase(singletonC.bookingRepository())
                        val currencyFormatter = CurrencyFormatter()
                        val stringResources = singletonC.stringResources()
                        val tripFlag = TripFlagProvider.provideFlag(singletonC.featureFlagModule)
                        // Reads currentBookingRepositoryProvider, another root lateinit field that
                        // must be assigned before this branch runs.
                        val getCurrentBookingUseCase = GetCurrentBookingUseCase(
                            singletonC.currentBookingRepositoryProvider.get(),
                            singletonC.driverRepository()
                        )
                        val paymentRepository = singletonC.paymentRepository()
                        val paymentMethodRepository = singletonC.paymentMethodRepository()
                        val validationTipsRepository = singletonC.tipsRepository()
                        val getTipChargeUseCase = GetTipChargeUseCase(
                            singletonC.bookingRepository(),
                            singletonC.paymentRepository(),
                            singletonC.tipsRepository()
                        )
                        // Validation gets its own tipsRepository() fetch plus the charge use case,
                        // and it must exist before payTipUseCase, which takes it as its last
                        // argument.
                        val validateTipUseCase = ValidateTipUseCase(validationTipsRepository, getTipChargeUseCase)
                        val payTipUseCase = PayTipUseCase(
                            singletonC.bookingRepository(),
                            paymentRepository,
                            paymentMethodRepository,
                            validateTipUseCase
                        )
                        val tipsRepository = singletonC.tipsRepository()
                        val eventLogger = singletonC.eventLogger()
                        // Nine navigation actions, each a thin wrapper around the same coordinator
                        // instance fetched at the top of this branch, one per screen transition.
                        val finish = TipsFinishAction(tipsFlowCoordinator)
                        val back = TipsBackAction(tipsFlowCoordinator)
                        val showPaymentMethods = TipsShowPaymentMethodsAction(tipsFlowCoordinator)
                        val showCustomAmount = TipsShowCustomAmountAction(tipsFlowCoordinator)
                        val showSuccess = TipsShowSuccessAction(tipsFlowCoordinator)
                        val showError = TipsShowErrorAction(tipsFlowCoordinator)
                        val showRating = TipsShowRatingAction(tipsFlowCoordinator)
                        val showReceipt = TipsShowReceiptAction(tipsFlowCoordinator)
                        val showHelp = TipsShowHelpAction(tipsFlowCoordinator)
                        // Positional order differs from build order. After tripFlag come finish,
                        // showCustomAmount, showSuccess, showError, showRating, showHelp, back,
                        // showReceipt and showPaymentMethods, with eventLogger last. This list
                        // must track the TipsViewModel constructor.
                        TipsViewModel(
                            application, featureFlag, currencyRepository, payTipUseCase, getBookingFleetUseCase,
                            bookingRepository, getBookingDetailsUseCase, currencyFormatter, tipsRepository,
                            submitTipUseCase, getTipAmountsUseCase, getCurrentBookingUseCase,
                            stringResources, tripFlag, finish, showCustomAmount, showSuccess, showError,
                            showRating, showHelp, back, showReceipt, showPaymentMethods, eventLogger
                        ) as T
                    }
                    // Tip options get close and select actions over the tips coordinator, plus
                    // tipSettingsRepository() and the event logger.
                    15 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val tipsFlowCoordinator = AppComponent.tipsFlowCoordinator(singletonC)
                        val tipSettingsRepository = singletonC.tipSettingsRepository()
                        val eventLogger = singletonC.eventLogger()
                        BridaTorViewModel(
                            application,
                            TipOptionsCloseAction(tipsFlowCoordinator),
                            TipOptionsSelectAction(tipsFlowCoordinator),
                            tipSettingsRepository,
                            eventLogger
                        ) as T
                    }
                    // Tip success is the smallest branch: only the Application and a close action
                    // over the coordinator.
                    16 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val tipsFlowCoordinator = AppComponent.tipsFlowCoordinator(singletonC)
                        TipSuccessViewModel(application, TipSuccessCloseAction(tipsFlowCoordinator)) as T
                    }
                    // Tip rating pulls in several feature switches: toggles from a root helper, a
                    // variant from ModuleProviders, booking and trip flags from their providers
                    // over featureFlagModule, plus featureSetting() and featureConfiguration().
                    17 -> {
                        val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule)
                        val tipsFlowCoordinator = AppComponent.tipsFlowCoordinator(singletonC)
                        val getRatingUseCase = GetRatingUseCase(singletonC.ratingRepository())
                        val featureToggles = AppComponent.featureToggles(singletonC)
                        val eventLogger = singletonC.eventLogger()
                        val featureVariant = ModuleProviders.provideFeatureVariant(singletonC.featureFlagModule)
                        val featureSetting = singletonC.featureSetting()
                        val bookingFlag = BookingFlagProvider.provideFlag(singletonC.featureFlagModule)
                        // Id 14 builds the trip flag the same way; each branch calls
                        // TripFlagProvider.provideFlag again instead of sharing a value.
                        val tripFlag = TripFlagProvider.provideFlag(singletonC.featureFlagModule)
                        val featureConfiguration = singletonC.featureConfiguration()
                        // The close and continue actions wrap the same coordinator and are passed
                        // last, close before continue.
                        TipRatingViewModel(
                            application, getRatingUseCase, featureToggles, eventLogger, featureVariant,
                            featureSetting, bookingFlag, tripFlag, featureConfiguration,
                            TipRatingCloseAction(tipsFlowCoordinator),
                            TipRatingContinueAction(tipsFlowCoordinator)
                        ) as T
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Fragment component. It stores all three ancestors and the FragmentModule, and owns lateinit
     * providers for screen controllers.
     */
    class FragmentCImpl(
        singletonC: AppComponent,
        activityRetainedCImpl: ActivityRetainedCImpl,
        activityCImpl: ActivityCImpl,
        fragmentModule: FragmentModule
    ) : FragmentC {
        /**
         * Self reference, kept alongside the ancestor links so bindings for this fragment scope
         * can refer back to it.
         */
        val fragmentCImpl: FragmentCImpl = this
        val singletonC: AppComponent = singletonC
        val activityRetainedCImpl: ActivityRetainedCImpl = activityRetainedCImpl
        val activityCImpl: ActivityCImpl = activityCImpl
        val fragmentModule: FragmentModule = fragmentModule
        /**
         * Each provider must be assigned before its first read, or access throws
         * UninitializedPropertyAccessException. One provider per controller type covers the login,
         * favourites, tipping and payment screens.
         */
        lateinit var loginScreenControllerProvider: Provider<LoginScreenController>
        lateinit var loginPhoneControllerProvider: Provider<LoginPhoneController>
        lateinit var loginCodeControllerProvider: Provider<LoginCodeController>
        lateinit var addFavouriteScreenControllerProvider: Provider<AddFavouriteScreenController>
        lateinit var favouriteSearchControllerProvider: Provider<FavouriteSearchController>
        lateinit var favouriteMapControllerProvider: Provider<FavouriteMapController>
        lateinit var manageFavouritesListControllerProvider: Provider<ManageFavouritesListController>
        lateinit var manageFavouritesEditControllerProvider: Provider<ManageFavouritesEditController>
        lateinit var bridaTorControllerProvider: Provider<BridaTorController>
        lateinit var tipSuccessControllerProvider: Provider<TipSuccessController>
        lateinit var tipAmountControllerProvider: Provider<TipAmountController>
        lateinit var tipCustomAmountControllerProvider: Provider<TipCustomAmountController>
        lateinit var tipPaymentControllerProvider: Provider<TipPaymentController>
        lateinit var tipSummaryControllerProvider: Provider<TipSummaryController>
        lateinit var tipReceiptControllerProvider: Provider<TipReceiptController>
        lateinit var tipReceiptDetailsControllerProvider: Provider<TipReceiptDetailsController>
        lateinit var tipRatingControllerProvider: Provider<TipRatingController>
        lateinit var paymentMethodsListControllerProvider: Provider<PaymentMethodsListController>
        lateinit var paymentMethodDetailsControllerProvider: Provider<PaymentMethodDetailsController>
        lateinit var addPaymentMethodControllerProvider: Provider<AddPaymentMethodController>
        lateinit var cardDetailsControllerProvider: Provider<CardDetailsController>
        lateinit var addPaymentMethodListControllerProvider: Provider<AddPaymentMethodListController>
        lateinit var addCardControllerProvider: Provider<AddCardController>
        lateinit var paymentSetupControllerProvider: Provider<PaymentSetupController>
        lateinit var paymentVerificationControllerProvider: Provider<PaymentVerificationController>
        lateinit var paymentConfirmationControllerProvider: Provider<PaymentConfirmationController>
    }
}
