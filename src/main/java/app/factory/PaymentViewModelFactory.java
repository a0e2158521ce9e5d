/*
 * Builds the delivery order, cancellation reason list, pre-booking date and time picker, offer
 * details, pre-booking cancellation and survey view models, plus an event logger. Most methods
 * null-check a host, pass the application through tu.k_2.e, wrap navigators or handlers in
 * callback objects and call a constructor. createReceiptViewModel and createRefundViewModel also
 * resolve a view model through the current activity's ViewModelStore, so that a chosen date or a
 * submitted result flows back into it.
 */
package app.factory;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.navigation.bridge.AddressFormViewModelInitializer;
import app.navigation.bridge.BookingConfirmationDismissedRef;
import app.navigation.bridge.CloseCancellationReasonsRef;
import app.navigation.bridge.DialogViewModelHost;
import app.navigation.bridge.CaltaRixDismissedRef;
import app.navigation.bridge.CaltaRixSubmittedAction;
import app.navigation.bridge.CaltaRixSubmittedRef;
import app.navigation.bridge.GoToDatePickerRef;
import app.navigation.bridge.GoToDriverDetailsCustomCancellationReasonRef;
import app.navigation.bridge.GoToPrebookingConfirmationCustomCancellationRef;
import app.navigation.bridge.GoToTimePickerAction;
import app.navigation.bridge.GoToTimePickerRef;
import app.navigation.bridge.OfferDetailsViewModelResolver;
import app.navigation.bridge.OnDateDismissedRef;
import app.navigation.bridge.OnDateSelectedRef;
import app.navigation.bridge.RatingDismissRef;
import app.navigation.bridge.RatingPromptRef;
import app.navigation.bridge.RatingSubmitRef;
import app.navigation.bridge.ScreenViewModelHost;
import app.navigation.bridge.ViewModelHost;

import java.util.Objects;

import app.di2.ViewModelScope;

import ixmelix.FetchOfferUseCase;

import offerdata.OfferSource;

import pricingdata.PricingSource;

import pricing.PriceSource;

import tax.TaxSource;

import preferences.BooleanSource;

import providers.ProviderSource;

import app.delivery.SaveDeliveryInfoUseCase;

import deliverydetails.DeliveryDetailsSource;

import promo.PromoSource;

import receipt.ReceiptSource;

import map.MapSource;

import currency.CurrencySource;

import booking.delivery.DeliveryOrderViewModelImpl;

import app.cancellationreasons.DriverDetailsCancellationReasonListViewModel;

import cancellationreasons.CancellationReasonSource;

import paymentstatus.PaymentStatusSource;

import app.prebooking.PreBookDateTimePickerViewModel;

import app.prebooking.PreBookingActionsViewModel;

import dates.DateRangeSource;

import timeslots.TimeSlotSource;

import prebookingcancellation.PrebookingCancellationViewModel;

import survey.SurveyViewModel;

import offerdetails.OfferDetailsViewModel;

import offerdetailsdata.OfferDetailsSource;

import pickup.PickupSource;

import rating.RatingSource;

import offer.OfferViewModelImpl;

import diagnostics.LoggerSource;

import logging.EventLogger;

import logging.EventLoggerImpl;

import clock.ClockSource;

import bookingdata.BookingRepository;

import validation.RatingValidator;

import app.rating2.RatingPromptRepository;

import suspend.storage.ReadWriteStorage;

import suspend.storage.FlagStorage;

import rideactions.RideActionsHandler;

import config.ConfigRepository;

import navigation.BookingNavigator;

import navigation.CheckoutNavigator;

import activityhost.ActivityHolder;

