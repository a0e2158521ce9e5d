/*
 * Wires app-wide module instances into per-activity, per-fragment, per-service and per-view-model
 * parts of a Dagger/Hilt style graph. The outer component holds the modules as lateinit fields.
 * ActivityRetainedCBuilder makes an ActivityRetainedCImpl, which hands out ActivityCBuilder
 * instances. ActivityCImpl fills its view model providers in its init block, assigns a
 * ViewModelFactory to each activity it injects, and reaches view model components through
 * ViewModelBuilder and ViewModelBuilderFactory. MessagingServiceInjector reads the outer
 * component's fields and factory methods to fill the messaging service. Every nested class takes
 * the same AppComponent as a constructor argument, so any module field it reads must be assigned
 * before that path runs.
 */
package app.di2

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.about.AboutViewModel
import app.favourites.actions.FavouriteActionsViewModel
import app.favourites.flow.AddFavouriteMapViewModel
import app.favourites.flow.ManageFavouritesMapViewModel
import app.prebooking.history.PreBookEditViewModel
import app.viewmodel.ScopedViewModel
import appcontext.ApplicationModule
import booking.BookingViewModel
import com.belronex.passengerapp.presentation.about.presentation.AboutActivity
import com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import com.belronex.passengerapp.presentation.questions.presentation.QuestionsFlowActivity
import com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity
import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity
import com.belronex.passengerapp.service.PassengerAppMessagingService
import config.ConfigModule
import core.ActivityScopeModule
import core.AnalyticsModule
import core.ApplicationProvider
import core.CoreModule
import dagger.hilt.android.ActivityRetainedLifecycle
import app.di2.ActivityComponentBuilder
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import app.di2.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager
import dagger.internal.DoubleCheck
import dates.DateProvider
import di.modules.ActivityModule
import favourites.FavouritesViewModel
import history.HistoryViewModel
import history.details.viewmodel.HistoryDetailsViewModel
import java.util.Collections
import javax.inject.Provider
import launcher.LauncherViewModel
import modules.AccountModule
import modules.AccountModule2
import modules.AddressRepository
import modules.ApiModule
import modules.ApiModule2
import modules.BookingHistoryUseCase
import modules.BookingModule
import modules.DefaultViewTracker
import modules.MapModule
import modules.NetworkModule
import modules.NotificationModule
import modules.NotificationModule2
import modules.PaymentModule
import onboarding.OnboardingViewModel
import pairing.PairingRepository
import payments.AddPaymentMethodViewModel
import payments.ManagePaymentMethodsViewModel
import placesearch.PlaceSearchBridge
import profile.ProfileViewModel
import questions.QuestionsFlowViewModel
import settings.SettingsViewModel
import setup.AppModule
import storage.DataStore
import bridator.BridaTorViewModelFactory

// Part of the application's dependency graph: the shared module fields and the
// nested builders, injectors and providers used by the app's activities, fragments,
// services and view models.
class AppComponent private constructor() : ViewModelComponentBase() {

