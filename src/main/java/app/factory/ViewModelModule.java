/*
 * Static provider methods that build the screen view models for the booking, payment, pickup,
 * departments and tip flows from injected dependencies. Each method first checks its host argument
 * for null. It then wraps navigators and repositories in small adapter or action objects and hands
 * them to the view model as callbacks. Four of the methods first fetch a sibling view model
 * through the current activity's ViewModelStore, so that the new view model can forward events to
 * that instance. When the ActivityProvider returns no activity, those methods pass a null store to
 * the initializer. The class keeps no fields, so every call constructs a new top-level view model
 * and new adapters.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.di2.ViewModelScope;
import app.navigation.bridge.DateDismissedAction;
import app.navigation.bridge.DateSelectedAction;
import app.navigation.bridge.DeliveryConfirmedRef;
import app.navigation.bridge.DeliveryOrderViewModelInitializer;
import app.navigation.bridge.DepartmentSubmittedAction;
import app.navigation.bridge.DepartmentsDismissedAction;
import app.navigation.bridge.PairingFinalizationViewModelInitializer;
import app.navigation.bridge.PaymentAuthorizationDismissedHandler;
import app.navigation.bridge.PaymentAuthorizationDismissedRef;
import app.navigation.bridge.PaymentAuthorizationErrorRef;
import app.navigation.bridge.PaymentRepositoryAdapter;
import app.navigation.bridge.PaymentUseCaseAdapter;
import app.navigation.bridge.PickupViewModelFactory;
import app.navigation.bridge.PreBookingActionsViewModelInitializer;
import app.navigation.bridge.PreBookingRepositoryAdapter;
import app.navigation.bridge.PreBookingStateAdapter;
import app.navigation.bridge.PreBookingUseCaseAdapter;
import app.navigation.bridge.PreBookingViewModelHost;
import app.navigation.bridge.RideViewModelHost;
import app.navigation.bridge.ScreenViewModelInitializer;
import app.navigation.bridge.ViewModelHost;

import app.prebooking.PreBookingActionsViewModel;
import app.prebooking.PreBookingViewModel;

import booking.address.AddressViewModel;
import booking.delivery.DeliveryOrderViewModelImpl;

import fu.a_2;

import features.FeatureFlags;

import amounts.AmountConverter;

import app.addresssearch.AddressAutoCompleteRepository;

import tips.TipRepository;

import departmentsource.DepartmentsSource;

import prebookingdata.PreBookingRepository;

import prebookingflow.PreBookingFlow;

import departments.DepartmentsViewModel;

import gu.g_2;
import gu.m_2;

import suspend.storage.Loader;
import suspend.storage.ReadWriteStorage;

import platform.UiResources;

import host.ActivityProvider;

import authorize.PaymentAuthorizationViewModel;

import config.ConfigRepository;

import calculation.TipCalculator;

import m9.r2;

import amountinput.AmountFilter;

import pickup.PickupViewModel;

import pickupaddress.PickupAddressViewModel;

import booking.BookingNavigator;
import booking.BookingRepository;

import paymentstatus.PaymentStatusSource;

import pairing.finalization.PairingFinalizationViewModelImpl;

import ride.RideActionsHandler;

import paymentmethods.PaymentMethodSource;

import payments.PaymentSource;

import checkout.PaymentViewModel;

import prebookingconfig.PreBookingConfig;

import departmentsdata.DepartmentsRepository;

import tu.Intrinsics;

import redirect.RedirectHandler;

import authorization.AuthorizationSource;

import pickupdata.PickupSource;

import customtip.CustomTipViewModel;

import location.LocationSource;

import java.util.Objects;

/**
 * The class has no instance state, and every provider is static, so none of them needs an
 * instance.
 */
