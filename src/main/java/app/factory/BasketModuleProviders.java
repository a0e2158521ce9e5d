/*
 * Static factories that each build one screen's view model from dependencies supplied by the
 * caller. They turn a navigator, a ride actions handler or an existing view model into small
 * callback objects that the view model constructors take as arguments. Most methods only wrap and
 * forward. The voucher provider first resolves a view model through the hosting activity's view
 * model store and reads its value before constructing anything. The methods keep no state and need
 * no call order, but every argument must sit in the slot its constructor expects, because several
 * neighbouring parameters share a type.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;

import bi.PaymentAuthSource;
import bl.BookingOfferSaver;
import cj.TrackingSource;
import app.navigation.bridge.BackFromPaymentAuthorizationAction;
import app.navigation.bridge.BackFromPaymentAuthorizationAlternateAction;
import app.navigation.bridge.BackFromPaymentAuthorizationOnPreAuthErrorAction;
import app.navigation.bridge.BasketRemoveRef;
import app.navigation.bridge.BasketUpdateRef;
import app.navigation.bridge.BookingConfirmedPairingRef;
import app.navigation.bridge.DialogModule;
import app.navigation.bridge.FlowModule;
import app.navigation.bridge.GoToCreateFavouriteRef;
import app.navigation.bridge.GoToFavouriteActionsRefAlt;
import app.navigation.bridge.GoToVoucherRef;
import app.navigation.bridge.OnPickupAddressDismissedRef;
import app.navigation.bridge.OnPickupAddressSetRef;
import app.navigation.bridge.OnVoucherDismissedRef;
import app.navigation.bridge.OnVoucherSelectedRef;
import app.navigation.bridge.PaymentAuthorizationActionRef;
import app.navigation.bridge.PaymentAuthorizationDismissedPairingAlt;
import app.navigation.bridge.PaymentAuthorizationDismissedPairingHandler;
import app.navigation.bridge.PaymentAuthorizationDismissedPairingRef;
import app.navigation.bridge.RideActionsRef;
import app.navigation.bridge.ScreenModule;
import app.navigation.bridge.VoucherLazyInitializer;
import ui.viewmodel.ScreenViewModel;
import app.addresssearch.AddressAutoCompleteRepository;
import ei.AddressSource;
import fk.VoucherSource;
import fr.FeatureSource;
import gi.PairingStateSource;
import gu.m_2;
import suspend.storage.Loader;
import suspend.storage.ReadWriteStorage;
import im.CalendarSource;
import im.ResourceSource;
import im.TimeSource;
import prebooking.address.PrebookingAmendViewModel;
import jm.DateSource;
import jn.ActivityHost;
import kc.SummaryViewModel;
import paymentauthorization.PaymentAuthorizationViewModel;
import lh.ConfigRepository;
import ll.NavSource;
import m9.r2;
import businessaccount.IsBusinessAccountUseCase;
import ni.PaymentStatusSource;
import nm.BookingNavigator;
import app.prebooking.PreBookingActionsViewModel;
import oc.CheckoutViewModel;
import pc.RideActionsHandler;
import ph.PaymentGateway;
import pi.PickupSource;
import qi.ActivitySource;
import qj.LocationSource;
import sc.BasketViewModel;
import sh.BooleanSource;
import ti.PairingRepository;
import uh.RedirectHandler;
import um.PairingSource;
import offer.OfferViewModelImpl;
import vh.BookingSource;
import vh.ProfileStore;
import app.rating2.RatingPromptRepository;
import wj.MapSource;
import app.di2.ViewModelScope;
import xi.OfferRemoteSource;
import yh.DeviceSource;
import yk.StopSource;
import za.TariffSource;

/**
 * Every member is a static method and there are no fields, so calls are independent and each one
 * returns a newly constructed view model.
 */
public final class BasketModuleProviders implements fu.a_2 {
    /**
     * The remove and update callbacks both wrap the same rideActionsHandler, so both reach one
     * handler instance. Each call creates a fresh BasketViewModel and fresh wrappers.
     */
    public static BasketViewModel provideBasketViewModel(
            ScreenModule module,
            Application application,
            RideActionsHandler rideActionsHandler,
            PaymentAuthSource paymentAuth,
            ConfigRepository configRepository
    ) {
        // Arguments follow the BasketViewModel constructor: application, the remove callback, the
        // update callback, payment authorization, then configuration.
        return new BasketViewModel(
                application,
                new BasketRemoveRef(rideActionsHandler),
                new BasketUpdateRef(rideActionsHandler),
                paymentAuth,
                configRepository
        );
    }

