// STAND-IN for the map renderer (Google Maps SDK), which is not served here: plain state only, nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Where the camera goes: a bounds to fit (with padding in px) or a target with an optional zoom (null keeps it). */
public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLngBounds bounds, int padding, LatLng target, Float zoom) {
        this.bounds = bounds;
        this.padding = padding;
        this.target = target;
        this.zoom = zoom;
    }
}
