/*
 * Dispatches a LiveData emission to one of five handlers chosen by caseId, with target holding the
 * object that owns the handler: the booking activity, a view model or a fragment. Cases 0 and 3
 * unwrap an Event and do nothing when its content is null. Cases 1 and 2 react to any Boolean
 * emission without reading it. Every other caseId falls through to the pickup-address branch after
 * the switch. Each branch casts target directly, so the caller must pair each caseId with a target
 * of the matching class or the cast throws ClassCastException.
 */
package booking;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;

import java.util.Objects;

import app.di2.DialogEvent;
import databinding.BookingBinding;
import dialog.RatingAlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import mapcamera.MapMoveState;
import mapmodel.MapSettings;
import offer.OfferViewModelImpl;
import pickupaddress.PickupAddressViewModel;
import utils.Event;

public final class BookingMapObserver implements Observer {
    /**
     * Selects the branch in onChanged and is fixed at construction, so one instance always serves
     * a single handler.
     */
    public final int caseId;
    /**
     * Owner of the handler, cast to a different class in each branch; it is held as Object so one
     * observer class can serve all of them.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                BookingActivity bookingActivity = (BookingActivity)target;
                Event event = (Event)obj;
                int requestCode = BookingActivity.REQUEST_CODE;
                // Throws a null-parameter exception at once if the observer was built with a null
                // target, before any of its fields are read.
                Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
                MapMoveState mapMoveState = (MapMoveState)event.getContent();
                // Null content means there is nothing to move to, so the emission is ignored.
                if (mapMoveState != null) {
                    MapSettings mapSettings = mapMoveState.mapSettings;
                    BookingBinding binding = bookingActivity.binding;
                    // An unset binding ends the handler with UninitializedPropertyAccessException
                    // instead of continuing with a null view.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getMapAsync hands the map to MapReadyListener once it is ready, so the
                    // captured settings are applied then rather than here.
                    binding.mapView.getMapAsync(new MapReadyListener(bookingActivity, mapSettings));
                }
                return;
            }
            case 1: {
                BookingViewModel bookingViewModel = (BookingViewModel)target;
                Boolean bl = (Boolean)obj;
                Intrinsics.checkNotNullParameter(bookingViewModel, "this$0");
                // The Boolean's value is not read; every emission, true or false, recomputes the
                // map state.
                bookingViewModel.updateMapState();
                return;
            }
            case 2: {
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl)target;
                Boolean bl = (Boolean)obj;
                Intrinsics.checkNotNullParameter(offerViewModelImpl, "this$0");
                // Any emission dismisses the offer, whatever the Boolean holds.
                offerViewModelImpl.dismissOffer();
                return;
            }
            case 3: {
                Fragment fragment = (PairingFinalizationFragment)target;
                Event event = (Event)obj;
                int requestCode = PairingFinalizationFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogEvent dialogEvent = (DialogEvent)event.getContent();
                // A consumed or empty event shows no dialog.
                if (dialogEvent != null) {
                    Context context = fragment.getContext();
                    Integer title = dialogEvent.title;
                    Integer message = dialogEvent.message;
                    Integer positiveLabel = dialogEvent.positiveLabel;
                    Integer negativeLabel = dialogEvent.negativeLabel;
                    Function0<Unit> positiveAction = dialogEvent.getPositiveAction();
                    Function0<Unit> negativeAction = dialogEvent.getNegativeAction();
                    Function0<Unit> neutralAction = dialogEvent.getNeutralAction();
                    Function0<Unit> dismissAction = dialogEvent.getDismissAction();
                    // Copies the event's title, message, labels and four actions into the dialog,
                    // passes null for the remaining slots, and shows it at once with the
                    // fragment's current context.
                    new RatingAlertDialog(context, null, title, null, message, null, positiveLabel, positiveAction, null, negativeLabel, negativeAction, null, neutralAction, dismissAction, 2346).show();
                }
                return;
            }
        }
        // Reached by every caseId outside 0 to 3, since each case above returns.
        PickupAddressFragment pickupAddressFragment = (PickupAddressFragment)target;
        Event event = (Event)obj;
        int requestCode = PickupAddressFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
        PickupAddressViewModel pickupAddressViewModel = (PickupAddressViewModel)pickupAddressFragment.getViewModel();
        // Throws NullPointerException when the view model has no pickup delegate, so the address
        // search is only dismissed while a delegate exists.
        Objects.requireNonNull(pickupAddressViewModel.pickupDelegate);
        pickupAddressViewModel.addressSearch.dismissRequested();
    }

    /**
     * Takes the target first, then caseId.
     */
    public BookingMapObserver(Object object, int caseId) {
        this.caseId = caseId;
        this.target = object;
    }
}
