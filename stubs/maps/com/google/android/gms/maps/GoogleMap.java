// STAND-IN for the map renderer (Google Maps SDK), which is not served here: plain state only, nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the app sets (camera, padding, flags, listeners, shapes); camera updates apply at once. */
public final class GoogleMap {
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private boolean indoorEnabled = true;
    private final int[] padding = new int[4];
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraIdleListener onCameraIdleListener;

    public UiSettings getUiSettings() { return uiSettings; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /**
     * Listeners run synchronously on the caller's thread, before this returns. A bounds update
     * only recenters on the box's middle and keeps the current zoom, ignoring padding, whereas the
     * Maps SDK also zooms so the box fits the padded view.
     */
    private void applyCamera(CameraUpdate update) {
        if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        LatLng target = update.bounds != null ? update.bounds.getCenter() : update.target;
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(target != null ? target : cameraPosition.target, zoom);
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /**
     * Returns nothing here, whereas the Maps SDK's setMapStyle returns whether the style could be
     * applied.
     */
    public void setMapStyle(MapStyleOptions style) { mapStyle = style; }
    public MapStyleOptions getMapStyle() { return mapStyle; }

    /**
     * There is no location permission check here; the Maps SDK throws a SecurityException when
     * this is enabled without it.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; }
    public boolean isIndoorEnabled() { return indoorEnabled; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public int[] getPadding() { return padding.clone(); }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }
    public OnMarkerClickListener getOnMarkerClickListener() { return onMarkerClickListener; }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) { onCameraMoveListener = listener; }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStartedListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdleListener = listener; }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public List<Polygon> getPolygons() { return polygons; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        marker.setTitle(options.getTitle());
        marker.setRotation(options.getRotation());
        markers.add(marker);
        return marker;
    }

    /** The markers added and not removed. */
    public List<Marker> getMarkers() {
        markers.removeIf(Marker::isRemoved);
        return markers;
    }

    /** A user's drag of the map (for tries and tests): the camera starts moving by gesture, moves to [target] and comes to rest. */
    public void drag(LatLng target) {
        if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(REASON_GESTURE);
        cameraPosition = new CameraPosition(target, cameraPosition.zoom);
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    /** Removes every shape drawn on the map. */
    public void clear() {
        for (Polygon polygon : polygons) polygon.remove();
        polygons.clear();
        for (Marker marker : markers) marker.remove();
        markers.clear();
    }
}
