/*
 * Forwards a click on the validate view to the fragment's PairingCodeValidationViewModel, which
 * does the validation work.
 */
package booking.pairing;

import android.view.View;

import app.di2.BaseViewModelFragment;

import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ValidateCodeClickListener implements View.OnClickListener {
    public final PairingCodeValidationFragment fragment;

    public ValidateCodeClickListener(PairingCodeValidationFragment pairingCodeValidationFragment) {
        this.fragment = pairingCodeValidationFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseViewModelFragment pairingCodeValidationFragment = this.fragment;
        int i = PairingCodeValidationFragment.CLASS_INIT;
        // A null fragment makes this throw before the view model is touched; the view model must
        // also be a PairingCodeValidationViewModel for the cast below.
        Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
        ((PairingCodeValidationViewModel) pairingCodeValidationFragment.getViewModel()).onValidateCodeClicked();
    }
}
