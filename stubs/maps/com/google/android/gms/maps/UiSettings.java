// STAND-IN for the map renderer (Google Maps SDK), which is not served here: plain state only, nothing is drawn.
package com.google.android.gms.maps;

/**
 * Setters only store the flag here; in the Maps SDK they show, hide or block the map's buttons and
 * gestures.
 */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled = true;
    private boolean compassEnabled = true;
    private boolean allGesturesEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
    public boolean isAllGesturesEnabled() { return allGesturesEnabled; }
}
