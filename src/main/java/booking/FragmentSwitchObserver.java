/*
 * Routes LiveData emissions to three handlers by caseId. A Boolean re-runs the booking map state,
 * and a ChipModel is forwarded to the shared view model's pickup button. A BookingModel resets the
 * shared view model to empty before reloading it.
 */
package booking;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.booking.BookingModel;
import app.ui.model.ChipModel;

public final class FragmentSwitchObserver implements Observer {
    public final int caseId;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                BookingViewModel bookingViewModel = (BookingViewModel)target;
                Boolean bl = (Boolean)obj;
                Intrinsics.checkNotNullParameter(bookingViewModel, "this$0");
                // Any Boolean emission recomputes map state; its value is not read.
                bookingViewModel.updateMapState();
                return;
            }
            case 1: {
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment)target;
                ChipModel chipModel = (ChipModel)obj;
                int requestCode = PickupAddressFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
                // postValue delivers the chip on the main thread, so this may be called from any
                // thread; a null chip is forwarded as is.
                pickupAddressFragment.getSharedViewModel().pickupButton.postValue(chipModel);
                return;
            }
            // Every caseId other than 0 and 1 lands here, and the target must then be a
            // DriverDetailsFragment.
            default: {
                DriverDetailsFragment driverDetailsFragment = (DriverDetailsFragment)target;
                BookingModel bookingModel = (BookingModel)obj;
                int requestCode = DriverDetailsFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(driverDetailsFragment, "this$0");
                // The booking model is not read; the shared view model is cleared to its empty
                // state before load starts.
                driverDetailsFragment.getSharedViewModel().showEmptyState();
                driverDetailsFragment.getSharedViewModel().load();
                return;
            }
        }
    }

    public FragmentSwitchObserver(Object object, int caseId) {
        this.caseId = caseId;
        this.target = object;
    }
}
