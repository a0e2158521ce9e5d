/*
 * Recomputes a derived UI flag whenever a source LiveData emits and posts it into the
 * MediatorLiveData the observer was built with. The emitted Boolean is not used. The new value is
 * always read back from the view model, so the result reflects that model's whole current state
 * rather than only the source that changed. Variant 0 posts the PairingCodeValidationViewModel's
 * idle flag, and any other variant posts the BaseElnoViaViewModel's resolved button state.
 */
package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.elnovia.BaseElnoViaViewModel;

import app.ui.util.StatusViewModel;

public final class ButtonStateObserver implements Observer {
    // Selects which of the merged observers onChanged() runs.
    public final int variant;
    /**
     * Receives the recomputed value; the emitted value never reaches it directly.
     */
    public final MediatorLiveData mediator;
    public final Object viewModel;

    /**
     * The view model is stored untyped and cast in onChanged(). Variant 0 needs a
     * PairingCodeValidationViewModel, any other needs a BaseElnoViaViewModel.
     */
    public ButtonStateObserver(MediatorLiveData mediatorLiveData, StatusViewModel statusViewModel, int i) {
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
                // postValue hands the value to the main thread; if several sources emit before it
                // is delivered, only the last value reaches observers.
                mutableLiveData.postValue(pairingCodeValidationViewModel.isIdle());
                return;
            }
            default: {
                MutableLiveData mutableLiveData = this.mediator;
                BaseElnoViaViewModel baseElnoViaViewModel = (BaseElnoViaViewModel) this.viewModel;
                // Each branch casts the view model itself, so a view model of the wrong type fails
                // only at the first emission.
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(baseElnoViaViewModel, "this$0");
                mutableLiveData.postValue(baseElnoViaViewModel.resolveButtonState());
                return;
            }
        }
    }
}
