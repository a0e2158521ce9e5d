/*
 * Deferred step that hands an address id, as the string "id", to the booking controller with the
 * via-address search action of the pre-booking confirmation flow.
 */
package app.booking.navigation;

import android.os.Bundle;


import com.heytaxi.passengerapp.booking.R;


public final class SearchAddressNavigateRunnable implements Runnable {
    public final String addressId;
    public final PlaceBookingCoordinator fragment;

    public SearchAddressNavigateRunnable(String addressId, PlaceBookingCoordinator placeBookingCoordinator) {
        this.addressId = addressId;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        String addressId = this.addressId;
        PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
        // The label given to Intrinsics.e is "$id", matching the bundle key; a null controller
        // skips both the bundle and the call.
        Intrinsics.e(addressId, "$id");
        Intrinsics.e(placeBookingCoordinator, "this$0");
        NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
        if (findBookingNavController != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", addressId);
            findBookingNavController.f(R.id.nav_graph_booking_action_search_prebooking_confirmation_via_address, bundle);
        }
    }
}