    /**
     * config comes before rideActionsHandler in this parameter list but is passed last to the
     * constructor, after the RideActionsRef wrapper. When adding arguments, follow the
     * constructor's order, not this list.
     */
    public static CheckoutViewModel provideCheckoutViewModel(
            DialogModule module,
            Application application,
            RatingPromptRepository ratingPromptRepository,
            ConfigRepository config,
            RideActionsHandler rideActionsHandler
    ) {
        return new CheckoutViewModel(
                application,
                ratingPromptRepository,
                new RideActionsRef(rideActionsHandler),
                config
        );
    }

    /**
     * The NavSource arrives under the name socketSource and is passed on unchanged. The navigator
     * feeds two wrappers, one for going to the voucher screen and one for dismissal. The selection
     * callback targets a view model fetched from the activity, not a navigator.
     */
    public static ScreenViewModel provideVoucherViewModel(
            ScreenModule module,
            Application application,
            ConfigRepository configRepository,
            TrackingSource trackingSource,
            NavSource socketSource,
            FeatureSource featureSource,
            BookingNavigator navigator,
            ViewModelScope viewModelScope,
            ActivityHost activityHost,
            BooleanSource isDriverAvailableInServiceArea) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // If getActivity() returns null, the initializer receives null in place of a
        // ViewModelStore, together with the scope. How that case is handled is decided inside the
        // initializer, not here.
        final m_2 prebookingViewModel = (m_2) r2.v(new VoucherLazyInitializer(activity == null ? null : activity.getViewModelStore(), viewModelScope));

