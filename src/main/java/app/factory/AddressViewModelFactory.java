/*
 * Builds the view models for address search, map pre-booking, profile, pairing-code validation,
 * contact and delivery items, wiring each one by hand. Each static method first checks its host
 * for null and passes the application through tu.k_2.e. It then wraps a navigator, source or
 * handler in small callback objects and hands those, with the remaining dependencies, to the view
 * model's constructor. Two methods tie the new object to another view model:
 * createProfileViewModel looks up an OfferViewModelImpl through the current activity's
 * ViewModelStore, and createDeliveryItemViewModel receives a DeliveryOrderViewModelImpl as an
 * argument. No state is kept between calls, and each call returns a newly constructed object.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.navigation.bridge.AddressSearchDismissRef;
import app.navigation.bridge.CallDriverRef;
import app.navigation.bridge.CallSupportRef;
import app.navigation.bridge.CouponSelectedRef;
import app.navigation.bridge.CouponsDismissedRef;
import app.navigation.bridge.DeliveryAddressDismissedAction;
import app.navigation.bridge.DeliveryAddressSetAction;
import app.navigation.bridge.GoToCreateFavouriteFromSearchRef;
import app.navigation.bridge.GoToCreateFavouriteNavigationAction;
import app.navigation.bridge.GoToFavouriteActionsAlternateAction;
import app.navigation.bridge.GoToFavouriteActionsFromSearchRef;
import app.navigation.bridge.GoToOfferScreenFromSearchRef;
import app.navigation.bridge.OnCallDismissedRef;
import app.navigation.bridge.PairingDismissRef;
import app.navigation.bridge.PairingRetryRef;
import app.navigation.bridge.PairingSuccessRef;
import app.navigation.bridge.ProfileOfferViewModelResolver;
import app.navigation.bridge.ScreenViewModelHost;
import app.navigation.bridge.ViewModelHost;

import java.util.Objects;

import app.di2.ViewModelScope;

import app.addresssearch.AddressAutoCompleteRepository;

import addresspicker.AddressViewModel;

import app.prebooking.PreBookingActionsViewModel;

import account.ProfileViewModel;

import booking.pairing.PairingCodeValidationViewModel;

import contact.ContactRepository;

import deliveryitem.DeliveryItemViewModel;

import booking.delivery.DeliveryOrderViewModelImpl;

import navigation.BookingNavigator;

import navigation.CheckoutNavigator;

import coupons.CouponSource;

import paymentstatus.PaymentStatusSource;

import connectivity.ConnectivitySource;

import config.ConfigRepository;

import rideactions.RideActionsHandler;

import pairing.PairingCodeValidator;

import pairingdata.PairingRepository;

import analytics.Analytics;

import support.SupportSource;

import deliveryitems.DeliveryItemSource;

import offerremote.OfferRemoteSource;

import mapsettings.MapSettings;

import prebookingdata.PrebookingSource;

import pickup.PickupSource;

import offerdata.OfferSource;

import dropoff.DropOffSource;

import map.MapSource;

import pricing.PriceSource;

import route.RouteSource;

import addressdata.AddressSource;

import formatting.FormatterSource;

import model.ModelSource;

import currency.CurrencySource;

import currency.CurrencyFormatter;

import currency.CurrencyCodeSource;

import loyaltyconfig.LoyaltyConfig;

import offer.OfferViewModelImpl;

import activityhost.ActivityHolder;

/**
 * Every member shown is static, so callers use the class name and no per-instance state exists.
 */
