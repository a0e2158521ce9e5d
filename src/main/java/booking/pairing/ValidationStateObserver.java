/*
 * Recomputes an enabled flag into a MediatorLiveData whenever a Boolean source emits, choosing the
 * rule by variant. Variant 0 posts the PairingCodeValidationViewModel's idle flag. Variant 1
 * combines the emitted loading Boolean with the validity of the current search query. Any other
 * variant posts the BaseElnoViaViewModel's resolved button state. CodeValidityObserver's variant 1
 * applies the same rule, but takes the query from its emission and the loading flag from the view
 * model.
 */
package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import pairing.infoselection.PairingInfoSelectionViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.elnovia.BaseElnoViaViewModel;

import app.ui.util.StatusViewModel;

public final class ValidationStateObserver implements Observer {
    // Selects which of the merged observers onChanged() runs.
    public final int variant;
    public final MediatorLiveData mediator;
    public final Object viewModel;

    /**
     * Variant 0 needs a PairingCodeValidationViewModel, 1 a PairingInfoSelectionViewModel, and any
     * other a BaseElnoViaViewModel.
     */
    public ValidationStateObserver(MediatorLiveData mediatorLiveData, StatusViewModel statusViewModel, int i) {
        this.variant = i;
        this.mediator = mediatorLiveData;
        this.viewModel = statusViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.variant;
        // Starts false, so variant 1 posts false unless both of its conditions hold.
        boolean enabled = false;
        switch (i) {
            case 0: {
                MutableLiveData mutableLiveData = this.mediator;
                PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
                mutableLiveData.postValue(pairingCodeValidationViewModel.isIdle());
                return;
            }
            case 1: {
                MutableLiveData mutableLiveData = this.mediator;
                PairingInfoSelectionViewModel pairingInfoSelectionViewModel = (PairingInfoSelectionViewModel) this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingInfoSelectionViewModel, "this$0");
                // Enabled only if the current query passes the repository check and the emitted
                // Boolean is false. A valid query with false gives true; the same query with true
                // gives false. The emitted value is unboxed, so a null emission throws
                // NullPointerException. The query is whatever its LiveData holds at this moment.
                if (pairingInfoSelectionViewModel.getPairingInfoRepository().isValid((String) pairingInfoSelectionViewModel.getSearchQuery().getValue()) && !bool.booleanValue()) {
                    enabled = true;
                }
                mutableLiveData.postValue(Boolean.valueOf(enabled));
                return;
            }
            default: {
                MutableLiveData mutableLiveData = this.mediator;
                BaseElnoViaViewModel baseElnoViaViewModel = (BaseElnoViaViewModel) this.viewModel;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(baseElnoViaViewModel, "this$0");
                // Unlike variant 1, this branch does not use the emitted Boolean.
                mutableLiveData.postValue(baseElnoViaViewModel.resolveButtonState());
                return;
            }
        }
    }
}
