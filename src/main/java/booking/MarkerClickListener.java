/*
 * A shared, stateless listener that swallows every marker click.
 */
package booking;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public static final MarkerClickListener INSTANCE = new MarkerClickListener();

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "it");
        // Returning true consumes the click, so the map skips its default centring and info
        // window.
        return true;
    }
}
