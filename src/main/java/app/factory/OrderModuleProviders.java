/*
 * Static factories that build view models for several screens. They turn a navigator, a ride
 * actions handler or an already existing view model into callback objects passed to the
 * constructors. Four providers first resolve a view model through the hosting activity's view
 * model store and read its value immediately, so the callback is bound when the view model is
 * built. The methods keep no state. The refund provider's two RouteSource parameters must stay in
 * constructor order.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;

import bl.BookingOfferSaver;
import cc.OrderDetailViewModel;
import cl.CurrencySource;
import app.navigation.bridge.CancellationReasonDismissedRef;
import app.navigation.bridge.CancellationReasonLazyInitializer;
import app.navigation.bridge.CancellationReasonSelectedRef;
import app.navigation.bridge.DialogModule;
import app.navigation.bridge.EditOrderLazyInitializer;
import app.navigation.bridge.EndRef;
import app.navigation.bridge.EndRideActionsWrapperTwo;
import app.navigation.bridge.FlowModule;
import app.navigation.bridge.GoToAssigningDriverRef;
import app.navigation.bridge.GoToCreateFavouriteReference;
import app.navigation.bridge.GoToDriverDetailsRef;
import app.navigation.bridge.GoToFavouriteActionsReference;
import app.navigation.bridge.GoToRideRatingRef;
import app.navigation.bridge.GoToStoreRatingPromptAction;
import app.navigation.bridge.GoToWaitingConfirmationRef;
import app.navigation.bridge.LocationSelectedRef;
import app.navigation.bridge.OfferListDismissedAction;
import app.navigation.bridge.OfferSelectedRef;
import app.navigation.bridge.OfferViewModelInitializer;
import app.navigation.bridge.OnViaAddressDismissedRef;
import app.navigation.bridge.OnViaSetRef;
import app.navigation.bridge.PickupViewModelResolver;
import app.navigation.bridge.RatingDismissedAction;
import app.navigation.bridge.RefreshAction;
import app.navigation.bridge.ScreenModule;
import app.navigation.bridge.UpdateElnoViaStepRefAlt;
import app.addresssearch.AddressAutoCompleteRepository;
import ei.AddressSource;
import pairing.finalization.PairingFinalizationViewModelImpl;
import gi.PairingStateSource;
import gu.m_2;
import suspend.storage.ReadWriteStorage;
import im.CalendarSource;
import im.TimeSource;
import prebooking.address.PrebookingViaAddressViewModel;
import ji.ContactSource;
import jm.DateSource;
import jn.ActivityHost;
import lh.ConfigRepository;
import ll.NavSource;
import ln.PairingCodeValidator;
import m9.r2;
import pickup.PickupViewModel;
import mh.RouteStore;
import businessaccount.IsBusinessAccountUseCase;
import ni.PaymentStatusSource;
import nm.BookingNavigator;
import nn.ScanSource;
import app.prebooking.PreBookingActionsViewModel;
import oc.PickupOrderViewModel;
import pc.RideActionsHandler;
import pi.PickupSource;
import qi.ActivitySource;
import qj.LocationSource;
import rn.RatingValidator;
import sc.LocationViewModel;
import ti.CancelSource;
import ti.PairingRepository;
import ua.RouteSource;
import uj.NotificationSource;
import um.PairingSource;
import offer.OfferViewModelImpl;
import vh.ProfileStore;
import app.rating2.RatingPromptRepository;
import wh.BookingRepository;
import wi.DriverSource;
import wj.MapSource;
import app.di2.ViewModelScope;
import app.ridedetails.CancellationReasonListViewModel;
import yc.RefundViewModel;
import yh.DeviceSource;
import yi.VehicleSource;
import yk.StopSource;

/**
 * Only static methods and no fields; each call returns a newly built view model.
 */
public final class OrderModuleProviders implements fu.a_2 {

    /**
     * The PairingCodeValidator comes from the caller and is forwarded as is; in this document it
     * is built by provideCartStore. Only the location selected callback wraps the handler.
     */
    public static LocationViewModel provideLocationViewModel(
            ScreenModule module,
            Application application,
            RideActionsHandler rideActionsHandler,
            PairingCodeValidator pairingCodeValidator,
            ConfigRepository configRepository
    ) {
        return new LocationViewModel(
                application,
                new LocationSelectedRef(rideActionsHandler),
                pairingCodeValidator,
                configRepository
        );
    }

