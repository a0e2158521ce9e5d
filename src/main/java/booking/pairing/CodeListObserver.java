/*
 * Forwards a recomputed value into a MediatorLiveData each time a source emits, picking the
 * computation by variant. Variant 0 posts whether the PairingCodeValidationViewModel can resend a
 * code. Any other variant posts the DriverDetailsViewModel's available payment methods. The
 * emitted value itself is not read, so the posted result depends only on the view model's state at
 * that moment.
 */
package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.elnovia.mappers.DriverDetailsViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.StatusViewModel;

public final class CodeListObserver implements Observer {
    // Selects which of the merged observers onChanged() runs.
    public final int variant;
    public final MediatorLiveData mediator;
    /**
     * Stored untyped and cast per variant. The constructor accepts any StatusViewModel, so a view
     * model that does not match the variant surfaces as a ClassCastException on the first
     * emission.
     */
    public final Object viewModel;

    public CodeListObserver(MediatorLiveData mediatorLiveData, StatusViewModel statusViewModel, int i) {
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
                // The list acts only as a trigger; any change to it makes the payment methods be
                // read again.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(driverDetailsViewModel, "this$0");
                // Posted asynchronously, so observers of the mediator see the new value on the
                // main thread after this returns.
                mutableLiveData.postValue(driverDetailsViewModel.getAvailablePaymentMethods());
                return;
            }
        }
    }
}
