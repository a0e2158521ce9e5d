/*
 * Feeds changes from several booking screens back into the menu and booking view models, picking a
 * branch by kind. The branch values differ: a Boolean menu state, an Integer and a BookingModel
 * that only act as triggers, an Event whose null content is skipped, and a ChipModel that is
 * passed on as is.
 */
package booking;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchDeliveryDestinationAddressFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment;

import events.Event;
import favourites.FavouriteAction;
import kotlin.jvm.internal.Intrinsics;
import app.ui.model.ChipModel;
import prebooking.PrebookingDeliveryAddressViewModel;
import app.booking.BookingModel;

/**
 * Kind picks the target type: 0 BookingActivity, 1 BookingViewModel, 2
 * SearchDeliveryDestinationAddressFragment, 3 PickupAddressFragment, any other
 * PendingElnoViaFragment. The casts fail on a mismatched target.
 */
public final class MenuAndAddressObserver implements Observer {
    public final int kind;
    public final Object target;

    public MenuAndAddressObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BookingActivity bookingActivity = (BookingActivity) this.target;
                Boolean bool = (Boolean) obj;
                int i = BookingActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                // postValue hands the value to the main thread, so observers of menuEnabled see it
                // after this call returns, and only the last of several quick posts is delivered.
                bookingActivity.getMenuViewModel().menuEnabled.postValue(bool);
                return;
            case 1:
                BookingViewModel bookingViewModel = (BookingViewModel) this.target;
                Integer num = (Integer) obj;
                // The Integer is not read, and any change recomputes the map state.
                Intrinsics.checkNotNullParameter(bookingViewModel, "this$0");
                bookingViewModel.updateMapState();
                return;
            case 2:
                SearchDeliveryDestinationAddressFragment searchDeliveryDestinationAddressFragment = (SearchDeliveryDestinationAddressFragment) this.target;
                Event event = (Event) obj;
                int i3 = SearchDeliveryDestinationAddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(searchDeliveryDestinationAddressFragment, "this$0");
                FavouriteAction favouriteAction = (FavouriteAction) event.getContent();
                // Null content is skipped, and any non-null FavouriteAction refreshes the
                // destination list.
                if (favouriteAction != null) {
                    ((PrebookingDeliveryAddressViewModel) searchDeliveryDestinationAddressFragment.getViewModel()).refresh();
                    return;
                }
                return;
            case 3:
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment) this.target;
                ChipModel chipModel = (ChipModel) obj;
                int i4 = PickupAddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
                // The chip, null included, is forwarded to the shared booking view model's
                // selectedChip.
                pickupAddressFragment.getBookingViewModel().selectedChip.postValue(chipModel);
                return;
            default:
                PendingElnoViaFragment pendingElnoViaFragment = (PendingElnoViaFragment) this.target;
                // The BookingModel value is not read; it only signals a change.
                BookingModel bookingModel = (BookingModel) obj;
                int i5 = PendingElnoViaFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(pendingElnoViaFragment, "this$0");
                // refreshState runs before load on the same booking view model, and the default
                // branch of RideStateObserver repeats this order.
                pendingElnoViaFragment.getBookingViewModel().refreshState();
                pendingElnoViaFragment.getBookingViewModel().load();
                return;
        }
    }
}