public final class PaymentViewModelFactory implements fu.a_2 {
	/**
	 * Seven adapters each wrap the same checkoutNavigator. They are passed in the order receipt,
	 * refund, tip, survey, gift, loyalty, coupon, which swaps the last two relative to the build
	 * order, so the constructor's positions decide each adapter's role.
	 */
	public static DeliveryOrderViewModelImpl createPaymentViewModel(ViewModelModule viewModelModule, Application application, FetchOfferUseCase fetchOfferUseCase, OfferSource offerSource, PricingSource pricingSource, PriceSource priceSource, TaxSource taxSource, BooleanSource booleanSource, ProviderSource providerSource, SaveDeliveryInfoUseCase saveDeliveryInfoUseCase, DeliveryDetailsSource deliveryDetailsSource, PromoSource promoSource, ReceiptSource receiptSource, ConfigRepository configRepository, MapSource mapSource, CheckoutNavigator checkoutNavigator, CurrencySource currencySource) {
		Objects.requireNonNull(viewModelModule);
		tu.k_2.e(application, "application");
		ReceiptNavigatorAdapter receiptNavigatorAdapter = new ReceiptNavigatorAdapter(checkoutNavigator);
		RefundNavigatorAdapter refundNavigatorAdapter = new RefundNavigatorAdapter(checkoutNavigator);
		TipNavigatorAdapter tipNavigatorAdapter = new TipNavigatorAdapter(checkoutNavigator);
		SurveyNavigatorAdapter surveyNavigatorAdapter = new SurveyNavigatorAdapter(checkoutNavigator);
		GiftNavigatorAdapter giftNavigatorAdapter = new GiftNavigatorAdapter(checkoutNavigator);
		CouponNavigatorAdapter couponNavigatorAdapter = new CouponNavigatorAdapter(checkoutNavigator);
		LoyaltyNavigatorAdapter loyaltyNavigatorAdapter = new LoyaltyNavigatorAdapter(checkoutNavigator);
		// booleanSource is the eighth parameter but the twelfth constructor argument, and
		// currencySource moves from last parameter to just before the adapters.
		DeliveryOrderViewModelImpl deliveryOrderViewModelImpl = new DeliveryOrderViewModelImpl(application,
				fetchOfferUseCase,
				offerSource,
				pricingSource,
				priceSource,
				taxSource,
				providerSource,
				saveDeliveryInfoUseCase,
				deliveryDetailsSource,
				promoSource,
				receiptSource,
				booleanSource,
				configRepository,
				mapSource,
				currencySource,
				receiptNavigatorAdapter,
				refundNavigatorAdapter,
				tipNavigatorAdapter,
				surveyNavigatorAdapter,
				giftNavigatorAdapter,
				loyaltyNavigatorAdapter,
				couponNavigatorAdapter);
		return deliveryOrderViewModelImpl;
	}

