/*
 * Reacts to booking-flow changes by choosing a branch with kind and working on target. Depending
 * on the branch, it restarts nearby driver tracking, recomputes the map state, refreshes
 * via-address results, posts a dialog event, or refreshes the booking state. Branches that carry
 * an Event ignore null content, while String and ConfirmationState values only trigger work.
 * Tracking restarts only when the event allows drivers around me and the booking origin has
 * coordinates.
 */
package booking;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment;
import com.belronex.core.domain.model.address.DomainAddress;

import confirmation.ConfirmationState;
import events.Event;
import favourites.FavouriteAction;
import kotlin.jvm.internal.Intrinsics;
import pickupaddress.PickupAddressResult;
import prebooking.address.PrebookingViaAddressViewModel;

public final class ViewModelChangeObserver implements Observer {
    public final int kind;
    /**
     * Expected types by kind: BookingActivity for 0, BookingViewModel for 1,
     * SearchPrebookingConfirmationViaAddressFragment for 2, PickupAddressFragment for 3, and
     * WaitingConfirmationFragment otherwise.
     */
    public final Object target;

    public ViewModelChangeObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BookingActivity bookingActivity = (BookingActivity) this.target;
                Event event = (Event) obj;
                int i = BookingActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                PickupUpdatedEvent pickupUpdatedEvent = (PickupUpdatedEvent) event.getContent();
                // Both a non-null event and its canShowDriversAroundMe flag are required;
                // otherwise tracking is left as it is.
                if (pickupUpdatedEvent != null && pickupUpdatedEvent.canShowDriversAroundMe) {
                    BookingViewModel viewModel = bookingActivity.getViewModel();
                    DomainAddress domainAddress = viewModel.getBookingState().getOrigin();
                    // A missing origin, or an origin without coordinates, also leaves tracking
                    // untouched.
                    if (domainAddress != null) {
                        geo.GeoPoint coordinates = domainAddress.getCoordinates();
                        if (coordinates != null) {
                            // Stopping first replaces any earlier tracking, so the tracker follows
                            // only the latest origin coordinates.
                            viewModel.nearbyDriversTracker.stop();
                            viewModel.nearbyDriversTracker.start(coordinates);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BookingViewModel bookingViewModel = (BookingViewModel) this.target;
                String str = (String) obj;
                // The String is not read, and any change recomputes the map state, as the Integer
                // branch of MenuAndAddressObserver does.
                Intrinsics.checkNotNullParameter(bookingViewModel, "this$0");
                bookingViewModel.updateMapState();
                return;
            case 2:
                SearchPrebookingConfirmationViaAddressFragment searchPrebookingConfirmationViaAddressFragment = (SearchPrebookingConfirmationViaAddressFragment) this.target;
                Event event2 = (Event) obj;
                int i3 = SearchPrebookingConfirmationViaAddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(searchPrebookingConfirmationViaAddressFragment, "this$0");
                FavouriteAction favouriteAction = (FavouriteAction) event2.getContent();
                // Any non-null FavouriteAction refreshes the via-address list.
                if (favouriteAction != null) {
                    ((PrebookingViaAddressViewModel) searchPrebookingConfirmationViaAddressFragment.getViewModel()).refresh();
                    return;
                }
                return;
            case 3:
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment) this.target;
                Event event3 = (Event) obj;
                int i4 = PickupAddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
                PickupAddressResult pickupAddressResult = (PickupAddressResult) event3.getContent();
                if (pickupAddressResult != null) {
                    // DialogEvent is the content that the BookingActivity branches of
                    // AddressUpdateObserver and BottomSheetObserver act on, updating and
                    // collapsing the bottom sheet.
                    pickupAddressFragment.getBookingViewModel().bottomSheetEvent.postValue(new Event<>(DialogEvent.INSTANCE));
                    return;
                }
                return;
            default:
                WaitingConfirmationFragment waitingConfirmationFragment = (WaitingConfirmationFragment) this.target;
                ConfirmationState confirmationState = (ConfirmationState) obj;
                int i5 = WaitingConfirmationFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(waitingConfirmationFragment, "this$0");
                // The ConfirmationState is not read, and only refreshState runs here, without the
                // load call that the other booking branches make.
                waitingConfirmationFragment.getBookingViewModel().refreshState();
                return;
        }
    }
}
