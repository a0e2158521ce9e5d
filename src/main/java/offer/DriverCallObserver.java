/*
 * Observer that refreshes part of an offer view model whenever the LiveData it watches changes.
 * The variant picks both the source type and the refresh: 0 casts the value to Integer and calls
 * refreshState, while any other value casts it to OptionCellModel and calls refreshOptions. The
 * emitted value is only cast, never read.
 */
package offer;

import androidx.lifecycle.Observer;

import app.ui.model.OptionCellModel;

import tu.Intrinsics;

public final class DriverCallObserver implements Observer {
    // 0 observes an Integer source, any other value an OptionCellModel source
    public final int variant;
    public final OfferViewModelImpl viewModel;

    public DriverCallObserver(OfferViewModelImpl offerViewModelImpl, int i) {
        this.variant = i;
        this.viewModel = offerViewModelImpl;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                OfferViewModelImpl offerViewModelImpl = this.viewModel;
                // A value of the wrong type throws ClassCastException before the refresh runs;
                // null passes the cast.
                Integer num = (Integer) obj;
                Intrinsics.e(offerViewModelImpl, "this$0");
                offerViewModelImpl.refreshState();
                return;
            default:
                OfferViewModelImpl offerViewModelImpl2 = this.viewModel;
                OptionCellModel optionCellModel = (OptionCellModel) obj;
                Intrinsics.e(offerViewModelImpl2, "this$0");
                offerViewModelImpl2.refreshOptions();
                return;
        }
    }
}
