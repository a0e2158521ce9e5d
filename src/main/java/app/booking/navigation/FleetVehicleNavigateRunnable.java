/*
 * Deferred step that passes a fleet id, as the string "fleetId", with the vehicle-list action of
 * the pre-booking confirmation edit flow to the booking controller.
 */
package app.booking.navigation;

import android.os.Bundle;


import com.heytaxi.passengerapp.booking.R;


public final class FleetVehicleNavigateRunnable implements Runnable {
    public final String fleetId;
    public final PlaceBookingCoordinator fragment;

    public FleetVehicleNavigateRunnable(String fleetId, PlaceBookingCoordinator placeBookingCoordinator) {
        this.fleetId = fleetId;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        String fleetId = this.fleetId;
        PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
        Intrinsics.e(fleetId, "$fleetId");
        Intrinsics.e(placeBookingCoordinator, "this$0");
        // With no controller, no bundle is built and nothing is passed; the fleet id is still run
        // through Intrinsics.e first.
        NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
        if (findBookingNavController != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fleetId", fleetId);
            findBookingNavController.f(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_vehicle_list, bundle);
        }
    }
}
