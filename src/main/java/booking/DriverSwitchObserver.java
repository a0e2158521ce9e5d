/*
 * Dispatches LiveData emissions to six handlers chosen by caseId, casting target to each handler's
 * owner. Cases 0 and 3 react to any Boolean emission by recomputing map state or dismissing an
 * offer. Cases 1, 2 and 4 unwrap an Event and trigger a refresh or a shared view model load only
 * when its content is non-null. Any other caseId falls to the tip branch after the switch, which
 * starts background work on the IO dispatcher. The target passed in must match the class each
 * caseId expects, or the cast throws.
 */
package booking;

import androidx.lifecycle.Observer;

import com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressFragment;
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment;

import java.util.Objects;

import core.CoroutineLauncher;
import delivery.DeliveryOrder;
import app.elnovia.mappers.DriverDetailsViewModel;
import app.elnovia.mappers.TipSelectedContinuation;
import favourites.FavouriteActionResult;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import offer.OfferViewModelImpl;
import pickup.PickupEvent;
import prebooking.DeliveryPickupViewModel;
import app.util.ViewModelScopes;
import tips.TipSelection;
import utils.Event;

public final class DriverSwitchObserver implements Observer {
    /**
     * Chooses the handler in onChanged; 0 to 4 have their own case and any other value reaches the
     * tip branch.
     */
    public final int caseId;
    /**
     * Owner of the chosen handler; each branch casts it to the class it needs.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                BookingViewModel bookingViewModel = (BookingViewModel)target;
                Boolean bl = (Boolean)obj;
                // Throws at once if the observer was built with a null target.
                Intrinsics.checkNotNullParameter(bookingViewModel, "this$0");
                // Runs on every emission; the Boolean value is not read.
                bookingViewModel.updateMapState();
                return;
            }
            case 1: {
                SearchDeliveryPickupAddressFragment searchDeliveryPickupAddressFragment = (SearchDeliveryPickupAddressFragment)target;
                Event event = (Event)obj;
                int requestCode = SearchDeliveryPickupAddressFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(searchDeliveryPickupAddressFragment, "this$0");
                FavouriteActionResult favouriteActionResult = (FavouriteActionResult)event.getContent();
                // Only a non-null favourite result refreshes the delivery pickup view model; the
                // result's fields are not read.
                if (favouriteActionResult != null) {
                    ((DeliveryPickupViewModel)searchDeliveryPickupAddressFragment.getViewModel()).refresh();
                }
                return;
            }
            case 2: {
                DeliveryOrderFragment deliveryOrderFragment = (DeliveryOrderFragment)target;
                Event event = (Event)obj;
                int requestCode = DeliveryOrderFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(deliveryOrderFragment, "this$0");
                DeliveryOrder deliveryOrder = (DeliveryOrder)event.getContent();
                // A delivered order triggers a reload of the shared view model; null content is
                // ignored.
                if (deliveryOrder != null) {
                    deliveryOrderFragment.getSharedViewModel().load();
                }
                return;
            }
            case 3: {
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl)target;
                Boolean bl = (Boolean)obj;
                Intrinsics.checkNotNullParameter(offerViewModelImpl, "this$0");
                // Any Boolean emission dismisses the offer.
                offerViewModelImpl.dismissOffer();
                return;
            }
            case 4: {
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment)target;
                Event event = (Event)obj;
                int requestCode = PickupAddressFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(pickupAddressFragment, "this$0");
                PickupEvent pickupEvent = (PickupEvent)event.getContent();
                // A non-null pickup event reloads the shared view model of the pickup address
                // screen.
                if (pickupEvent != null) {
                    pickupAddressFragment.getSharedViewModel().load();
                }
                return;
            }
        }
        // Reached by every caseId other than 0 to 4, since each case above returns.
        DriverDetailsFragment driverDetailsFragment = (DriverDetailsFragment)target;
        Event event = (Event)obj;
        int requestCode = DriverDetailsFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(driverDetailsFragment, "this$0");
        TipSelection tipSelection = (TipSelection)event.getContent();
        // The selection itself is not passed on; its presence alone starts the tip work.
        if (tipSelection != null) {
            DriverDetailsViewModel driverDetailsViewModel = (DriverDetailsViewModel)driverDetailsFragment.getViewModel();
            // Throws NullPointerException before launching when the fragment has no view model.
            Objects.requireNonNull(driverDetailsViewModel);
            // Launches TipSelectedContinuation on the IO dispatcher in the view model's scope, so
            // onChanged returns without waiting for it.
            CoroutineLauncher.launch(ViewModelScopes.viewModelScope(driverDetailsViewModel), Dispatchers.getIO(), null, new TipSelectedContinuation(driverDetailsViewModel, null), 2, null);
        }
    }

    /**
     * Takes the target first, then caseId, which cannot change later.
     */
    public DriverSwitchObserver(Object object, int caseId) {
        this.caseId = caseId;
        this.target = object;
    }
}
