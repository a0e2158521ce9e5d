/*
 * Observer that rebuilds the business button from the login view model whenever its Boolean source
 * changes, and posts the button to the mediator. The emitted value is only cast; the rebuilt
 * button depends on the view model alone.
 */
package app.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActionStateForwarderCopy implements Observer {
    public final MediatorLiveData mediator;
    public final LoginViewModel viewModel;

    public ActionStateForwarderCopy(MediatorLiveData mediatorLiveData, LoginViewModel loginViewModel) {
        this.mediator = mediatorLiveData;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData liveData = this.mediator;
        LoginViewModel loginViewModel = this.viewModel;
        // A non-Boolean value throws ClassCastException here, before anything is posted; a null
        // value passes the cast.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(liveData, "$this_apply");
        Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
        // Posting hands the value to the main thread, and when posts pile up before dispatch, only
        // the newest one reaches observers.
        liveData.postValue(loginViewModel.createBusinessButton());
    }
}
