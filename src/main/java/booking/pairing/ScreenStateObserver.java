/*
 * Posts the PairingCodeValidationViewModel's submit state into the mediator each time a Boolean
 * source emits. The emitted value is ignored and the state is read fresh from the view model.
 */
package booking.pairing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateObserver implements Observer {
    public final MediatorLiveData mediator;
    public final PairingCodeValidationViewModel viewModel;

    public ScreenStateObserver(MediatorLiveData mediatorLiveData, PairingCodeValidationViewModel pairingCodeValidationViewModel) {
        this.mediator = mediatorLiveData;
        this.viewModel = pairingCodeValidationViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mutableLiveData = this.mediator;
        PairingCodeValidationViewModel pairingCodeValidationViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
        Intrinsics.checkNotNullParameter(pairingCodeValidationViewModel, "this$0");
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        mutableLiveData.postValue(pairingCodeValidationViewModel.getSubmitState());
    }
}