	/**
	 * Returns a DriverDetailsCancellationReasonListViewModel. Closing the list and moving to the
	 * custom-reason screen both go through rideActionsHandler, while the reasons themselves come
	 * from cancellationReasonSource.
	 */
	public static DriverDetailsCancellationReasonListViewModel createPaymentGateway(ViewModelHost viewModelHost, Application application, RideActionsHandler rideActionsHandler, PaymentStatusSource paymentStatusSource, CancellationReasonSource cancellationReasonSource, ConfigRepository configRepository) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		final CloseCancellationReasonsRef closeCancellationReasonsRef = new CloseCancellationReasonsRef(rideActionsHandler);
		final GoToDriverDetailsCustomCancellationReasonRef goToDriverDetailsCustomCancellationReasonRef = new GoToDriverDetailsCustomCancellationReasonRef(rideActionsHandler);
		return new DriverDetailsCancellationReasonListViewModel(application, closeCancellationReasonsRef, cancellationReasonSource, goToDriverDetailsCustomCancellationReasonRef, paymentStatusSource, configRepository);
	}

	/**
	 * Returns a PreBookDateTimePickerViewModel. Opening the date and time pickers and dismissing
	 * go to bookingNavigator, while a selected date goes to the PreBookingActionsViewModel
	 * obtained through AddressFormViewModelInitializer. ac must be non-null.
	 */
	public static PreBookDateTimePickerViewModel createReceiptViewModel(ScreenViewModelHost viewModelHost, Application application, CurrencySource currencySource, CurrencySource currencySource1, BookingNavigator bookingNavigator, ReceiptSource receiptSource, DateRangeSource dateRangeSource, TimeSlotSource timeSlotSource, ConfigRepository configRepository, ViewModelScope viewModelScope, ActivityHolder ac) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");

		ComponentActivity activity = ac.getActivity();
		// A missing activity leaves the store null, and the initializer then receives null
		// alongside viewModelScope.
		ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

		final gu.g_2 lazyViewModel = m9.r2.v(new AddressFormViewModelInitializer(viewModelStore, viewModelScope));
		final GoToDatePickerRef goToDatePickerRef = new GoToDatePickerRef(bookingNavigator);
		final GoToTimePickerRef goToTimePickerRef = new GoToTimePickerRef(bookingNavigator);
		// getValue is read only after both picker refs are built. The cast to
		// PreBookingActionsViewModel throws ClassCastException for any other type, before the date
		// callbacks exist.
		final PreBookingActionsViewModel viewModel = (PreBookingActionsViewModel) ((gu.m_2) lazyViewModel).getValue();
		tu.k_2.d(viewModel, "viewModel");
		final OnDateSelectedRef onDateSelectedRef = new OnDateSelectedRef(viewModel);
		final OnDateDismissedRef onDateDismissedRef = new OnDateDismissedRef(bookingNavigator);
		return new PreBookDateTimePickerViewModel(application,
				currencySource,
				currencySource1,
				goToDatePickerRef,
				goToTimePickerRef,
				receiptSource,
				dateRangeSource,
				timeSlotSource,
				configRepository,
				onDateSelectedRef,
				onDateDismissedRef);
	}

	/**
	 * Objects.requireNonNull throws NullPointerException for a null loggerSource, and each
	 * successful call returns a new EventLoggerImpl.
	 */
	public static EventLogger createEventLogger(LoggerSource loggerSource) {
		Objects.requireNonNull(loggerSource);
		return new EventLoggerImpl();
	}

	/**
	 * Returns an OfferDetailsViewModel. The time-picker and dismiss callbacks wrap
	 * bookingNavigator, and the two submit callbacks each wrap a value read from the same
	 * OfferDetailsViewModelResolver holder.
	 */
	public static OfferDetailsViewModel createRefundViewModel(DialogViewModelHost dialogViewModelHost, Application application, CurrencySource currencySource, OfferDetailsSource offerDetailsSource, PickupSource pickupSource, ReceiptSource receiptSource, RatingSource ratingSource, FlagStorage flagStorage, ConfigRepository configRepository, BookingNavigator bookingNavigator, ViewModelScope viewModelScope, ActivityHolder ac) {
		Objects.requireNonNull(dialogViewModelHost);
		tu.k_2.e(application, "application");

		ComponentActivity activity = ac.getActivity();
		ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();

		final gu.g_2 viewModel = m9.r2.v(new OfferDetailsViewModelResolver(viewModelStore, viewModelScope));
		final GoToTimePickerAction goToTimePickerAction = new GoToTimePickerAction(bookingNavigator);
		final gu.m_2 lazyViewModel = (gu.m_2) viewModel;
		// getValue is read once for each submit callback, and each read is cast on its own. A
		// holder yielding a type other than OfferViewModelImpl fails at this first cast, before
		// either submit callback is built.
		final OfferViewModelImpl offerViewModel = (OfferViewModelImpl) lazyViewModel.getValue();
		tu.k_2.d(offerViewModel, "viewModel");
		final CaltaRixSubmittedAction caltaRixSubmittedAction = new CaltaRixSubmittedAction(offerViewModel);
		final OfferViewModelImpl offerViewModel1 = (OfferViewModelImpl) lazyViewModel.getValue();
		tu.k_2.d(offerViewModel1, "viewModel");
		final CaltaRixSubmittedRef caltaRixSubmittedRef = new CaltaRixSubmittedRef(offerViewModel1);
		final CaltaRixDismissedRef caltaRixDismissedRef = new CaltaRixDismissedRef(bookingNavigator);
		return new OfferDetailsViewModel(application, currencySource, offerDetailsSource, ratingSource, receiptSource, pickupSource, flagStorage, goToTimePickerAction, caltaRixSubmittedAction, caltaRixSubmittedRef, caltaRixDismissedRef, configRepository);
	}

	/**
	 * Returns a PrebookingCancellationViewModel whose dismiss and go-to-custom-cancellation
	 * callbacks both wrap bookingNavigator.
	 */
	public static PrebookingCancellationViewModel createTipViewModel(ViewModelHost viewModelHost, Application application, BookingNavigator bookingNavigator, CancellationReasonSource cancellationReasonSource, ConfigRepository configRepository) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		final BookingConfirmationDismissedRef bookingConfirmationDismissedRef = new BookingConfirmationDismissedRef(bookingNavigator);
		final GoToPrebookingConfirmationCustomCancellationRef goToPrebookingConfirmationCustomCancellationRef = new GoToPrebookingConfirmationCustomCancellationRef(bookingNavigator);
		return new PrebookingCancellationViewModel(application, bookingConfirmationDismissedRef, goToPrebookingConfirmationCustomCancellationRef, cancellationReasonSource, configRepository);
	}

	/**
	 * Returns a SurveyViewModel with prompt, dismiss and submit callbacks, all on one
	 * RideActionsHandler.
	 */
	public static SurveyViewModel createSurveyViewModel(ScreenViewModelHost viewModelHost, Application application, ClockSource timeSource, BookingRepository bookingRepository, RatingValidator confirmationTonesValidator, ConfigRepository configRepository, RatingPromptRepository bookingConfirmationSource, ReadWriteStorage storage, RideActionsHandler rideActionsHandler) {
		Objects.requireNonNull(viewModelHost);
		tu.k_2.e(application, "application");
		final RatingPromptRef ratingPromptRef = new RatingPromptRef(rideActionsHandler);
		final RatingDismissRef ratingDismissRef = new RatingDismissRef(rideActionsHandler);
		final RatingSubmitRef ratingSubmitRef = new RatingSubmitRef(rideActionsHandler);
		// timeSource follows application in the parameter list but is passed ninth, just before
		// configRepository. bookingConfirmationSource is passed fourth, after the validator.
		return new SurveyViewModel(application, bookingRepository, confirmationTonesValidator, bookingConfirmationSource, storage, ratingPromptRef, ratingDismissRef, ratingSubmitRef, timeSource, configRepository);
	}
}
