/*
 * Deferred step that hands a fleet id, stored as the string "fleetId", to the booking controller
 * with the offers action id.
 */
package app.booking.navigation;

import android.os.Bundle;


import com.heytaxi.passengerapp.booking.R;


public final class OffersNavigateRunnable implements Runnable {
    public final String fleetId;
    public final PlaceBookingCoordinator fragment;

    public OffersNavigateRunnable(String fleetId, PlaceBookingCoordinator placeBookingCoordinator) {
        this.fleetId = fleetId;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        String fleetId = this.fleetId;
        PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
        Intrinsics.e(fleetId, "$fleetId");
        Intrinsics.e(placeBookingCoordinator, "this$0");
        // The fleet id goes through Intrinsics.e before the lookup, and a null controller skips
        // building the bundle; the key matches the one used by the vehicle-list step.
        NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
        if (findBookingNavController != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fleetId", fleetId);
            findBookingNavController.f(R.id.nav_graph_booking_action_offers, bundle);
        }
    }
}
