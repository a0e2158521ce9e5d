/*
 * Starts code submission when the submit view is clicked. It records an analytics event, clears
 * the previous pairing result, marks the view model as submitting and emits a SUBMITTING event. It
 * then launches the submit work on the IO dispatcher in the view model's scope, with
 * SubmitErrorHandler attached to run when that job completes.
 */
package booking.pairing;

import android.view.View;

import analytics.SubmitCodeEvent;

import app.di2.BaseViewModelFragment;
import base.SubmitState;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;

import common.Event;

import coroutine.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;

import app.ui.util.BaseAndroidViewModelKt;

import app.util.ViewModelScopes;

public final class SubmitCodeClickListener implements View.OnClickListener {
    public final PairingCodeValidationFragment fragment;

    public SubmitCodeClickListener(PairingCodeValidationFragment pairingCodeValidationFragment) {
        this.fragment = pairingCodeValidationFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseViewModelFragment pairingCodeValidationFragment = this.fragment;
        int i = PairingCodeValidationFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
        // The fragment's view model must be a PairingCodeValidationViewModel, or this cast throws.
        PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) pairingCodeValidationFragment.getViewModel();
        BaseAndroidViewModelKt.trackAsync(pairingCodeValidationViewModel, pairingCodeValidationViewModel.analyticsTracker, SubmitCodeEvent.SUBMIT);
        // These values are posted before the launch, so any value the job posts later replaces
        // them instead of being overwritten by them.
        pairingCodeValidationViewModel.pairingState.postValue(null);
        pairingCodeValidationViewModel.isSubmitting.postValue(true);
        // Sent before the job starts, so observers see SUBMITTING ahead of any result.
        pairingCodeValidationViewModel.submitEvent.postValue(new Event<>(SubmitState.SUBMITTING));
        ((JobSupport) CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(pairingCodeValidationViewModel), Dispatchers.getIO(), null, new SubmitPairingCodeContinuation(pairingCodeValidationViewModel, null), 2, null)).invokeOnCompletion(false, true, new SubmitErrorHandler(pairingCodeValidationViewModel));
    }
}
