/*
 * Static factories for a search store and several view models, wrapping a ride actions handler,
 * navigators or view models into callback objects. Only the booking provider resolves a view model
 * through the hosting activity's store, reading its value before construction. The methods share
 * no state. The PairingCodeValidator that two providers take comes from the caller; in this
 * document it is built by provideCartStore in DeliveryModuleProviders.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;

import bj.TripSource;
import bk.ConfigSource;
import cb.StoreModule;
import ci.ReviewSource;
import app.navigation.bridge.DeliveryAddressDismissedRef;
import app.navigation.bridge.DepartmentsDismissedReference;
import app.navigation.bridge.DestinationAddressSetRef;
import app.navigation.bridge.EndPairingRef;
import app.navigation.bridge.EndRefAlt2;
import app.navigation.bridge.FlowModule;
import app.navigation.bridge.GoToCodeValidationAction;
import app.navigation.bridge.GoToCreateFavouritePrebookingHandler;
import app.navigation.bridge.GoToFavouriteActionsPrebookingHandler;
import app.navigation.bridge.OnDepartmentSubmittedRef;
import app.navigation.bridge.PairingInfoSelectionDismissedRef;
import app.navigation.bridge.RideCancelRef;
import app.navigation.bridge.RideCancelRefAlt;
import app.navigation.bridge.RideCancelRefAlt2;
import app.navigation.bridge.ScreenModule;
import app.navigation.bridge.ViewModelLazyInitializer;
import app.addresssearch.AddressAutoCompleteRepository;
import ei.AddressSource;
import el.AppSource;
import help.HelpNavigator;
import gu.m_2;
import suspend.storage.Loader;
import prebooking.address.PrebookingConfirmationViewModel;
import pairing.infoselection.PairingInfoSelectionViewModel;
import jj.SettingsSource;
import jn.ActivityHost;
import lh.ConfigRepository;
import ln.PairingCodeValidator;
import m9.r2;
import mh.RouteStore;
import businessaccount.IsBusinessAccountUseCase;
import nm.BookingNavigator;
import nm.PrebookingNavigator;
import app.prebooking.PreBookingActionsViewModel;
import pc.RideActionsHandler;
import rc.ElnoViaPresenter;
import rd.SearchStoreImpl;
import ri.BookingDriverSource;
import rk.LoginRepository;
import rl.ContentSource;
import sh.BooleanSource;
import tc.ReceiptViewModel;
import th.StopRepository;
import ua.RouteSource;
import um.PairingSource;
import offer.OfferViewModelImpl;
import wf.SearchStore;
import app.di2.ViewModelScope;
import app.menu.MenuViewModel;
import yk.StopSource;
import zb.BookingViewModel;

/**
 * Only static methods and no fields, so the providers are independent and each call builds new
 * objects.
 */
public final class PickupModuleProviders implements fu.a_2 {

    /**
     * Here endAddressRepository comes before intermediateRouteAddressRepository, in both the
     * parameter list and the constructor call. Both are RouteSource, so only position tells them
     * apart.
     */
    public static ElnoViaPresenter provideRouteStopViewModel(
            FlowModule module,
            Application application,
            RouteSource endAddressRepository,
            RouteSource intermediateRouteAddressRepository,
            RouteStore routeStore,
            RideActionsHandler rideActionsHandler,
            ConfigRepository configRepository
    ) {
        // The three cancel callbacks wrap the same rideActionsHandler and differ only by class.
        // Their position must match the ElnoViaPresenter constructor.
        return new ElnoViaPresenter(
                application,
                endAddressRepository,
                intermediateRouteAddressRepository,
                routeStore,
                new RideCancelRef(rideActionsHandler),
                new RideCancelRefAlt(rideActionsHandler),
                new RideCancelRefAlt2(rideActionsHandler),
                configRepository
        );
    }

    /**
     * Builds a new SearchStoreImpl on each call.
     */
    public static SearchStore provideSearchStore(StoreModule module) {
        // The diamond leaves the type argument to compiler inference.
        return new SearchStoreImpl<>();
    }

