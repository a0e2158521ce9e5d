/*
 * Deferred navigation step that puts an address field type into a bundle under "focusedField" and
 * passes it to the booking controller, with one of two action ids chosen by a boolean captured at
 * construction. The coordinator supplies the controller only when the step runs, so nothing
 * happens if it has none then.
 */
package app.booking.navigation;

import android.os.Bundle;
import android.os.Parcelable;


import com.heytaxi.passengerapp.booking.R;
import com.belronex.core.presentation.AddressFieldType;

import java.io.Serializable;


public final class AddressFieldNavigateRunnable implements Runnable {
    /**
     * Chooses the action: true uses the offer-address action id, false the on-error variant; the
     * bundle is built the same way in both branches.
     */
    public final boolean $focusPickup;
    public final AddressFieldType addressFieldType;
    public final PlaceBookingCoordinator fragment;

    public AddressFieldNavigateRunnable(boolean focusPickup, AddressFieldType addressFieldType, PlaceBookingCoordinator placeBookingCoordinator) {
        this.$focusPickup = focusPickup;
        this.addressFieldType = addressFieldType;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        boolean focusPickup = this.$focusPickup;
        AddressFieldType addressFieldType = this.addressFieldType;
        PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
        // Each captured reference goes through Intrinsics.e with its label before the controller
        // is looked up.
        Intrinsics.e(addressFieldType, "$addressFieldType");
        Intrinsics.e(placeBookingCoordinator, "this$0");
        if (focusPickup) {
            NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
            if (findBookingNavController != null) {
                Bundle bundle = new Bundle();
                // The field type is stored as a Parcelable when its class implements that
                // interface, and otherwise as a Serializable; if it implements neither, the bundle
                // stays empty but is still passed on.
                if (Parcelable.class.isAssignableFrom(AddressFieldType.class)) {
                    bundle.putParcelable("focusedField", (Parcelable) (Object) addressFieldType);
                } else if (Serializable.class.isAssignableFrom(AddressFieldType.class)) {
                    bundle.putSerializable("focusedField", (Serializable) addressFieldType);
                }
                findBookingNavController.f(R.id.nav_graph_booking_action_offer_address, bundle);
                return;
            }
            return;
        }
        // The bundle logic matches the true branch, and only the action id differs.
        NavController errorNavController = placeBookingCoordinator.findBookingNavController();
        if (errorNavController != null) {
            Bundle errorBundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(AddressFieldType.class)) {
                errorBundle.putParcelable("focusedField", (Parcelable) (Object) addressFieldType);
            } else if (Serializable.class.isAssignableFrom(AddressFieldType.class)) {
                errorBundle.putSerializable("focusedField", (Serializable) addressFieldType);
            }
            errorNavController.f(R.id.nav_graph_booking_action_offer_address_on_error, errorBundle);
        }
    }
}
