/*
 * Handles the resend item in the pairing-code toolbar menu by resetting the view model's request
 * state and starting a background resend. Clicks on other menu items are not consumed, so the
 * toolbar can pass them on. The state flags are posted before the coroutine starts, and
 * ResendErrorHandler is attached to the launched job so that it runs when the job finishes.
 */
package booking.pairing;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import analytics.ResendCodeEvent;

import app.di2.BaseViewModelFragment;

import com.heytaxi.passengerapp.booking.R;
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;

import coroutine.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;

import app.ui.util.BaseAndroidViewModelKt;

import app.util.ViewModelScopes;

public final class ResendCodeMenuListener implements Toolbar.OnMenuItemClickListener {
    public final PairingCodeValidationFragment fragment;

    public ResendCodeMenuListener(PairingCodeValidationFragment pairingCodeValidationFragment) {
        this.fragment = pairingCodeValidationFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BaseViewModelFragment pairingCodeValidationFragment = this.fragment;
        int i = PairingCodeValidationFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
        // Returning false leaves any other item's click unconsumed.
        if (menuItem.getItemId() != R.id.menu_resend) {
            return false;
        }
        PairingCodeValidationViewModel pairingCodeValidationViewModel = (PairingCodeValidationViewModel) pairingCodeValidationFragment.getViewModel();
        BaseAndroidViewModelKt.trackAsync(pairingCodeValidationViewModel, pairingCodeValidationViewModel.analyticsTracker, ResendCodeEvent.RESEND);
        // Clears the previous pairing result, blocks dismissal and marks a request in flight, so
        // the screen does not keep showing stale state while the resend runs.
        pairingCodeValidationViewModel.pairingState.postValue(null);
        pairingCodeValidationViewModel.canDismiss.postValue(Boolean.FALSE);
        pairingCodeValidationViewModel.isRequestInFlight.postValue(true);
        ((JobSupport) CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(pairingCodeValidationViewModel), Dispatchers.getIO(), null, new ResendPairingCodeContinuation(pairingCodeValidationViewModel, null), 2, null)).invokeOnCompletion(false, true, new ResendErrorHandler(pairingCodeValidationViewModel));
        // Returning true marks the resend click as consumed.
        return true;
    }
}