        // getValue() runs now, inside this provider, so the target of the selection callback is
        // fixed when the ScreenViewModel is built. If the value is not an OfferViewModelImpl, the
        // cast throws ClassCastException and nothing is returned.
        return new ScreenViewModel(
                application,
                configRepository,
                trackingSource,
                socketSource,
                featureSource,
                new OnVoucherSelectedRef((OfferViewModelImpl) prebookingViewModel.getValue()),
                new GoToVoucherRef(navigator),
                new OnVoucherDismissedRef(navigator),
                isDriverAvailableInServiceArea
        );
    }

    /**
     * Pure wiring: every source is forwarded unchanged, and the single navigator is wrapped in
     * twelve separate navigation callbacks. Every route leaving this view model therefore goes
     * through that one navigator object.
     */
    public static OfferViewModelImpl provideMainViewModel(
            ViewModelModule module,
            Application application,
            PickupSource pickupSource,
            BookingOfferSaver bookingOfferSaver,
            OfferRemoteSource offerRemoteSource,
            ActivitySource activitySource,
            NavSource socketSource,
            PairingRepository pairingRepository,
            TariffSource tariffSource,
            VoucherSource voucherSource,
            LocationSource locationSource,
            MapSource mapSource,
            ProfileStore profileStore,
            ConfigRepository configRepository,
            BooleanSource isNonPrebookingAddressChanged,
            BooleanSource shouldResetVehicleSelectionStates,
            Loader loader,
            PairingStateSource pairingSource,
            IsBusinessAccountUseCase isBusinessAccountUseCase,
            DateSource dateSource,
            ResourceSource resourceSource,
            TimeSource timeSource,
            CalendarSource calendarSource,
            ReadWriteStorage readWriteStorage,
            DeviceSource deviceSource,
            BookingNavigator navigator,
            BooleanSource isBookingPreauthFeatureEnabled
    ) {
        // The constructor order differs from the parameter list. isBookingPreauthFeatureEnabled,
        // the last parameter, goes right after isNonPrebookingAddressChanged and before
        // shouldResetVehicleSelectionStates. All three are BooleanSource, so a misplaced one still
        // compiles and feeds a different flag.
        return new OfferViewModelImpl(
                application,
                pickupSource,
                bookingOfferSaver,
                offerRemoteSource,
                activitySource,
                socketSource,
                pairingRepository,
                tariffSource,
                voucherSource,
                locationSource,
                mapSource,
                profileStore,
                configRepository,
                isNonPrebookingAddressChanged,
                isBookingPreauthFeatureEnabled,
                shouldResetVehicleSelectionStates,
                loader,
                pairingSource,
                isBusinessAccountUseCase,
                dateSource,
                resourceSource,
                timeSource, calendarSource,
                readWriteStorage,
                deviceSource,
                new GoToAddressFromOffer(navigator),
                new GoToVehicleSelection(navigator),
                new GoToPaymentSelector(navigator),
                new GoToOfferDetails(navigator),
                new GoToBookingOptions(navigator),
                new GoToPaymentMethod(navigator),
                new GoToRouteSummary(navigator),
                new GoToCouponDetails(navigator),
                new GoToFavouriteOffer(navigator),
                new GoToOfferList(navigator),
                new GoToCoupons(navigator),
                new GoToPrebookingAddress(navigator)
        );
    }

    /**
     * The PairingSource, named navigator here, is wrapped four times: once for a confirmed booking
     * and three times for payment authorization dismissal. Each wrapper is a different class over
     * the same object.
     */
    public static SummaryViewModel provideSummaryViewModel(
            FlowModule module,
            Application application,
            BookingSource bookingSource,
            RedirectHandler redirectHandler,
            PaymentGateway paymentGateway,
            PaymentStatusSource paymentStatusSource,
            PairingSource navigator,
            ConfigRepository configRepository
    ) {
        // Sources come first in the constructor, then the four pairing callbacks, then
        // configuration. The three dismissal wrappers wrap the same object, so their class and
        // slot are all that tell them apart.
        return new SummaryViewModel(
                application,
                bookingSource,
                redirectHandler,
                paymentGateway,
                paymentStatusSource,
                new BookingConfirmedPairingRef(navigator),
                new PaymentAuthorizationDismissedPairingRef(navigator),
                new PaymentAuthorizationDismissedPairingHandler(navigator),
                new PaymentAuthorizationDismissedPairingAlt(navigator),
                configRepository
        );
    }

    /**
     * Same shape as the summary provider, except that the callbacks wrap a BookingNavigator
     * instead of a PairingSource. The method returns a PaymentAuthorizationViewModel.
     */
    public static PaymentAuthorizationViewModel provideItemListViewModel(
            FlowModule module,
            Application application,
            BookingSource bookingRepository,
            RedirectHandler redirectHandler,
            PaymentGateway paymentGateway,
            PaymentStatusSource paymentStatusSource,
            BookingNavigator navigator,
            ConfigRepository configRepository
    ) {
        // One authorization action and three back actions all wrap the same navigator.
        // Configuration stays in the last slot, as in the summary provider.
        return new PaymentAuthorizationViewModel(
                application,
                bookingRepository,
                redirectHandler,
                paymentGateway,
                paymentStatusSource,
                new PaymentAuthorizationActionRef(navigator),
                new BackFromPaymentAuthorizationAction(navigator),
                new BackFromPaymentAuthorizationAlternateAction(navigator),
                new BackFromPaymentAuthorizationOnPreAuthErrorAction(navigator),
                configRepository
        );
    }

    /**
     * Unlike the providers that resolve a view model from the activity's store, this one receives
     * PreBookingActionsViewModel as an argument and wraps it directly in the pickup address set
     * callback. The navigator feeds the other three callbacks.
     */
    public static PrebookingAmendViewModel provideAmendViewModel(
            FlowModule module,
            Application application,
            AddressAutoCompleteRepository addressAutoCompleteRepository,
            AddressSource addressSource,
            StopSource stopSource,
            ConfigRepository configRepository,
            PreBookingActionsViewModel preBookingActionsViewModel,
            BookingNavigator navigator
    ) {
        // Configuration and stop source follow the three navigator callbacks, and the view model
        // callback comes last. The destination, confirmation and via-address providers in the
        // other factories use the same argument layout.
        return new PrebookingAmendViewModel(
                application,
                addressAutoCompleteRepository,
                addressSource,
                new OnPickupAddressDismissedRef(navigator),
                new GoToCreateFavouriteRef(navigator),
                new GoToFavouriteActionsRefAlt(navigator),
                configRepository,
                stopSource,
                new OnPickupAddressSetRef(preBookingActionsViewModel)
        );
    }

}