public final class ViewModelModule implements a_2 {
    /**
     * Builds the payment screen's view model. Date selection is forwarded to the
     * DeliveryOrderViewModelImpl kept in the activity's store. Date dismissal, repository access
     * and use-case access go through separate wrappers around the same bookingRepository.
     */
    public static PaymentViewModel providePaymentViewModel(
            ViewModelHost host,
            Application application,
            UiResources resources,
            UiResources resources2,
            BookingRepository bookingRepository,
            PaymentSource paymentSource,
            FeatureFlags featureFlags,
            LocationSource locationSource,
            ConfigRepository configRepository,
            ViewModelScope scope,
            ActivityProvider activityProvider) {
        // A null host throws NullPointerException before any object is built.
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        // The activity is read on every call, so the store belongs to whichever activity is
        // current at that moment; with no activity, the initializer receives null.
        ComponentActivity activity = activityProvider.getActivity();
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // The initializer, carrying the store and scope, is passed to r2.v, and the result is read
        // below through m_2.getValue to obtain the DeliveryOrderViewModelImpl.
        g_2 lazy = r2.v(
                new DeliveryOrderViewModelInitializer(viewModelStore, scope)
        );
        // This adapter and the use-case adapter below wrap the same bookingRepository instance.
        PaymentRepositoryAdapter paymentRepositoryAdapter = new PaymentRepositoryAdapter(bookingRepository);
        PaymentUseCaseAdapter paymentUseCaseAdapter = new PaymentUseCaseAdapter(bookingRepository);
        // The cast throws ClassCastException if the initializer yields any other type, so the
        // initializer and this cast must change together.
        DeliveryOrderViewModelImpl value = (DeliveryOrderViewModelImpl) ((m_2) lazy).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "viewModel");
        // Selecting a date acts on the delivery-order view model, while dismissing one only
        // reaches bookingRepository.
        DateSelectedAction dateSelectedAction = new DateSelectedAction(value);
        DateDismissedAction dateDismissedAction = new DateDismissedAction(bookingRepository);
        // Arguments go in by position, and resources and resources2 share a type, so swapping them
        // compiles but changes which UiResources the view model treats as first.
        return new PaymentViewModel(
                application,
                resources,
                resources2,
                paymentRepositoryAdapter,
                paymentUseCaseAdapter,
                paymentSource,
                featureFlags,
                locationSource,
                configRepository,
                dateSelectedAction,
                dateDismissedAction
        );
    }

    /**
     * Builds the payment-authorization view model with four callbacks: delivery confirmed, two
     * kinds of dismissal, and error. Each callback is a separate new wrapper around the one
     * bookingRepository.
     */
    public static PaymentAuthorizationViewModel providePaymentAuthorizationViewModel(
            RideViewModelHost host,
            Application application,
            AuthorizationSource authorizationSource,
            RedirectHandler redirectHandler,
            PaymentMethodSource paymentMethodSource,
            PaymentStatusSource paymentStatusSource,
            BookingRepository bookingRepository,
            ConfigRepository configRepository) {
        // A null host throws NullPointerException before anything is built.
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        return new PaymentAuthorizationViewModel(
                application,
                authorizationSource,
                redirectHandler,
                paymentMethodSource,
                paymentStatusSource,
                new DeliveryConfirmedRef(bookingRepository),
                new PaymentAuthorizationDismissedRef(bookingRepository),
                new PaymentAuthorizationDismissedHandler(bookingRepository),
                new PaymentAuthorizationErrorRef(bookingRepository),
                configRepository
        );
    }

    /**
     * Builds the pre-booking view model. Its state adapter wraps the PreBookingActionsViewModel
     * taken from the current activity's store, and its navigation goes through two adapters over
     * bookingNavigator.
     */
    public static PreBookingViewModel providePreBookingViewModel(
            PreBookingViewModelHost host,
            Application application,
            UiResources resources,
            PreBookingRepository preBookingRepository,
            PreBookingFlow preBookingFlow,
            PaymentSource paymentSource,
            PreBookingConfig preBookingConfig,
            ConfigRepository configRepository,
            BookingNavigator bookingNavigator,
            ViewModelScope scope,
            ActivityProvider activityProvider) {
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        ComponentActivity activity = activityProvider.getActivity();
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // As in the payment provider, the initializer gets a null store when there is no current
        // activity.
        g_2 lazy = r2.v(
                new PreBookingActionsViewModelInitializer(viewModelStore, scope)
        );
        // The repository adapter wraps bookingNavigator, not preBookingRepository; the use-case
        // adapter wraps the same navigator.
        PreBookingRepositoryAdapter preBookingRepositoryAdapter = new PreBookingRepositoryAdapter(bookingNavigator);
        // The cast must match the type the PreBookingActionsViewModelInitializer yields, or it
        // throws ClassCastException.
        PreBookingActionsViewModel value = (PreBookingActionsViewModel) ((m_2) lazy).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "viewModel");
        return new PreBookingViewModel(
                application,
                resources,
                preBookingRepository,
                preBookingConfig,
                paymentSource,
                preBookingFlow,
                preBookingRepositoryAdapter,
                new PreBookingStateAdapter(value),
                new PreBookingUseCaseAdapter(bookingNavigator),
                configRepository
        );
    }

    /**
     * Builds the departments view model. Submitting a department is forwarded to a
     * PairingFinalizationViewModelImpl from the activity's store, while dismissing the list goes
     * to bookingNavigator.
     */
    public static DepartmentsViewModel provideDepartmentsViewModel(
            ViewModelHost host,
            Application application,
            BookingNavigator bookingNavigator,
            ViewModelScope scope,
            ActivityProvider activityProvider,
            DepartmentsRepository repository,
            DepartmentsSource source,
            ConfigRepository configRepository) {
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        ComponentActivity activity = activityProvider.getActivity();
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // getValue is called here, so the pairing view model is fetched while this provider runs,
        // not when a department is later submitted.
        PairingFinalizationViewModelImpl value = (PairingFinalizationViewModelImpl) ((m_2) r2.v(
                new PairingFinalizationViewModelInitializer(viewModelStore, scope)
        )).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "viewModel");
        DepartmentSubmittedAction departmentSubmittedAction = new DepartmentSubmittedAction(value);
        DepartmentsDismissedAction departmentsDismissedAction = new DepartmentsDismissedAction(bookingNavigator);

        return new DepartmentsViewModel(
                application,
                repository,
                source,
                configRepository,
                departmentSubmittedAction,
                departmentsDismissedAction
        );
    }

    /**
     * Builds the pickup-address view model around a PickupViewModel obtained through
     * ScreenViewModelInitializer from the current activity's store.
     */
    public static PickupAddressViewModel providePickupAddressViewModel(
            RideViewModelHost host,
            Application application,
            ActivityProvider activityProvider,
            ViewModelScope scope,
            AddressViewModel addressViewModel,
            ConfigRepository configRepository) {
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        ComponentActivity activity = activityProvider.getActivity();
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        PickupViewModel pickupViewModel = (PickupViewModel) ((m_2) r2.v(
                new ScreenViewModelInitializer(viewModelStore, scope)
        )).getValue();
        Intrinsics.checkNotNullExpressionValue(pickupViewModel, "pickupViewModel");
        return new PickupAddressViewModel(
                application,
                pickupViewModel,
                addressViewModel,
                configRepository
        );
    }

    /**
     * Builds the pickup view model with eleven navigation callbacks, each a separate wrapper
     * around the same bookingNavigator, plus two Loaders and a ReadWriteStorage. This provider
     * never reads the activity.
     */
    public static PickupViewModel providePickupViewModel(
            PickupViewModelHost host,
            Application application,
            PickupSource pickupSource,
            AddressAutoCompleteRepository autoCompleteRepository,
            BookingNavigator bookingNavigator,
            Loader storedLoader,
            Loader tempStoreLoader,
            ReadWriteStorage readWriteStorage,
            ConfigRepository configRepository,
            UiResources resources) {
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        // Each wrapper is created fresh, so two calls never share callback objects, though they do
        // share the navigator.
        GoToSearch goToSearch = new GoToSearch(bookingNavigator);
        GoToCreateFavourite goToCreateFavourite = new GoToCreateFavourite(bookingNavigator);
        GoToFavouriteActions goToFavouriteActions = new GoToFavouriteActions(bookingNavigator);
        GoToAddressFromPickup goToAddressFromPickup = new GoToAddressFromPickup(bookingNavigator);
        OnBackFromPickup onBackFromPickup = new OnBackFromPickup(bookingNavigator);
        GoToAppSettings goToAppSettings = new GoToAppSettings(bookingNavigator);
        GoToLocationSettings goToLocationSettings = new GoToLocationSettings(bookingNavigator);
        GoToDelivery goToDelivery = new GoToDelivery(bookingNavigator);
        GoToPartnerDelivery goToPartnerDelivery = new GoToPartnerDelivery(bookingNavigator);
        GoToBooking goToBooking = new GoToBooking(bookingNavigator);
        GoToBookingSummary goToBookingSummary = new GoToBookingSummary(bookingNavigator);

        // storedLoader and tempStoreLoader share a type, so their positions here decide which one
        // the view model treats as first. The eleven callbacks must likewise keep the
        // constructor's order.
        return new PickupViewModel(
                application,
                pickupSource,
                storedLoader,
                tempStoreLoader,
                readWriteStorage,
                autoCompleteRepository,
                resources,
                goToSearch,
                goToCreateFavourite,
                goToFavouriteActions,
                goToAddressFromPickup,
                onBackFromPickup,
                goToAppSettings,
                goToLocationSettings,
                goToDelivery,
                goToPartnerDelivery,
                goToBooking,
                goToBookingSummary,
                configRepository
        );
    }

    /**
     * Builds the custom tip view model. The pairs propFormat/fullFormat and
     * inputFilter/finalFilter share types and are passed on in the order given, so a swap at the
     * call site compiles but changes which one is used. rideActionsHandler reaches the view model
     * only inside a PickupViewModelFactory.
     */
    public static CustomTipViewModel provideCustomTipViewModel(
            RideViewModelHost host,
            Application application,
            TipRepository tipRepository,
            AmountConverter propFormat,
            AmountConverter fullFormat,
            AmountFilter inputFilter,
            AmountFilter finalFilter,
            TipCalculator tipCalculator,
            ConfigRepository configRepository,
            RideActionsHandler rideActionsHandler) {
        Objects.requireNonNull(host);
        Intrinsics.checkNotNullParameter(application, "application");
        return new CustomTipViewModel(
                application,
                tipRepository,
                propFormat,
                fullFormat,
                inputFilter,
                finalFilter,
                tipCalculator,
                configRepository,
                new PickupViewModelFactory(rideActionsHandler)
        );
    }
}
