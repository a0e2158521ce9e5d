/*
 * Each emission from a source makes the observer recompute a value from its view model and post it
 * into the mediator. Variant 0 posts the PairingCodeValidationViewModel's resend flag. Any other
 * variant reacts to a BookingModel change by posting the DriverDetailsViewModel's available
 * payment methods. Neither the emitted Boolean nor the BookingModel is read.
 */
package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.booking.BookingModel;

import app.elnovia.mappers.DriverDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.StatusViewModel;

public final class CodeStatusObserver implements Observer {
    // Selects which of the merged observers onChanged() runs.
    public final int variant;
    public final MediatorLiveData mediator;
    /**
     * Must be a PairingCodeValidationViewModel for variant 0 and a DriverDetailsViewModel
     * otherwise, or the cast in onChanged() throws.
     */
    public final Object viewModel;

    public CodeStatusObserver(MediatorLiveData mediatorLiveData, StatusViewModel statusViewModel, int i) {
        this.variant = i;
        this.mediator = mediatorLiveData;
        this.viewModel = statusViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0: {
                MutableLiveData mutableLiveData = this.mediator;
                PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
                mutableLiveData.postValue(pairingCodeValidationViewModel.canResendCode());
                return;
            }
            default: {
                MutableLiveData mutableLiveData = this.mediator;
                DriverDetailsViewModel driverDetailsViewModel = (DriverDetailsViewModel) this.viewModel;
                // A null BookingModel still triggers a recompute, since the value is cast but
                // never dereferenced.
                BookingModel bookingModel = (BookingModel) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(driverDetailsViewModel, "this$0");
                // Queued to the main thread; a quicker second emission replaces this value before
                // it is delivered.
                mutableLiveData.postValue(driverDetailsViewModel.getAvailablePaymentMethods());
                return;
            }
        }
    }
}