    /**
     * Three BooleanSource visibility flags and a loader arrive in a different order than the
     * constructor wants. reviewCommentVisible is the last parameter but is passed before loader.
     */
    public static MenuViewModel provideSearchViewModel(
            ViewModelModule module,
            Application application,
            HelpNavigator menuNavigator,
            SettingsSource settingsSource,
            ConfigRepository configRepository,
            IsBusinessAccountUseCase businessAccountUseCase,
            ReviewSource reviewSource,
            ContentSource contentSource,
            LoginRepository loginRepository,
            ConfigSource configSource,
            BooleanSource reviewRateUsVisible,
            BooleanSource reviewSourceVisible,
            Loader loader,
            BooleanSource reviewCommentVisible
    ) {
        // The remaining arguments keep their parameter order. Swapping two of the BooleanSource
        // flags would still compile, so check each position against the MenuViewModel constructor.
        return new MenuViewModel(
                application,
                menuNavigator,
                settingsSource,
                configRepository,
                businessAccountUseCase,
                reviewSource,
                contentSource,
                loginRepository,
                configSource,
                reviewRateUsVisible,
                reviewSourceVisible,
                reviewCommentVisible,
                loader
        );
    }

    /**
     * bookingNavigator backs only the departments dismissed callback. The department submitted
     * callback targets an OfferViewModelImpl resolved from the activity.
     */
    public static BookingViewModel provideBookingViewModel(
            ScreenModule module,
            Application application,
            BookingNavigator bookingNavigator,
            ViewModelScope viewModelScope,
            ActivityHost activityHost,
            BookingDriverSource driverSource,
            AppSource appSource,
            ConfigRepository configRepository
    ) {
        // Resolved lazily from the hosting activity's view model store, if there is an activity
        ComponentActivity activity = activityHost.getActivity();
        // No activity means the initializer gets a null store together with the scope.
        m_2 addressCurrentLocationViewModelLazy = (m_2) r2.v(new ViewModelLazyInitializer(activity != null ? activity.getViewModelStore() : null, viewModelScope));

        // getValue() and the cast run before construction. A value that is not an
        // OfferViewModelImpl throws ClassCastException, and no BookingViewModel is returned.
        return new BookingViewModel(
                application,
                driverSource,
                appSource,
                configRepository,
                new OnDepartmentSubmittedRef((OfferViewModelImpl) addressCurrentLocationViewModelLazy.getValue()),
                new DepartmentsDismissedReference(bookingNavigator)
        );
    }


    /**
     * The PairingCodeValidator arrives under the name cartStore. The PairingSource named navigator
     * backs three callbacks: code validation, ending pairing and dismissal.
     */
    public static PairingInfoSelectionViewModel provideTimelineViewModel(
            FlowModule module,
            Application application,
            PairingCodeValidator cartStore,
            TripSource tripSource,
            StopRepository stopRepository,
            ConfigRepository configRepository,
            PairingSource navigator
    ) {
        // Sources come first and the three callbacks last, in the order validation, end,
        // dismissal.
        return new PairingInfoSelectionViewModel(
                application,
                cartStore,
                tripSource,
                stopRepository,
                configRepository,
                new GoToCodeValidationAction(navigator),
                new EndPairingRef(navigator),
                new PairingInfoSelectionDismissedRef(navigator)
        );
    }

    /**
     * Same layout as the amend provider, but with a PrebookingNavigator and a destination address
     * set callback on the PreBookingActionsViewModel passed in.
     */
    public static PrebookingConfirmationViewModel provideConfirmationViewModel(
            FlowModule module,
            Application application,
            AddressAutoCompleteRepository addressAutoCompleteRepository,
            AddressSource addressSource,
            StopSource stopSource,
            ConfigRepository configRepository,
            PreBookingActionsViewModel preBookingActionsViewModel,
            PrebookingNavigator navigator) {
        return new PrebookingConfirmationViewModel(
                application,
                addressAutoCompleteRepository,
                addressSource,
                new DeliveryAddressDismissedRef(navigator),
                new GoToCreateFavouritePrebookingHandler(navigator),
                new GoToFavouriteActionsPrebookingHandler(navigator),
                configRepository,
                stopSource,
                new DestinationAddressSetRef(preBookingActionsViewModel)
        );
    }

    /**
     * The handler is wrapped once, and the validator (named cartStore) is forwarded unchanged in
     * the slot after the callback.
     */
    public static ReceiptViewModel provideReceiptViewModel(
            ScreenModule module,
            Application application,
            RideActionsHandler rideActionsHandler,
            PairingCodeValidator cartStore,
            ConfigRepository configRepository
    ) {
        return new ReceiptViewModel(
                application,
                new EndRefAlt2(rideActionsHandler),
                cartStore,
                configRepository
        );
    }
}
