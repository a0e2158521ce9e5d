// STAND-IN for the map renderer (Google Maps SDK), which is not served here: plain state only, nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private float alpha = 1f;
    private float rotation;
    private Object tag;
    private String title;
    private boolean removed;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isRemoved() { return removed; }
    /**
     * This only flags the marker; GoogleMap.getMarkers drops it from its list on the next call.
     */
    public void remove() { removed = true; }
}
