package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import pairing.infoselection.PairingInfoSelectionViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.StatusViewModel;

/**
 * Posts a submit state or a search-enabled flag to a MediatorLiveData when a text source changes.
 */
public final class CodeValidityObserver implements Observer {
    // Selects which of the merged observers onChanged() runs.
    public final int variant;
    public final MediatorLiveData mediator;
    public final Object viewModel;

    /**
     * Variant 0 casts to PairingCodeValidationViewModel, and any other variant casts to
     * PairingInfoSelectionViewModel.
     */
    public CodeValidityObserver(MediatorLiveData mediatorLiveData, StatusViewModel statusViewModel, int i) {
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
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
                // The string is unused; the submit state is recomputed from the view model.
                mutableLiveData.postValue(pairingCodeValidationViewModel.getSubmitState());
                return;
            }
            default: {
                MutableLiveData mutableLiveData = this.mediator;
                PairingInfoSelectionViewModel pairingInfoSelectionViewModel = (PairingInfoSelectionViewModel) this.viewModel;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pairingInfoSelectionViewModel, "this$0");
                // Uses the emitted string rather than re-reading the query, so the check sees the
                // new text. The result is true only if that text is valid and loading holds
                // FALSE; a null loading gives false.
                mutableLiveData.postValue(Boolean.valueOf(pairingInfoSelectionViewModel.getPairingInfoRepository().isValid(str) && Intrinsics.areEqual(pairingInfoSelectionViewModel.getLoading().getValue(), Boolean.FALSE)));
                return;
            }
        }
    }
}