    /**
     * The navigator backs the rating dismissal and store rating prompt callbacks. The refresh
     * callback targets a PickupViewModel fetched through the activity. vehicleSource is an early
     * parameter but goes second to last in the constructor.
     */
    public static PickupOrderViewModel providePickupViewModel(
            FlowModule module,
            Application application,
            ActivityHost activityHost,
            ViewModelScope viewModelScope,
            VehicleSource vehicleSource,
            BookingRepository bookingRepository,
            RatingValidator ratingValidator,
            ConfigRepository configRepository,
            RatingPromptRepository ratingPromptRepository,
            ReadWriteStorage readWriteStorage,
            BookingNavigator navigator
    ) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // With no activity, a null store is passed to the resolver along with the scope.
        final m_2 pickupViewModel = (m_2) r2.v(new PickupViewModelResolver(activity != null ? activity.getViewModelStore() : null, viewModelScope));

        // getValue() runs before construction. If the resolved object is not a PickupViewModel,
        // the cast throws ClassCastException and no view model is returned.
        return new PickupOrderViewModel(
                application,
                bookingRepository,
                ratingValidator,
                ratingPromptRepository,
                readWriteStorage,
                new RatingDismissedAction(navigator),
                new RefreshAction(((PickupViewModel) pickupViewModel.getValue())),
                new GoToStoreRatingPromptAction(navigator),
                vehicleSource,
                configRepository
        );
    }

    /**
     * Returns a CancellationReasonListViewModel. The selection callback targets an
     * OfferViewModelImpl resolved from the activity, and dismissal goes through the navigator.
     */
    public static CancellationReasonListViewModel provideTrackingViewModel(
            DialogModule module,
            Application application,
            ContactSource contactSource,
            ScanSource scanSource,
            ConfigRepository configRepository,
            CurrencySource currencySource,
            BookingNavigator navigator,
            ViewModelScope viewModelScope,
            ActivityHost activityHost) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // The test is written as activity == null, the reverse of the != null form used elsewhere,
        // with the same result: no activity gives a null store.
        final m_2 trackingViewModel = (m_2) r2.v(new CancellationReasonLazyInitializer(activity == null ? null : activity.getViewModelStore(), viewModelScope));

        // The resolved value is cast to OfferViewModelImpl here, before the constructor. Another
        // type throws ClassCastException.
        return new CancellationReasonListViewModel(
                application,
                contactSource,
                scanSource,
                configRepository,
                currencySource,
                new CancellationReasonSelectedRef((OfferViewModelImpl) trackingViewModel.getValue()),
                new CancellationReasonDismissedRef(navigator)
        );
    }

    /**
     * Every source is forwarded unchanged. The offer selected callback is bound to the
     * OfferViewModelImpl from the activity store, and dismissal is bound to the navigator.
     */
    public static OrderDetailViewModel provideOrderDetailViewModel(
            ScreenModule module,
            Application application,
            ConfigRepository configRepository,
            DriverSource driverSource,
            PickupSource pickupSource,
            PairingRepository pairingRepository,
            MapSource mapSource,
            LocationSource locationSource,
            BookingOfferSaver bookingOfferSaver,
            DateSource dateInfoSource,
            TimeSource timeSource,
            CalendarSource calendarSource,
            BookingNavigator navigator,
            ViewModelScope viewModelScope,
            ActivityHost activityHost
    ) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // No activity means the initializer receives a null store; the value is read on the next
        // statement.
        final m_2 pickupViewModel = (m_2) r2.v(new OfferViewModelInitializer(activity == null ? null : activity.getViewModelStore(), viewModelScope));

        // Sources keep their parameter order. The two callbacks come last, selection before
        // dismissal.
        return new OrderDetailViewModel(
                application,
                configRepository,
                driverSource,
                pickupSource,
                pairingRepository,
                mapSource,
                locationSource,
                bookingOfferSaver,
                dateInfoSource,
                timeSource,
                calendarSource,
                new OfferSelectedRef(((OfferViewModelImpl) pickupViewModel.getValue())),
                new OfferListDismissedAction(navigator)
        );
    }

    /**
     * The PairingSource named navigator is wrapped in seven separate callbacks, one per
     * destination or event. All other arguments are forwarded unchanged.
     */
    public static PairingFinalizationViewModelImpl provideHistoryViewModel(
            ViewModelModule module,
            Application application,
            PaymentStatusSource paymentStatusSource,
            PairingStateSource tripSource,
            ConfigRepository configRepository,
            ActivitySource activitySource,
            CancelSource cancelSource,
            NavSource socketSource,
            ProfileStore profileStore,
            DeviceSource deviceSource,
            IsBusinessAccountUseCase businessAccountUseCase,
            DateSource dateSource,
            PairingSource navigator) {
        // The constructor order differs from the parameter list. cancelSource and dateSource come
        // before activitySource and socketSource, and the first navigator callback sits between
        // dateSource and activitySource. Follow the constructor, not this list.
        return new PairingFinalizationViewModelImpl(
                application,
                paymentStatusSource,
                tripSource,
                configRepository,
                cancelSource,
                dateSource,
                new GoToHistoryOrder(navigator),
                activitySource,
                socketSource,
                new DialogEvent(navigator),
                profileStore,
                businessAccountUseCase,
                deviceSource,
                new GoToHistoryReceipt(navigator),
                new GoToHistoryTracking(navigator),
                new GoToHistoryRating(navigator),
                new GoToHistoryHelp(navigator),
                new GoToHistoryFilter(navigator)
        );
    }

    /**
     * Intermediate is passed before end here, the reverse of ElnoViaPresenter. Both are
     * RouteSource, so a swap compiles.
     */
    public static RefundViewModel provideRefundViewModel(
            FlowModule module,
            Application application,
            RouteSource intermediateRouteAddressRepository,
            RouteSource endAddressRepository,
            RouteStore routeStore,
            ConfigRepository configRepository,
            RideActionsHandler rideActionsHandler,
            NotificationSource notificationSource
    ) {
        // The same rideActionsHandler is wrapped seven times, each time in a different class.
        // notificationSource sits between the third and fourth wrappers, so only each wrapper's
        // slot ties it to a constructor parameter.
        return new RefundViewModel(
                application,
                intermediateRouteAddressRepository,
                endAddressRepository,
                routeStore,
                configRepository,
                new EndRideActionsWrapperTwo(rideActionsHandler),
                new EndRef(rideActionsHandler),
                new UpdateElnoViaStepRefAlt(rideActionsHandler),
                notificationSource,
                new GoToAssigningDriverRef(rideActionsHandler),
                new GoToWaitingConfirmationRef(rideActionsHandler),
                new GoToRideRatingRef(rideActionsHandler),
                new GoToDriverDetailsRef(rideActionsHandler)
        );
    }

    /**
     * The navigator backs dismissal and both favourite callbacks. The via set callback targets a
     * PreBookingActionsViewModel resolved from the activity store, whereas the amend provider
     * receives that view model as a parameter.
     */
    public static PrebookingViaAddressViewModel provideEditOrderViewModel(
            FlowModule module,
            Application application,
            AddressAutoCompleteRepository addressAutoCompleteRepository,
            AddressSource addressSource,
            StopSource stopSource,
            ConfigRepository configRepository,
            BookingNavigator navigator,
            ActivityHost activityHost,
            ViewModelScope viewModelScope
    ) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // With no activity the initializer receives a null store; the value is read when the
        // constructor arguments are evaluated.
        final m_2 editPrebookingConfirmationViewModel = (m_2) r2.v(new EditOrderLazyInitializer(activity != null ? activity.getViewModelStore() : null, viewModelScope));
        // getValue() and the cast to PreBookingActionsViewModel run while the arguments are
        // evaluated. Another type throws ClassCastException before construction.
        return new PrebookingViaAddressViewModel(
                application,
                addressAutoCompleteRepository,
                addressSource,
                new OnViaAddressDismissedRef(navigator),
                new GoToCreateFavouriteReference(navigator),
                new GoToFavouriteActionsReference(navigator),
                configRepository,
                stopSource,
                new OnViaSetRef(((PreBookingActionsViewModel) editPrebookingConfirmationViewModel.getValue()))
        );
    }
}
