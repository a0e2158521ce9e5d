/*
 * Finishes map start-up once Google Maps delivers the map. The map is stored on the booking
 * activity and configured, then optionally adjusted by settings or centred by a request. Finally
 * the view model is marked ready and loaded.
 */
package booking;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.belronex.booking.presentation.BookingActivity;

import kotlin.jvm.internal.Intrinsics;
import map.MapRequest;

public final class MapReadyListener implements OnMapReadyCallback {
    public final BookingActivity activity;
    public final MapRequest request;
    /** The settings a map move applies once the map is ready (BookingMapObserver); null for the first start. */
    public final mapmodel.MapSettings settings;

    /**
     * Each constructor sets exactly one of request and settings, leaving the other null.
     */
    public MapReadyListener(BookingActivity activity, MapRequest mapRequest) {
        this.activity = activity;
        this.request = mapRequest;
        this.settings = null;
    }

    public MapReadyListener(BookingActivity activity, mapmodel.MapSettings settings) {
        this.activity = activity;
        this.request = null;
        this.settings = settings;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        BookingActivity bookingActivity = this.activity;
        MapRequest mapRequest = this.request;
        int i = BookingActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(bookingActivity, "this$0");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        // Stored first; CameraMoveListener reads this field and treats a null map as having no
        // zoom.
        bookingActivity.googleMap = googleMap;
        bookingActivity.configureMap();
        if (settings != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(settings.gesturesEnabled);
            googleMap.setMyLocationEnabled(settings.myLocationEnabled);
            googleMap.setIndoorEnabled(settings.indoorEnabled);
        }
        // A request without coordinates changes nothing, because its zoom is only used together
        // with coordinates.
        if (mapRequest != null) {
            geo.GeoPoint coordinates = mapRequest.coordinates;
            if (coordinates != null) {
                bookingActivity.centerMap(coordinates, mapRequest.zoom);
            }
        }
        BookingViewModel viewModel = bookingActivity.getViewModel();
        // The ready flag is set before load is called, after all of the map setup above.
        viewModel.setMapReady(true);
        viewModel.load();
    }
}
