/*
 * Handles LiveData updates for the booking activity, address, offer and pairing code screens,
 * picking one of four branches by kind and casting target to the type that branch needs. Branches
 * that carry an Event skip null content. Branches that receive a Boolean either ignore the value
 * or use it to enable the resend menu item. Fields on the target that are not yet set surface as
 * UninitializedPropertyAccessException.
 */
package booking;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.heytaxi.passengerapp.booking.R;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment;

import address.AddressFragment;
import booking.address.AddressViewModel;
import databinding.PairingCodeValidationBinding;
import events.Event;
import favourites.FavouriteAction;
import kotlin.jvm.internal.Intrinsics;
import offer.OfferViewModelImpl;

public final class BottomSheetObserver implements Observer {
    public final int kind;
    /**
     * Must match kind: BookingActivity for 0, AddressFragment for 1, OfferViewModelImpl for 2, and
     * PairingCodeValidationFragment otherwise.
     */
    public final Object target;

    public BottomSheetObserver(Object obj, int i) {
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
                DialogEvent dialogEvent = (DialogEvent) event.getContent();
                if (dialogEvent != null) {
                    BottomSheetBehavior bottomSheetBehavior = bookingActivity.bottomSheetBehaviour;
                    if (bottomSheetBehavior != null) {
                        // 4 is BottomSheetBehavior.STATE_COLLAPSED, so any DialogEvent collapses
                        // the sheet.
                        bottomSheetBehavior.setState(4);
                        return;
                    } else {
                        // Reached when the activity has not yet set up its bottom sheet behaviour.
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehaviour");
                        throw null;
                    }
                } else {
                    return;
                }
            case 1:
                AddressFragment addressFragment = (AddressFragment) this.target;
                Event event2 = (Event) obj;
                int i2 = AddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                FavouriteAction favouriteAction = (FavouriteAction) event2.getContent();
                // Any FavouriteAction, regardless of which one, makes the address list refresh.
                if (favouriteAction != null) {
                    ((AddressViewModel) addressFragment.getViewModel()).refresh();
                    return;
                }
                return;
            case 2:
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(offerViewModelImpl, "this$0");
                // The Boolean is ignored, and every emission updates the offer.
                offerViewModelImpl.updateOffer();
                return;
            default:
                PairingCodeValidationFragment pairingCodeValidationFragment = (PairingCodeValidationFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                int i4 = PairingCodeValidationFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(pairingCodeValidationFragment, "this$0");
                PairingCodeValidationBinding binding = pairingCodeValidationFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // findItem returns null if the toolbar menu lacks menu_resend, so the menu must
                // already be inflated with that item before values arrive.
                MenuItem findItem = binding.toolbar.getMenu().findItem(R.id.menu_resend);
                // A null Boolean throws NullPointerException here; true enables the resend item
                // and false disables it.
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                findItem.setEnabled(bool2.booleanValue());
                return;
        }
    }
}
