/*
 * Static provider for the trip view model. tripCallbacks reaches the view model only through two
 * wrappers, one for dismissing the add-payment step and one for refreshing payment methods. The
 * other dependencies pass through in parameter order.
 */
package di.modules;

import android.app.Application;

import app.callbacks.AddPaymentDismissedRef;
import app.callbacks.RefreshPaymentMethodsRef;

import app.locale.CountryListSource;

import app.payment.confirm.PaymentConfirmer;

import injection.ModuleInstance;

import trip.TripViewModel;

import fu.a_2;

import tripcallbacks.TripCallbacks;

import config.ConfigRepository;

import calculation.FareCalculator;

import tripdata.TripRepository;

import tripsource.TripSource;

import tracking.TripTracker;

import tripconfig.TripConfig;

import java.util.Objects;

public final class TripModule implements a_2 {
    /**
     * Parameters are forwarded by position, whatever their names. For example, the TripTracker
     * named timeFormat goes in as the fifth constructor argument.
     */
    public static TripViewModel provideTrip(ModuleInstance module, Application application, TripRepository repository, TripSource tripSource, PaymentConfirmer paymentConfirm, TripTracker timeFormat, CountryListSource configRepository, FareCalculator checkPermission, TripConfig requestSender, ConfigRepository stringFormat, TripCallbacks tripCallbacks) {
        // A null module throws NullPointerException before either wrapper is built.
        Objects.requireNonNull(module);
        // Both wrappers share the one tripCallbacks instance.
        AddPaymentDismissedRef addPaymentDismissed = new AddPaymentDismissedRef(tripCallbacks);
        RefreshPaymentMethodsRef refreshPaymentMethods = new RefreshPaymentMethodsRef(tripCallbacks);
        return new TripViewModel(application, repository, tripSource, paymentConfirm, timeFormat, configRepository, checkPermission, requestSender, stringFormat, addPaymentDismissed, refreshPaymentMethods);
    }
}
