/*
 * Static factories for a pairing code validator and several view models, mostly wrapping a
 * navigator or a ride actions handler into callback objects. Two providers first resolve a view
 * model through the hosting activity's view model store and read its value at once, then hand it
 * to a selection callback. Nothing is shared between methods, and each call builds new objects.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;

import ak.ProfileSource;
import bi.PaymentAuthSource;
import cb.StoreModule;
import app.navigation.bridge.DepartmentViewModelInitializerAlt;
import app.navigation.bridge.DestinationDismissedAction;
import app.navigation.bridge.DestinationSelectedAction;
import app.navigation.bridge.EndRefAlt;
import app.navigation.bridge.FlowModule;
import app.navigation.bridge.GoToCreateFavouriteAction;
import app.navigation.bridge.GoToCreateFavouritePrebookingRef;
import app.navigation.bridge.GoToDatePickerRef;
import app.navigation.bridge.GoToFavouriteActionsAction;
import app.navigation.bridge.GoToFavouriteActionsPrebookingRef;
import app.navigation.bridge.GoToTimePickerRef;
import app.navigation.bridge.GoToWaitingConfirmationCustomCancellationReasonRef;
import app.navigation.bridge.OnDateDismissedRef;
import app.navigation.bridge.OnDateSelectedRef;
import app.navigation.bridge.PairingFinalizationViewModelInitializer;
import app.navigation.bridge.PickupAddressDismissedAction;
import app.navigation.bridge.PickupAddressSetRef;
import app.navigation.bridge.ScreenModule;
import app.addresssearch.AddressAutoCompleteRepository;
import app.favourites.actions.FavouriteActionsViewModel;
import ei.AddressSource;
import pairing.finalization.PairingFinalizationViewModelImpl;
import gu.m_2;
import pairing.destination.PairingDestinationViewModel;
import im.ResourceSource;
import prebooking.address.PrebookingDestinationViewModel;
import jn.ActivityHost;
import lh.ConfigRepository;
import ln.PairingCodeValidator;
import m9.r2;
import nm.BookingNavigator;
import nm.PrebookingNavigator;
import o9.PairingCodeValidatorImpl;
import pc.RideActionsHandler;
import booking.delivery.DeliveryOrderViewModelImpl;
import qj.LocationSource;
import tc.RideCancellationViewModel;
import um.PairingSource;
import offer.OfferViewModelImpl;
import app.di2.ViewModelScope;
import yb.PaymentViewModel;
import yk.StopSource;
import zh.AuthSource;
import zk.PaymentSource;

/**
 * Only static methods and no fields, so the providers are independent of each other and of call
 * order.
 */
public final class DeliveryModuleProviders implements fu.a_2 {

    /**
     * Returns a new PairingCodeValidatorImpl on every call. This is the PairingCodeValidator type
     * that the location, receipt and pairing info selection providers in the other factories take
     * as a parameter.
     */
    public static PairingCodeValidator provideCartStore(StoreModule module) {
        return new PairingCodeValidatorImpl();
    }

    /**
     * The navigator is wrapped twice, once for dismissing favourite actions and once for editing a
     * favourite. authSource and config are passed after the two callbacks.
     */
    public static FavouriteActionsViewModel provideDeliveryViewModel(ViewModelModule module,
                                                              Application application,
                                                              BookingNavigator navigator,
                                                              AuthSource authSource,
                                                              ConfigRepository config
    ) {
        return new FavouriteActionsViewModel(application,
                new OnFavouriteActionsDismissed(navigator),
                new GoToEditFavourite(navigator),
                authSource,
                config);
    }

    /**
     * Both callbacks wrap the same rideActionsHandler. Payment authorization and configuration are
     * forwarded unchanged and come after the callbacks.
     */
    public static RideCancellationViewModel provideStopViewModel(
            ScreenModule module,
            Application application,
            RideActionsHandler rideActionsHandler,
            PaymentAuthSource paymentAuth,
            ConfigRepository configRepository
    ) {
        return new RideCancellationViewModel(
                application,
                new EndRefAlt(rideActionsHandler),
                new GoToWaitingConfirmationCustomCancellationReasonRef(rideActionsHandler),
                paymentAuth,
                configRepository
        );
    }

