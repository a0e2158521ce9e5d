/*
 * Deferred step that puts a favourite into a bundle under "favourite" and hands it, with the
 * favourite-actions id, to the booking controller. It does nothing when the coordinator has no
 * controller.
 */
package app.booking.navigation;

import android.os.Bundle;
import android.os.Parcelable;


import com.heytaxi.passengerapp.booking.R;
import com.belronex.core.domain.model.favourites.DomainFavourite;

import java.io.Serializable;


public final class FavouriteNavigateRunnable implements Runnable {
    public final DomainFavourite favourite;
    public final PlaceBookingCoordinator fragment;

    public FavouriteNavigateRunnable(DomainFavourite domainFavourite, PlaceBookingCoordinator placeBookingCoordinator) {
        this.favourite = domainFavourite;
        this.fragment = placeBookingCoordinator;
    }

    @Override
    public final void run() {
        DomainFavourite domainFavourite = this.favourite;
        PlaceBookingCoordinator placeBookingCoordinator = this.fragment;
        Intrinsics.e(domainFavourite, "$favourite");
        Intrinsics.e(placeBookingCoordinator, "this$0");
        NavController findBookingNavController = placeBookingCoordinator.findBookingNavController();
        if (findBookingNavController != null) {
            Bundle bundle = new Bundle();
            // The storage form is chosen from DomainFavourite's class at run time, trying
            // Parcelable first and then Serializable.
            if (Parcelable.class.isAssignableFrom(DomainFavourite.class)) {
                bundle.putParcelable("favourite", (Parcelable) domainFavourite);
            } else if (!Serializable.class.isAssignableFrom(DomainFavourite.class)) {
                throw new UnsupportedOperationException(Intrinsics.k(DomainFavourite.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            } else {
                bundle.putSerializable("favourite", (Serializable) (Object) domainFavourite);
            }
            findBookingNavController.f(R.id.nav_graph_booking_action_favourite_actions, bundle);
        }
    }
}
