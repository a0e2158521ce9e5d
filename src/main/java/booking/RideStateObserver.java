/*
 * Turns ride and offer screen changes into updates on the booking activity, offer, pickup address
 * and assigning-driver screens, choosing a branch by kind and casting target to its type. Branches
 * that carry an Event act only on non-null content, while Boolean and BookingModel values serve
 * purely as triggers. The pickup branch changes several pieces of view model state in a fixed
 * order before announcing navigation.
 */
package booking;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.offer.OfferFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment;

import java.util.Objects;

import events.Event;
import fields.FieldType;
import kotlin.jvm.internal.Intrinsics;
import offer.OfferViewModelImpl;
import pickup.PickupModel;
import pickupaddress.MarkerClickCoroutine;
import pickupaddress.PickupAddressEvent;
import pickupaddress.PickupAddressViewModel;
import app.booking.BookingModel;
import app.ui.util.EmptyObject;

public final class RideStateObserver implements Observer {
    public final int kind;
    /**
     * Expected types by kind: BookingActivity for 0, OfferFragment for 1, OfferViewModelImpl for
     * 2, PickupAddressFragment for 3, and AssigningDriverFragment otherwise.
     */
    public final Object target;

    public RideStateObserver(Object obj, int i) {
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
                PickupModel pickupModel = (PickupModel) event.getContent();
                // The pickup model carried by the event is passed straight to the activity to
                // redraw its markers.
                if (pickupModel != null) {
                    bookingActivity.updateMarkers(pickupModel);
                    return;
                }
                return;
            case 1:
                OfferFragment offerFragment = (OfferFragment) this.target;
                Event event2 = (Event) obj;
                int i3 = OfferFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(offerFragment, "this$0");
                EmptyObject emptyObject = (EmptyObject) event2.getContent();
                // Only the presence of the content matters, and the EmptyObject itself is not
                // read.
                if (emptyObject != null) {
                    offerFragment.getBookingViewModel().refreshState();
                    return;
                }
                return;
            case 2:
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(offerViewModelImpl, "this$0");
                // Every Boolean change re-evaluates the confirm button, and the value itself is
                // not read.
                offerViewModelImpl.updateConfirmButton();
                return;
            case 3:
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment) this.target;
                Event event3 = (Event) obj;
                int i5 = PickupAddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
                HiddenMarker hiddenMarker = (HiddenMarker) event3.getContent();
                if (hiddenMarker != null) {
                    PickupAddressViewModel viewModel = (PickupAddressViewModel) pickupAddressFragment.getViewModel();
                    // Throws NullPointerException if the fragment has no view model yet.
                    Objects.requireNonNull(viewModel);
                    te.f_2.G(f.n_2.j(viewModel), jx.p0_2.c, null, new MarkerClickCoroutine(viewModel, null), 2, null);
                    // The field type is set to SELECTED before updateFields, so the fields are
                    // rebuilt for the selected state.
                    viewModel.fieldType = FieldType.SELECTED;
                    viewModel.updateFields();
                    // Navigation is requested last, after the field state has been updated, and is
                    // wrapped in a fresh Event.
                    viewModel.navigationEvent.postValue(new Event<>(PickupAddressEvent.INSTANCE));
                    return;
                }
                return;
            default:
                AssigningDriverFragment assigningDriverFragment = (AssigningDriverFragment) this.target;
                BookingModel bookingModel = (BookingModel) obj;
                int i6 = AssigningDriverFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(assigningDriverFragment, "this$0");
                // Uses the same refresh-then-load order as the pending branch of
                // MenuAndAddressObserver.
                assigningDriverFragment.getBookingViewModel().refreshState();
                assigningDriverFragment.getBookingViewModel().load();
                return;
        }
    }
}
