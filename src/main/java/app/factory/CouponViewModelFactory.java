/*
 * Builds the coupon screen, the custom cancellation reason screen, the pre-booking summary and the
 * loyalty repository objects. Each method null-checks its host and passes the application through
 * tu.k_2.e. It then wraps a navigator or handler in callbacks and calls the target constructor.
 * createLoyaltyViewModel also looks up a PreBookingActionsViewModel through the current activity's
 * ViewModelStore, so that an offer chosen on the summary is sent to it. No state is kept between
 * calls.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.navigation.bridge.AddressFromOfferDismissedRef;
import app.navigation.bridge.BookingConfirmationDismissedHandler;
import app.navigation.bridge.CloseCustomCancellationReasonRef;
import app.navigation.bridge.GoToCreateFavouriteRef;
import app.navigation.bridge.GoToOfferScreenFromAddressRef;
import app.navigation.bridge.OfferSelectedReference;
import app.navigation.bridge.PreBookingSummaryDismissedRef;
import app.navigation.bridge.PrebookingDismissRef;
import app.navigation.bridge.PrebookingViewModelResolver;
import app.navigation.bridge.ScreenViewModelHost;
import app.navigation.bridge.ViewModelHost;

import java.util.Objects;

import app.di2.ViewModelScope;

import app.addresssearch.AddressAutoCompleteRepository;

import addresspicker.CouponViewModel;

import app.cancellationreasons.DriverDetailsCustomCancellationReasonViewModel;

import app.prebooking.PreBookingSummaryViewModel;

import app.prebooking.PreBookingActionsViewModel;

import prebookingcancellation.LoyaltyRepository;

import rideactions.RideActionsHandler;

import paymentstatus.PaymentStatusSource;

import pairing.PairingCodeValidator;

import config.ConfigRepository;

import activityhost.ActivityHolder;

import navigation.BookingNavigator;

import coupons.CouponSource;

import connectivity.ConnectivitySource;

import loyalty.LoyaltySource;

import loyaltyconfig.LoyaltyConfig;

import pricing.LoyaltyRules;

import points.LoyaltyPointsSource;

import receipt.ReceiptSource;

import prebookingdata.PrebookingSource;

import map.MapSource;

import currency.CurrencyFormatter;

import currency.CurrencyCodeSource;

public final class CouponViewModelFactory implements fu.a_2 {
    /**
     * Takes the same parameters as the address search factory method, but builds different
     * callbacks: pre-booking dismiss, go-to-offer from the address screen, address-from-offer
     * dismissed, and create-favourite. All four wrap bookingNavigator.
     */
    public static CouponViewModel createCouponViewModel(ScreenViewModelHost viewModelHost, Application application1, AddressAutoCompleteRepository addressAutoCompleteRepository, CouponSource couponSource, PaymentStatusSource paymentStatusSource, ConnectivitySource connectivitySource, BookingNavigator bookingNavigator, ConfigRepository configRepository) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application1, "application");
        final PrebookingDismissRef prebookingDismissRef = new PrebookingDismissRef(bookingNavigator);
        final GoToOfferScreenFromAddressRef goToOfferScreenFromAddressRef = new GoToOfferScreenFromAddressRef(bookingNavigator);
        final AddressFromOfferDismissedRef addressFromOfferDismissedRef = new AddressFromOfferDismissedRef(bookingNavigator);
        final GoToCreateFavouriteRef goToCreateFavouriteRef = new GoToCreateFavouriteRef(bookingNavigator);
        // The four refs follow the connectivity and config dependencies in the order
        // CouponViewModel's constructor expects them; their types differ, so a misplaced ref fails
        // to compile.
        return new CouponViewModel(application1, addressAutoCompleteRepository, couponSource, paymentStatusSource, connectivitySource, configRepository, prebookingDismissRef, goToOfferScreenFromAddressRef, addressFromOfferDismissedRef, goToCreateFavouriteRef);
    }

    /**
     * Returns a DriverDetailsCustomCancellationReasonViewModel whose only callback, the one that
     * closes the screen, wraps rideActionsHandler.
     */
    public static DriverDetailsCustomCancellationReasonViewModel createCouponRepository(ViewModelHost viewModelHost, Application application, RideActionsHandler rideActionsHandler, PaymentStatusSource paymentStatusSource, PairingCodeValidator pairingCodeValidator, ConfigRepository configRepository) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");
        final CloseCustomCancellationReasonRef closeCustomCancellationReasonRef = new CloseCustomCancellationReasonRef(rideActionsHandler);
        return new DriverDetailsCustomCancellationReasonViewModel(application, closeCustomCancellationReasonRef, pairingCodeValidator, paymentStatusSource, configRepository);
    }

    /**
     * The summary sends a selected offer to the PreBookingActionsViewModel resolved below and
     * sends its dismissal to bookingNavigator. ac must be non-null, since getActivity is called on
     * it without a check.
     */
    public static PreBookingSummaryViewModel createLoyaltyViewModel(ScreenViewModelHost viewModelHost, Application application, ConfigRepository configRepository, LoyaltySource loyaltySource, LoyaltyConfig loyaltyConfig, LoyaltyRules loyaltyRules, LoyaltyPointsSource pointsSource, ReceiptSource receiptSource, PrebookingSource prebookingSource, MapSource mapSource, CurrencyFormatter currencyFormatter, CurrencyCodeSource currencyCodeSource, BookingNavigator bookingNavigator, ViewModelScope viewModelScope, ActivityHolder ac) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");

        ComponentActivity activity = ac.getActivity();
        // With no current activity the store is null, and PrebookingViewModelResolver receives
        // null together with viewModelScope.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

        // The result is cast to PreBookingActionsViewModel, so any other type from
        // PrebookingViewModelResolver throws ClassCastException before any callback is built.
        final PreBookingActionsViewModel viewModel = (PreBookingActionsViewModel) ((gu.m_2) m9.r2.v(new PrebookingViewModelResolver(viewModelStore, viewModelScope))).getValue();
        tu.k_2.d(viewModel, "viewModel");
        final OfferSelectedReference offerSelectedRef = new OfferSelectedReference(viewModel);
        final PreBookingSummaryDismissedRef preBookingSummaryDismissedRef = new PreBookingSummaryDismissedRef(bookingNavigator);

        return new PreBookingSummaryViewModel(application, configRepository, loyaltySource, loyaltyConfig, loyaltyRules, pointsSource, receiptSource, prebookingSource, mapSource, currencyFormatter, currencyCodeSource, offerSelectedRef, preBookingSummaryDismissedRef);
    }

    /**
     * Returns a LoyaltyRepository with a single callback, a BookingConfirmationDismissedHandler on
     * bookingNavigator.
     */
    public static LoyaltyRepository createLoyaltyRepository(ViewModelHost viewModelHost, Application application, BookingNavigator bookingNavigator, PairingCodeValidator pairingCodeValidator, ConfigRepository configRepository) {
        Objects.requireNonNull(viewModelHost);
        tu.k_2.e(application, "application");
        final BookingConfirmationDismissedHandler bookingConfirmationDismissedHandler = new BookingConfirmationDismissedHandler(bookingNavigator);
        return new LoyaltyRepository(application, bookingConfirmationDismissedHandler, pairingCodeValidator, configRepository);
    }
}
