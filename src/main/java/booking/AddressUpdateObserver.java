/*
 * Reacts to LiveData changes for several booking screens, using kind to pick one of five branches
 * and target as the object that branch casts and acts on. Kinds 0, 1 and 2, and any kind other
 * than 0 to 3, expect an Event and do nothing when its content is null. Kind 3 expects a Boolean
 * but ignores its value. Each branch ends by telling the target's screen or view model to update
 * or refresh, and the observer keeps no state beyond its two final fields.
 */
package booking;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressFragment;
import com.belronex.booking.presentation.offer.OfferFragment;
import com.belronex.booking.presentation.pairing.finalization.destination.PairingDestinationFragment;
import com.belronex.core.presentation.AddressFieldType;

import java.util.Objects;

import events.Event;
import favourites.FavouriteAction;
import kotlin.jvm.internal.Intrinsics;
import offer.AddressChangeContinuation;
import offer.OfferViewModelImpl;
import pairing.destination.PairingDestinationViewModel;
import prebooking.PrebookingPickupAddressViewModel;

public final class AddressUpdateObserver implements Observer {
    /**
     * Selects the branch in onChanged and must agree with the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AddressUpdateObserver(Object obj, int i) {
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
                // Throws NullPointerException when the target is null, and every branch repeats
                // this check before touching the target.
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                DialogEvent dialogEvent = (DialogEvent) event.getContent();
                // Only the presence of a DialogEvent matters; none of its fields are read before
                // the bottom sheet is updated.
                if (dialogEvent != null) {
                    bookingActivity.updateBottomSheet();
                    return;
                }
                return;
            case 1:
                SearchPrebookingConfirmationPickupAddressFragment searchPrebookingConfirmationPickupAddressFragment = (SearchPrebookingConfirmationPickupAddressFragment) this.target;
                Event event2 = (Event) obj;
                int i2 = SearchPrebookingConfirmationPickupAddressFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(searchPrebookingConfirmationPickupAddressFragment, "this$0");
                // Any non-null FavouriteAction triggers a refresh, whatever action it carries.
                FavouriteAction favouriteAction = (FavouriteAction) event2.getContent();
                if (favouriteAction != null) {
                    ((PrebookingPickupAddressViewModel) searchPrebookingConfirmationPickupAddressFragment.getViewModel()).refresh();
                    return;
                }
                return;
            case 2:
                OfferFragment offerFragment = (OfferFragment) this.target;
                Event event3 = (Event) obj;
                int i3 = OfferFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(offerFragment, "this$0");
                AddressFieldChangeEvent addressFieldChangeEvent = (AddressFieldChangeEvent) event3.getContent();
                if (addressFieldChangeEvent != null) {
                    OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) offerFragment.getViewModel();
                    AddressFieldType addressFieldType = addressFieldChangeEvent.addressFieldType;
                    // Both the view model and the field type must be non-null, otherwise a
                    // NullPointerException is thrown before the continuation is built.
                    Objects.requireNonNull(offerViewModelImpl);
                    Intrinsics.checkNotNullParameter(addressFieldType, "addressFieldType");
                    te.f_2.G(f.n_2.j(offerViewModelImpl), jx.p0_2.c, null, new AddressChangeContinuation(offerViewModelImpl, addressFieldType, null), 2, null);
                    return;
                }
                return;
            case 3:
                // Here the target is the view model itself rather than a fragment.
                OfferViewModelImpl offerViewModelImpl2 = (OfferViewModelImpl) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(offerViewModelImpl2, "this$0");
                // The Boolean value is not consulted, so any change, whether true or false,
                // updates the offer.
                offerViewModelImpl2.updateOffer();
                return;
            default:
                // Reached for any kind other than 0 to 3, not only for 4.
                PairingDestinationFragment pairingDestinationFragment = (PairingDestinationFragment) this.target;
                Event event4 = (Event) obj;
                int i5 = PairingDestinationFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(pairingDestinationFragment, "this$0");
                FavouriteAction favouriteAction2 = (FavouriteAction) event4.getContent();
                if (favouriteAction2 != null) {
                    ((PairingDestinationViewModel) pairingDestinationFragment.getViewModel()).refresh();
                    return;
                }
                return;
        }
    }
}