public final class AddressViewModelFactory implements fu.a_2 {
    /**
     * All four callbacks wrap the same BookingNavigator, so dismissing the search, going to the
     * offer screen and both favourite actions are all routed through one navigator.
     */
    public static AddressViewModel createAddressViewModel(ScreenViewModelHost viewModelHost, Application application1, AddressAutoCompleteRepository addressAutoCompleteRepository, CouponSource couponSource, PaymentStatusSource paymentStatusSource, ConnectivitySource connectivitySource, BookingNavigator bookingNavigator, ConfigRepository configRepository) {
        // Objects.requireNonNull throws NullPointerException when no host is given, before any
        // callback object is created.
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application1, "application");
        final AddressSearchDismissRef addressSearchDismissRef = new AddressSearchDismissRef(bookingNavigator);
        final GoToOfferScreenFromSearchRef goToOfferScreenFromSearchRef = new GoToOfferScreenFromSearchRef(bookingNavigator);
        final GoToCreateFavouriteFromSearchRef goToCreateFavouriteRef = new GoToCreateFavouriteFromSearchRef(bookingNavigator);
        final GoToFavouriteActionsFromSearchRef goToFavouriteActionsRef = new GoToFavouriteActionsFromSearchRef(bookingNavigator);
        // Arguments are positional, and the four callbacks share no type that the compiler would
        // check against a role, so their order here must match the AddressViewModel constructor's
        // parameter order.
        return new AddressViewModel(application1, addressAutoCompleteRepository, couponSource, paymentStatusSource, connectivitySource, configRepository, addressSearchDismissRef, goToOfferScreenFromSearchRef, goToCreateFavouriteRef, goToFavouriteActionsRef);
    }

    /**
     * Nine adapters each wrap the same bookingNavigator. They are built in the order search, map,
     * pickup, dropoff, via, confirm, time, cancel, back, but passed in the order search, dropoff,
     * via, confirm, time, back, map, cancel, pickup. The constructor's parameter positions, not
     * the build order, decide which adapter fills which role.
     */
    public static PreBookingActionsViewModel createMapViewModel(ViewModelModule viewModelModule, Application application, BookingNavigator bookingNavigator, CurrencySource currencySource, MapSettings mapSettings, PrebookingSource prebookingSource, PickupSource pickupSource, PaymentStatusSource paymentStatusSource, OfferRemoteSource offerRemoteSource, OfferSource offerSource, DropOffSource dropOffSource, MapSource mapSource, CurrencySource currencySource1, PriceSource priceSource, ConnectivitySource connectivitySource, RouteSource routeSource, ConfigRepository configRepository) {
        // The module is only null-checked here; a null module throws NullPointerException before
        // any adapter is built.
        Objects.requireNonNull(viewModelModule);
        tu.k_2.e(application, "application");
        final SearchNavigatorAdapter searchNavigatorAdapter = new SearchNavigatorAdapter(bookingNavigator);
        final MapNavigatorAdapter mapNavigatorAdapter = new MapNavigatorAdapter(bookingNavigator);
        final PickupNavigatorAdapter pickupNavigatorAdapter = new PickupNavigatorAdapter(bookingNavigator);
        final DropoffNavigatorAdapter dropoffNavigatorAdapter = new DropoffNavigatorAdapter(bookingNavigator);
        final ViaNavigatorAdapter viaNavigatorAdapter = new ViaNavigatorAdapter(bookingNavigator);
        final ConfirmNavigatorAdapter confirmNavigatorAdapter = new ConfirmNavigatorAdapter(bookingNavigator);
        final TimeNavigatorAdapter timeNavigatorAdapter = new TimeNavigatorAdapter(bookingNavigator);
        final CancelNavigatorAdapter cancelNavigatorAdapter = new CancelNavigatorAdapter(bookingNavigator);
        final BackNavigatorAdapter backNavigatorAdapter = new BackNavigatorAdapter(bookingNavigator);
        // currencySource goes in second position and currencySource1 in fourteenth. Both have type
        // CurrencySource, so swapping them still compiles but changes which source the view model
        // uses for each role.
        final PreBookingActionsViewModel preBookingActionsViewModel = new PreBookingActionsViewModel(
                application,
                currencySource,
                mapSettings,
                routeSource,
                offerRemoteSource,
                pickupSource,
                prebookingSource,
                offerSource,
                dropOffSource,
                priceSource,
                paymentStatusSource,
                connectivitySource,
                mapSource,
                currencySource1,
                searchNavigatorAdapter,
                dropoffNavigatorAdapter,
                viaNavigatorAdapter,
                confirmNavigatorAdapter,
                timeNavigatorAdapter,
                backNavigatorAdapter,
                mapNavigatorAdapter,
                cancelNavigatorAdapter,
                pickupNavigatorAdapter,
                configRepository
        );
        return preBookingActionsViewModel;
    }

    /**
     * The coupon-selected callback targets an OfferViewModelImpl resolved from the activity's
     * store and viewModelScope, while the coupons-dismissed callback targets bookingNavigator. ac
     * must be non-null, since getActivity is called on it without a check.
     */
    public static ProfileViewModel createProfileViewModel(ViewModelHost viewModelHost, Application application, AddressSource addressSource, BookingNavigator bookingNavigator, ConfigRepository configRepository, FormatterSource formatterSource, ModelSource modelSource, CurrencyCodeSource currencyCodeSource, CurrencySource currencySource, CurrencyFormatter currencyFormatter, ViewModelScope viewModelScope, ActivityHolder ac, LoyaltyConfig loyaltyConfig) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");

        // When no activity is held, getActivity gives null, the store stays null, and the resolver
        // receives null in its place together with viewModelScope.
        ComponentActivity activity = ac.getActivity();
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

        // The resolved value is cast to OfferViewModelImpl, so a resolver that yields any other
        // type throws ClassCastException here, before either callback is built.
        final OfferViewModelImpl offerViewModel = (OfferViewModelImpl) ((gu.m_2) m9.r2.v(new ProfileOfferViewModelResolver(viewModelStore, viewModelScope))).getValue();
        tu.k_2.d(offerViewModel, "viewModel");
        final CouponSelectedRef couponSelectedRef = new CouponSelectedRef(offerViewModel);
        final CouponsDismissedRef couponsDismissedRef = new CouponsDismissedRef(bookingNavigator);
        return new ProfileViewModel(application, addressSource, currencySource, currencyFormatter, currencyCodeSource, couponsDismissedRef, configRepository, formatterSource, modelSource, loyaltyConfig, couponSelectedRef);
    }

    /**
     * Returns a PairingCodeValidationViewModel whose retry, dismiss and success callbacks all wrap
     * the same SupportSource, so pairing outcomes go to that source rather than to a navigator.
     */
    public static PairingCodeValidationViewModel createSupportRepository(ScreenViewModelHost viewModelHost, Application application, PairingCodeValidator pairingCodeValidator, PairingRepository pairingRepository, Analytics analytics, ConfigRepository configRepository, SupportSource supportSource) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");
        final PairingRetryRef pairingRetryRef = new PairingRetryRef(supportSource);
        final PairingDismissRef pairingDismissRef = new PairingDismissRef(supportSource);
        final PairingSuccessRef pairingSuccessRef = new PairingSuccessRef(supportSource);
        return new PairingCodeValidationViewModel(application, pairingCodeValidator, pairingRepository, analytics, configRepository, pairingRetryRef, pairingDismissRef, pairingSuccessRef);
    }

    /**
     * Returns a ContactRepository with three call-related callbacks (call support, call driver and
     * call dismissed), each wrapping the one RideActionsHandler it is given.
     */
    public static ContactRepository createContactRepository(ViewModelHost viewModelHost, Application application, PaymentStatusSource paymentStatusSource, ConfigRepository configRepository, RideActionsHandler rideActionsHandler) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");
        final CallSupportRef callSupportRef = new CallSupportRef(rideActionsHandler);
        final CallDriverRef callDriverRef = new CallDriverRef(rideActionsHandler);
        final OnCallDismissedRef onCallDismissedRef = new OnCallDismissedRef(rideActionsHandler);
        return new ContactRepository(application, paymentStatusSource, configRepository, callSupportRef, callDriverRef, onCallDismissedRef);
    }

    /**
     * The address search factory routes everything to BookingNavigator, but this delivery variant
     * works differently. It sends the dismiss action and both favourite actions to
     * checkoutNavigator, and it sends a chosen address back into the given deliveryOrderViewModel
     * through DeliveryAddressSetAction.
     */
    public static DeliveryItemViewModel createDeliveryItemViewModel(ScreenViewModelHost viewModelHost, Application application, AddressAutoCompleteRepository addressAutoCompleteRepository, CouponSource couponSource, DeliveryItemSource deliveryItemSource, ConfigRepository configRepository, DeliveryOrderViewModelImpl deliveryOrderViewModel, CheckoutNavigator checkoutNavigator) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");
        // deliveryOrderViewModel goes through the same tu.k_2.e call as application, under its own
        // name, before it is wrapped in DeliveryAddressSetAction below.
        tu.k_2.e(deliveryOrderViewModel, "deliveryOrderViewModel");
        final DeliveryAddressDismissedAction deliveryAddressDismissedAction = new DeliveryAddressDismissedAction(checkoutNavigator);
        final DeliveryAddressSetAction deliveryAddressSetAction = new DeliveryAddressSetAction(deliveryOrderViewModel);
        final GoToCreateFavouriteNavigationAction goToCreateFavouriteNavigationAction = new GoToCreateFavouriteNavigationAction(checkoutNavigator);
        final GoToFavouriteActionsAlternateAction goToFavouriteActionsAlternateAction = new GoToFavouriteActionsAlternateAction(checkoutNavigator);
        // The set-address callback goes last and the dismissed callback fourth, following the
        // DeliveryItemViewModel constructor's positions rather than the build order above.
        // configRepository and deliveryItemSource sit between the favourite actions and the
        // set-address callback.
        return new DeliveryItemViewModel(application, addressAutoCompleteRepository, couponSource, deliveryAddressDismissedAction, goToCreateFavouriteNavigationAction, goToFavouriteActionsAlternateAction, configRepository, deliveryItemSource, deliveryAddressSetAction);
    }
}
