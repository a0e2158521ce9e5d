/*
 * Recomputes a Boolean into a MediatorLiveData whenever a source emits. Variant 0 posts the
 * PairingCodeValidationViewModel's submit state. Any other variant posts whether the
 * BaseElnoViaViewModel's button is busy or unavailable. The emitted LoadingState or Boolean serves
 * only as a trigger and is never compared.
 */
package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.elnovia.BaseElnoViaViewModel;

import app.ui.util.LoadingState;
import app.ui.util.StatusViewModel;

public final class LoadingStateObserver implements Observer {
    // Selects which of the merged observers onChanged() runs.
    public final int variant;
    public final MediatorLiveData mediator;
    /**
     * Cast to PairingCodeValidationViewModel or BaseElnoViaViewModel depending on the variant,
     * only when a value arrives.
     */
    public final Object viewModel;

    /**
     * Variant 0 needs a PairingCodeValidationViewModel. Any other needs a
     * BaseElnoViaViewModel.
     */
    public LoadingStateObserver(MediatorLiveData mediatorLiveData, StatusViewModel statusViewModel, int i) {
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
                mutableLiveData.postValue(pairingCodeValidationViewModel.getSubmitState());
                return;
            }
            default: {
                MutableLiveData mutableLiveData = this.mediator;
                BaseElnoViaViewModel baseElnoViaViewModel = (BaseElnoViaViewModel) this.viewModel;
                // The emitted state is ignored; the check below reads the button state's current
                // value instead.
                LoadingState loadingState = (LoadingState) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(baseElnoViaViewModel, "this$0");
                // Posts true when the current button state is LOADING or DISABLED. Every other
                // value, and null, gives false; for example LOADING gives true.
                mutableLiveData.postValue(baseElnoViaViewModel.getButtonState().getValue() == LoadingState.LOADING || baseElnoViaViewModel.getButtonState().getValue() == LoadingState.DISABLED);
                return;
            }
        }
    }
}