    /**
     * The address set callback wraps a DeliveryOrderViewModelImpl that is passed straight in, not
     * resolved from the activity. A PrebookingNavigator, not a BookingNavigator, drives the three
     * navigation callbacks.
     */
    public static PrebookingDestinationViewModel provideRouteEditViewModel(
            FlowModule module,
            Application application,
            AddressAutoCompleteRepository addressAutoCompleteRepository,
            AddressSource addressSource,
            StopSource stopSource,
            ConfigRepository configRepository,
            DeliveryOrderViewModelImpl deliveryOrderViewModel,
            PrebookingNavigator navigator
    ) {
        return new PrebookingDestinationViewModel(
                application,
                addressAutoCompleteRepository,
                addressSource,
                new PickupAddressDismissedAction(navigator),
                new GoToCreateFavouritePrebookingRef(navigator),
                new GoToFavouriteActionsPrebookingRef(navigator),
                configRepository,
                stopSource,
                new PickupAddressSetRef(deliveryOrderViewModel)
        );
    }

    /**
     * The destination selected callback targets a PairingFinalizationViewModelImpl fetched from
     * the activity's store. The PairingSource named navigator backs the dismissal callback and
     * both favourite callbacks.
     */
    public static PairingDestinationViewModel provideRouteViewModel(
            FlowModule module,
            Application application,
            AddressAutoCompleteRepository addressAutoCompleteRepository,
            AddressSource addressSource,
            StopSource stopSource,
            ConfigRepository configRepository,
            ViewModelScope viewModelScope,
            ActivityHost activityHost,
            PairingSource navigator
    ) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // The ternary avoids dereferencing a missing activity; with none, the initializer gets a
        // null store along with the scope.
        m_2 pairingFinalizationViewModel = (m_2) r2.v(new PairingFinalizationViewModelInitializer(activity != null ? activity.getViewModelStore() : null, viewModelScope));

        // getValue() and the cast run before the constructor. A value of another type throws
        // ClassCastException here, and no PairingDestinationViewModel is returned.
        return new PairingDestinationViewModel(
                application,
                addressAutoCompleteRepository,
                addressSource,
                new DestinationDismissedAction(navigator),
                new GoToCreateFavouriteAction(navigator),
                new GoToFavouriteActionsAction(navigator),
                configRepository,
                stopSource,
                new DestinationSelectedAction(
                        ((PairingFinalizationViewModelImpl) pairingFinalizationViewModel
                                .getValue())
                )
        );
    }

    /**
     * Two ResourceSource parameters arrive side by side and are passed in the same order,
     * resourceSource then dateTimeSource. Because they share a type, only their position keeps
     * them apart.
     */
    public static PaymentViewModel providePaymentViewModel(
            ScreenModule module,
            Application application,
            ResourceSource resourceSource,
            ResourceSource dateTimeSource,
            BookingNavigator navigator,
            LocationSource locationSource,
            ProfileSource profileSource,
            PaymentSource paymentSource,
            ConfigRepository configRepository,
            ViewModelScope viewModelScope,
            ActivityHost activityHost
    ) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // The same lookup as the other activity-scoped providers: no activity means a null store
        // is handed to the initializer.
        m_2 addressCurrentLocationViewModelLazy = (m_2) r2.v(new DepartmentViewModelInitializerAlt(activity != null ? activity.getViewModelStore() : null, viewModelScope));

        // The date selected callback targets the OfferViewModelImpl read from the activity-scoped
        // value. The date picker, time picker and date dismissal callbacks all use the navigator.
        return new PaymentViewModel(
                application,
                resourceSource,
                dateTimeSource,
                new GoToDatePickerRef(navigator),
                new GoToTimePickerRef(navigator),
                locationSource,
                profileSource,
                paymentSource,
                configRepository,
                new OnDateSelectedRef((OfferViewModelImpl) addressCurrentLocationViewModelLazy.getValue()),
                new OnDateDismissedRef(navigator)
        );
    }
}