    /**
     * Module fields are lateinit. Reading one before it is assigned throws
     * UninitializedPropertyAccessException, so the component must be populated before any nested
     * builder or injector touches it.
     */
    lateinit var appModule: AppModule
    lateinit var applicationModule: ApplicationModule
    lateinit var networkModule: NetworkModule
    lateinit var bookingHistoryUseCase: BookingHistoryUseCase
    /**
     * dispatcherModule and appModule2 share the type CoreModule but are separate fields, so they
     * may hold different instances.
     */
    lateinit var dispatcherModule: CoreModule
    lateinit var accountModule: AccountModule
    lateinit var accountModule2: AccountModule2
    lateinit var userModule: DefaultViewTracker
    lateinit var apiModule: ApiModule
    lateinit var dataStore: DataStore
    lateinit var bookingModule: BookingModule
    lateinit var analyticsModule: AnalyticsModule
    lateinit var appModule2: CoreModule
    lateinit var activityModule: ActivityScopeModule
    lateinit var configModule2: ConfigModule
    lateinit var dateProvider: DateProvider
    lateinit var apiModule2: ApiModule2
    lateinit var paymentModule: PaymentModule
    lateinit var addressRepository: AddressRepository
    lateinit var mapModule: MapModule
    lateinit var notificationModule: NotificationModule
    lateinit var notificationModule2: NotificationModule2
    /**
     * This is held as a Provider rather than an instance, so a repository is obtained only when
     * get() is called on it.
     */
    lateinit var currentAccountRepositoryProvider: Provider<PairingRepository>
    /**
     * Retained level: a new instance comes from each ActivityRetainedCBuilder.build(). It passes
     * itself to the builders and providers it creates, so they can reach both this level and the
     * outer component.
     */
    class ActivityRetainedCImpl(val appComponent: AppComponent) : ActivityComponentBase() {
        val self: ActivityRetainedCImpl = this
        lateinit var lifecycleProvider: Provider<Any>
        init {
            // DoubleCheck.provider caches the first value returned. Every
            // getActivityRetainedLifecycle call on this instance therefore returns the same
            // Lifecycle object.
            lifecycleProvider = DoubleCheck.provider(ActivityRetainedProvider<Any>(appComponent, self, 0))
        }   
        // Supplies only the retained lifecycle, whatever the id.
        class ActivityRetainedProvider<T>(appComponent: AppComponent, activityRetained: ActivityRetainedCImpl, id: Int) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                // A new Lifecycle is created on each get(). Only the DoubleCheck wrapper where
                // this provider is used makes it a single instance.
                return ActivityRetainedComponentManager.Lifecycle() as T
            }      
        }   
        // The cast back succeeds because lifecycleProvider only ever yields
        // ActivityRetainedComponentManager.Lifecycle.
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return lifecycleProvider.get() as ActivityRetainedLifecycle
        }   
        // Returns a new ActivityCBuilder on every call, each tied to this retained instance and
        // its single cached lifecycle.
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(appComponent, self)
        }   
    }   
    /**
     * Carries the outer and retained references plus an activity slot. activity is lateinit and
     * throws if read before it is set.
     */
    class ActivityCBuilder(val appComponent: AppComponent, val activityRetained: ActivityRetainedCImpl) : ActivityComponentBuilder {
        lateinit var activity: Activity
    }   
    /**
     * Activity level: holds one provider per view model type. Each inject method hands an activity
     * a ViewModelFactory around the matching provider.
     */
    class ActivityCImpl(val appComponent: AppComponent, val activityRetained: ActivityRetainedCImpl, val activityModule: ActivityModule, activity: Activity) : ViewModelBase() {
        val self: ActivityCImpl = this
        lateinit var aboutViewModelProvider: Provider<AboutViewModel>
        lateinit var accountProvider: Provider<ScopedViewModel>
        lateinit var addFavouriteViewModelProvider: Provider<AddFavouriteMapViewModel>
        lateinit var favouritesProvider: Provider<ManageFavouritesMapViewModel>
        lateinit var historyViewModelProvider: Provider<HistoryViewModel>
        lateinit var launcherViewModelProvider: Provider<LauncherViewModel>
        lateinit var bookingProvider: Provider<BookingViewModel>
        lateinit var onboardingViewModelProvider: Provider<OnboardingViewModel>
        lateinit var addPaymentMethodViewModelProvider: Provider<AddPaymentMethodViewModel>
        lateinit var managePaymentMethodsViewModelProvider: Provider<ManagePaymentMethodsViewModel>
        lateinit var fleetProvider: Provider<ProfileViewModel>
        lateinit var questionsViewModelProvider: Provider<QuestionsFlowViewModel>
        lateinit var settingsViewModelProvider: Provider<SettingsViewModel>
        lateinit var chatProvider: Provider<BridaTorViewModelFactory>
        lateinit var paymentMethodsSelectorProvider: Provider<PreBookEditViewModel>
        lateinit var notificationProvider: Provider<FavouriteActionsViewModel>
        lateinit var favouritesProvider2: Provider<FavouritesViewModel>
        lateinit var tripProvider: Provider<HistoryDetailsViewModel>
        /**
         * Every provider is an ActivityProvider built with the same three references. Only the id
         * differs, running from 0 to 17, one per field. Unlike lifecycleProvider, these are not
         * wrapped in DoubleCheck, so no caching is added at this level.
         */
        init {
            aboutViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 0)
            accountProvider = ActivityProvider(appComponent, activityRetained, self, 1)
            addFavouriteViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 2)
            favouritesProvider = ActivityProvider(appComponent, activityRetained, self, 3)
            historyViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 4)
            launcherViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 5)
            bookingProvider = ActivityProvider(appComponent, activityRetained, self, 6)
            onboardingViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 7)
            addPaymentMethodViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 8)
            managePaymentMethodsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 9)
            fleetProvider = ActivityProvider(appComponent, activityRetained, self, 10)
            questionsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 11)
            settingsViewModelProvider = ActivityProvider(appComponent, activityRetained, self, 12)
            chatProvider = ActivityProvider(appComponent, activityRetained, self, 13)
            paymentMethodsSelectorProvider = ActivityProvider(appComponent, activityRetained, self, 14)
            notificationProvider = ActivityProvider(appComponent, activityRetained, self, 15)
            favouritesProvider2 = ActivityProvider(appComponent, activityRetained, self, 16)
            tripProvider = ActivityProvider(appComponent, activityRetained, self, 17)
        }   
        /**
         * Builds the factory factory from three parts: the application obtained through
         * applicationModule, an empty key set, and a ViewModelBuilder for this retained instance.
         * applicationModule must already be assigned. The empty key set matches the empty map from
         * ViewModelBuilderFactory.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return DefaultViewModelFactories.InternalFactoryFactory(ApplicationProvider.provideApplication(appComponent.applicationModule), Collections.emptySet(), ViewModelBuilder(appComponent, activityRetained))
        }   
        /**
         * Each inject method replaces the activity's viewModelFactory with a fresh
         * ViewModelFactory around one provider field. Injecting twice just assigns a new wrapper
         * around the same provider.
         */
        override fun injectManageFavouritesFlowActivity(activity: ManageFavouritesFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(favouritesProvider)
        }   
        /**
         * ProfileActivity receives fleetProvider, whose type is Provider<ProfileViewModel>.
         */
        override fun injectProfileActivity(activity: ProfileActivity) {
            activity.viewModelFactory = ViewModelFactory(fleetProvider)
        }   
        override fun injectManagePaymentMethodsFlowActivity(activity: ManagePaymentMethodsFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(managePaymentMethodsViewModelProvider)
        }   
        override fun injectHistoryActivity(activity: HistoryActivity) {
            activity.viewModelFactory = ViewModelFactory(historyViewModelProvider)
        }   
        override fun injectSettingsActivity(activity: SettingsActivity) {
            activity.viewModelFactory = ViewModelFactory(settingsViewModelProvider)
        }   
        override fun injectAddPaymentMethodFlowActivity(activity: AddPaymentMethodFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(addPaymentMethodViewModelProvider)
        }   
        override fun injectOnboardingActivity(activity: OnboardingActivity) {
            activity.viewModelFactory = ViewModelFactory(onboardingViewModelProvider)
        }   
        override fun injectAboutActivity(activity: AboutActivity) {
            activity.viewModelFactory = ViewModelFactory(aboutViewModelProvider)
        }   
        override fun injectAddFavouriteFlowActivity(activity: AddFavouriteFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(addFavouriteViewModelProvider)
        }   
        /**
         * Coupon management is wired to accountProvider, which yields ScopedViewModel.
         */
        override fun injectManageCouponsFlowActivity(activity: ManageCouponsFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(accountProvider)
        }   
        override fun injectQuestionsFlowActivity(activity: QuestionsFlowActivity) {
            activity.viewModelFactory = ViewModelFactory(questionsViewModelProvider)
        }   
        override fun injectTipsActivity(activity: TipsActivity) {
            // TipsActivity is given the provider typed BridaTorViewModelFactory.
            activity.viewModelFactory = ViewModelFactory(chatProvider)
        }   
        /**
         * Makes a new FragmentCBuilder on each call, carrying the outer, retained and
         * activity-level instances.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(appComponent, activityRetained, self)
        }   
    }   
    /**
     * savedStateHandle must be called before build(). build() reads the lateinit field and throws
     * if no handle was given.
     */
    class ViewModelBuilder(val appComponent: AppComponent, val activityRetained: ActivityRetainedCImpl) : ViewModelComponentBuilder {
        lateinit var savedStateHandle: SavedStateHandle
        /**
         * Returns this so the call can be chained straight into build().
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }   
        /**
         * Each build() makes a new ViewModelBuilderFactory; nothing is cached between calls.
         */
        override fun build(): ViewModelComponent {
            return ViewModelBuilderFactory(appComponent, activityRetained, savedStateHandle)
        }   
    }   
    class ViewModelBuilderFactory(appComponent: AppComponent, activityRetained: ActivityRetainedCImpl, savedStateHandle: SavedStateHandle) : DialogComponentBase() {
        /**
         * Always returns an empty map, so a lookup by any view model class name finds no provider
         * here.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            return Collections.emptyMap()
        }      
    }   
    /**
     * fragment is lateinit, and reading it before assignment throws.
     */
    class FragmentCBuilder(val component: AppComponent, val activityRetained: ActivityRetainedCImpl, val activityComponent: ActivityCImpl) : FragmentComponentBuilder {
        lateinit var fragment: Fragment
    }   
    /**
     * Entry point for the retained level. Every build() yields a separate ActivityRetainedCImpl,
     * so a cached lifecycle is shared only by the components made from that one instance.
     */
    class ActivityRetainedCBuilder(val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedCImpl(appComponent)
        }   
    }   
    /**
     * Injection acts only on the service passed to injectMessagingService, and it reads from the
     * outer component.
     */
    class MessagingServiceInjector(val component: AppComponent, service: Service) : FragmentComponentBase() {
        override fun injectMessagingService(service: PassengerAppMessagingService) {
            // The module must be set before the bridge is created.
            val bookingHistoryUseCase = component.bookingHistoryUseCase
            // A new PlaceSearchBridge is built on each injection, around whatever client the
            // component returns.
            val placeSearchClient = component.createPlaceSearchClient()
            val placeSearchBridge = PlaceSearchBridge(placeSearchClient)
            // Fields are set in order. If createPaymentSessionRepo throws, placeSearchBridge is
            // already assigned while paymentSessionRepository is not.
            service.placeSearchBridge = placeSearchBridge
            service.paymentSessionRepository = component.createPaymentSessionRepo()
        }      
    }   
}
