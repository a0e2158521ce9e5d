/*
 * Builds the home, checkout, driver details, notes, pairing finalization, pre-booking confirmation
 * and tracking view models. Every method null-checks its host and passes the application through
 * tu.k_2.e. It then wraps navigators, handlers or sources in callback objects and hands them to a
 * view model constructor. Three methods (createCheckoutViewModel, createDeliveryViewModel and
 * createMenuViewModel) first look up another view model through the current activity's
 * ViewModelStore and a ViewModelScope, then wrap it, so a result produced on the new screen is
 * handed to that view model. The factory holds no state of its own.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.navigation.bridge.BookingViewModelResolver;
import app.navigation.bridge.DialogViewModelHost;
import app.navigation.bridge.DismissPaymentSelectorRef;
import app.navigation.bridge.DriverDetailsCallDriverRef;
import app.navigation.bridge.DriverDetailsCancelRideRef;
import app.navigation.bridge.DriverDetailsContactRef;
import app.navigation.bridge.DriverDetailsDismissedRef;
import app.navigation.bridge.GoToAddCreditCardAction;
import app.navigation.bridge.GoToAddCreditCardRef;
import app.navigation.bridge.GoToPrebookingEditRef;
import app.navigation.bridge.NotesDismissedAction;
import app.navigation.bridge.NotesOfferViewModelResolver;
import app.navigation.bridge.NotesSubmittedAction;
import app.navigation.bridge.PairingPaymentSelectedAction;
import app.navigation.bridge.PairingViewModelResolver;
import app.navigation.bridge.PaymentDismissedAction;
import app.navigation.bridge.PaymentSelectedAction;
import app.navigation.bridge.PrebookingConfirmationDismissedRef;
import app.navigation.bridge.PrebookingConfirmedRef;
import app.navigation.bridge.ScreenViewModelHost;
import app.navigation.bridge.TrackingCallDriverRef;
import app.navigation.bridge.TrackingCancelRideRef;
import app.navigation.bridge.TrackingShareRideRef;
import app.navigation.bridge.ViewModelHost;

import java.util.Objects;

import app.di2.ViewModelScope;

import remoteconfig.ConfigSource;

import pickup.DriversAroundMeViewModel;

import booking.BookingViewModel;

import paymentstatus.PaymentStatusSource;

import navigation.BookingNavigator;

import app.mvi.ActionHandler;

import config.ConfigRepository;

import location.LocationSource;

import connectivity.ConnectivitySource;

import session.SessionRepository;

import profile.ProfileSource;

import notifications.NotificationSource;

import settings.SettingsSource;

import features.FeatureSource;

import tracking.TrackingSource;

import preferences.BooleanSource;

import cart.CartSource;

import providers.ProviderSource;

import flow.FlowSource;

import navigation.CheckoutNavigator;

import activityhost.ActivityHolder;

import checkout.CheckoutViewModel;

import booking.delivery.DeliveryOrderViewModelImpl;

import app.elnovia.mappers.DriverDetailsViewModel;

import clock.ClockSource;

import mapsettings.MapSettings;

import rideactions.RideActionsHandler;

import driver.DriverRepository;

import ride.RideRepository;

import app.booking.notes.NotesViewModel;

import notesdata.NotesRepository;

import textinput.TextInputSource;

import pairing.PairingCodeValidator;

import offer.OfferViewModelImpl;

import pairingfinalization.PairingFinalizationViewModel;

import pairingflow.PairingViewModel;

import support.SupportSource;

import app.prebooking.PrebookingConfirmationViewModel;

import currency.CurrencySource;

import map.MapSource;

import pricing.PriceSource;

import elnovia.TrackingViewModel;

public final class CheckoutViewModelFactory implements fu.a_2 {
	/**
	 * Four navigator adapters are built inline in the argument list, all wrapping the same
	 * bookingNavigator. BookingNavigatorAdapter goes in third position, while the pre-booking,
	 * delivery and profile adapters sit between featureSource and actionHandler. Only the
	 * constructor's positions tell the adapters' roles apart.
	 */
	public static BookingViewModel createHomeViewModel(ViewModelModule viewModelModule, Application application1, ConfigSource configSource, DriversAroundMeViewModel driversAroundMeViewModel, LocationSource locationSource, PaymentStatusSource paymentStatusSource, ConnectivitySource connectivitySource, SessionRepository sessionRepository, ProfileSource profileSource, NotificationSource notificationSource, SettingsSource settingsSource, FeatureSource featureSource, BookingNavigator bookingNavigator, ActionHandler actionHandler, TrackingSource trackingSource, ConfigRepository configRepository) {
		// A null module throws NullPointerException before the view model or any adapter is
		// constructed.
		Objects.requireNonNull(viewModelModule);
		tu.k_2.e(application1, "application");
		BookingViewModel bookingViewModel = new BookingViewModel(
				application1,
				configSource,
				new BookingNavigatorAdapter(bookingNavigator),
				driversAroundMeViewModel,
				locationSource,
				paymentStatusSource,
				connectivitySource,
				sessionRepository,
				profileSource,
				notificationSource,
				settingsSource,
				featureSource,
				new PreBookingNavigatorAdapter(bookingNavigator),
				new DeliveryNavigatorAdapter(bookingNavigator),
				new ProfileNavigatorAdapter(bookingNavigator),
				actionHandler,
				trackingSource,
				configRepository);
		return bookingViewModel;
	}

	/**
	 * Payment selection goes to the DeliveryOrderViewModelImpl resolved below, while dismissal and
	 * the add-card step go to checkoutNavigator. ac must be non-null, because getActivity is
	 * called on it without a check.
	 */
	public static CheckoutViewModel createCheckoutViewModel(ViewModelHost viewModelHost, Application application, ConfigRepository configRepository, CartSource cartSource, ProviderSource providerSource, FlowSource flowSource, CheckoutNavigator checkoutNavigator, ViewModelScope viewModelScope, ActivityHolder ac, BooleanSource booleanSource) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");

		// Shares the view model kept in the current activity's store, if there is one
		ComponentActivity activity = ac.getActivity();
		// With no current activity the store is null, and BookingViewModelResolver then receives
		// null together with viewModelScope.
		ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

		// The result is cast to DeliveryOrderViewModelImpl, so any other type from the resolver
		// throws ClassCastException before any action is built.
		final DeliveryOrderViewModelImpl viewModel = (DeliveryOrderViewModelImpl) ((gu.m_2) m9.r2.v(new BookingViewModelResolver(viewModelStore, viewModelScope))).getValue();
		tu.k_2.d(viewModel, "viewModel");
		PaymentSelectedAction paymentSelectedAction = new PaymentSelectedAction(viewModel);

		PaymentDismissedAction paymentDismissedAction = new PaymentDismissedAction(checkoutNavigator);
		GoToAddCreditCardAction goToAddCreditCardAction = new GoToAddCreditCardAction(checkoutNavigator);

		return new CheckoutViewModel(application, configRepository,
				cartSource,
				providerSource,
				flowSource,
				paymentSelectedAction,
				paymentDismissedAction,
				goToAddCreditCardAction,
				booleanSource);
	}

	/**
	 * Returns a DriverDetailsViewModel whose call, cancel, contact and dismiss callbacks all wrap
	 * one RideActionsHandler. clockSource and clockSource1 share a type, so only their order in
	 * the constructor call decides which role each one fills.
	 */
	public static DriverDetailsViewModel createCartViewModel(ScreenViewModelHost viewModelHost, Application application, ClockSource clockSource, ClockSource clockSource1, MapSettings mapSettings, RideActionsHandler rideActionsHandler, ConfigRepository configRepository, DriverRepository driverRepository, RideRepository rideRepository) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		final DriverDetailsCallDriverRef callDriverRef = new DriverDetailsCallDriverRef(rideActionsHandler);
		final DriverDetailsCancelRideRef cancelRideRef = new DriverDetailsCancelRideRef(rideActionsHandler);
		final DriverDetailsContactRef contactRef = new DriverDetailsContactRef(rideActionsHandler);
		final DriverDetailsDismissedRef dismissedRef = new DriverDetailsDismissedRef(rideActionsHandler);
		// dismissedRef comes before configRepository and contactRef comes last, following the
		// constructor's positions rather than the order in which the refs are built above.
		return new DriverDetailsViewModel(application, clockSource, clockSource1, mapSettings, driverRepository, rideRepository, callDriverRef, cancelRideRef, dismissedRef, configRepository, contactRef);
	}

	/**
	 * Takes a DialogViewModelHost rather than a screen host and returns a NotesViewModel.
	 * Submitted notes go to an OfferViewModelImpl resolved through NotesOfferViewModelResolver,
	 * while dismissal goes to bookingNavigator.
	 */
	public static NotesViewModel createDeliveryViewModel(DialogViewModelHost dialogViewModelHost, Application application, NotesRepository notesRepository, TextInputSource textInputSource, PairingCodeValidator pairingCodeValidator, ConfigRepository configRepository, BookingNavigator bookingNavigator, ViewModelScope viewModelScope, ActivityHolder ac) {
		Objects.requireNonNull(dialogViewModelHost);
		tu.k_2.e(application, "application");
		ComponentActivity activity = ac.getActivity();
		// A missing activity leaves the store null, and the resolver then gets null for it
		// alongside viewModelScope.
		ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

		// The cast to OfferViewModelImpl throws ClassCastException if the resolver yields another
		// type, before either notes action exists.
		final OfferViewModelImpl offerViewModel = (OfferViewModelImpl) ((gu.m_2) m9.r2.v(new NotesOfferViewModelResolver(viewModelStore, viewModelScope))).getValue();
		tu.k_2.d(offerViewModel, "viewModel");
		final NotesSubmittedAction notesSubmittedAction = new NotesSubmittedAction(offerViewModel);
		final NotesDismissedAction notesDismissedAction = new NotesDismissedAction(bookingNavigator);

		return new NotesViewModel(application, notesRepository, textInputSource, pairingCodeValidator, configRepository, notesSubmittedAction, notesDismissedAction);
	}

	/**
	 * Returns a PairingFinalizationViewModel built from the same cart, provider, flow and boolean
	 * sources as createCheckoutViewModel. Here, though, payment selection goes to a resolved
	 * PairingViewModel, and dismissal and the add-card step go to supportSource instead of a
	 * navigator.
	 */
	public static PairingFinalizationViewModel createMenuViewModel(ViewModelHost viewModelHost, Application application, ConfigRepository configRepository, CartSource cartSource, ProviderSource providerSource, FlowSource flowSource, SupportSource supportSource, ViewModelScope viewModelScope, ActivityHolder ac, BooleanSource booleanSource) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		ComponentActivity activity = ac.getActivity();
		ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

		// The result is cast to PairingViewModel, and another type from PairingViewModelResolver
		// throws ClassCastException here.
		final PairingViewModel viewModel = (PairingViewModel) ((gu.m_2) m9.r2.v(new PairingViewModelResolver(viewModelStore, viewModelScope))).getValue();
		tu.k_2.d(viewModel, "viewModel");
		final PairingPaymentSelectedAction paymentSelectedAction = new PairingPaymentSelectedAction(viewModel);
		final DismissPaymentSelectorRef dismissPaymentSelectorRef = new DismissPaymentSelectorRef(supportSource);
		final GoToAddCreditCardRef goToAddCreditCardRef = new GoToAddCreditCardRef(supportSource);

		return new PairingFinalizationViewModel(application, configRepository, cartSource, providerSource, flowSource, paymentSelectedAction, dismissPaymentSelectorRef, goToAddCreditCardRef, booleanSource);
	}

	/**
	 * Returns a PrebookingConfirmationViewModel whose confirm, dismiss and edit callbacks all wrap
	 * bookingNavigator. The two CurrencySource parameters are forwarded in the order they arrive,
	 * so callers must supply them in the constructor's order.
	 */
	public static PrebookingConfirmationViewModel createOrderViewModel(ScreenViewModelHost viewModelHost, Application application, BookingNavigator bookingNavigator, CurrencySource currencySource, CurrencySource currencySource1, MapSource mapSource, PaymentStatusSource paymentStatusSource, ConnectivitySource connectivitySource, ConfigRepository configRepository, PriceSource priceSource) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		final PrebookingConfirmedRef prebookingConfirmedRef = new PrebookingConfirmedRef(bookingNavigator);
		final PrebookingConfirmationDismissedRef prebookingConfirmationDismissedRef = new PrebookingConfirmationDismissedRef(bookingNavigator);
		final GoToPrebookingEditRef goToPrebookingEditRef = new GoToPrebookingEditRef(bookingNavigator);
		// paymentStatusSource and priceSource move behind the three refs, and configRepository
		// goes last, matching the constructor's positions rather than the parameter order.
		return new PrebookingConfirmationViewModel(application, currencySource, currencySource1, mapSource, connectivitySource, prebookingConfirmedRef, prebookingConfirmationDismissedRef, goToPrebookingEditRef, paymentStatusSource, priceSource, configRepository);
	}

	/**
	 * Returns a TrackingViewModel with call-driver, cancel-ride and share-ride callbacks, all on
	 * one RideActionsHandler.
	 */
	public static TrackingViewModel createTrackingViewModel(ScreenViewModelHost viewModelHost, Application application, ClockSource clockSource, ClockSource clockSource1, MapSettings mapSettings, RideActionsHandler rideActionsHandler, CurrencySource currencySource, CurrencySource currencySource1, MapSource mapSource, ConfigRepository configRepository, PriceSource priceSource) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		final TrackingCallDriverRef callDriverRef = new TrackingCallDriverRef(rideActionsHandler);
		final TrackingCancelRideRef cancelRideRef = new TrackingCancelRideRef(rideActionsHandler);
		final TrackingShareRideRef shareRideRef = new TrackingShareRideRef(rideActionsHandler);
		// priceSource arrives last but is passed ahead of the currency sources. The two clock
		// parameters and the two currency parameters each share a type, so argument order alone
		// decides their roles.
		return new TrackingViewModel(application, clockSource, clockSource1, mapSettings, callDriverRef, cancelRideRef, shareRideRef, priceSource, currencySource, currencySource1, mapSource, configRepository);
	}
}
