/*
 * Moves a map marker along the great circle between two fixed positions on each animator frame,
 * and optionally turns it toward a target rotation. Every frame recomputes the position from the
 * original start and the animator's fraction, so frames can be skipped or repeated without drift.
 * Points too close together, or nearly opposite, fall back to linear interpolation with longitude
 * wrapped across the 180th meridian. Rotation is interpolated the short way round the circle, and
 * only when a target rotation was supplied.
 */
package booking;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerSlideAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;
    public final PositionInterpolator positionInterpolator;
    /**
     * Fixed start of the slide; onAnimationUpdate reads it on every frame and never changes the
     * field.
     */
    public final LatLng startingPosition;
    public final LatLng destination;
    /**
     * Null leaves the marker's rotation untouched.
     */
    public final Float targetRotation;
    /**
     * Rotation in degrees at the start, the base for every frame's rotation.
     */
    public final float startRotation;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Marker marker = this.marker;
        PositionInterpolator positionInterpolator = this.positionInterpolator;
        LatLng startingPosition = this.startingPosition;
        LatLng destination = this.destination;
        Float targetRotation = this.targetRotation;
        float startRotation = this.startRotation;
        // Each captured reference must be non-null; a null throws before the marker moves.
        Intrinsics.checkNotNullParameter(marker, "$marker");
        Intrinsics.checkNotNullParameter(positionInterpolator, "$positionInterpolator");
        Intrinsics.checkNotNullParameter(startingPosition, "$startingPosition");
        Intrinsics.checkNotNullParameter(destination, "$destination");
        // Goes from 0 at the start to 1 at the end, after the animator's own interpolator has been
        // applied.
        float fraction = valueAnimator.getAnimatedFraction();
        double fromLat = Math.toRadians(startingPosition.latitude);
        double fromLng = Math.toRadians(startingPosition.longitude);
        double toLat = Math.toRadians(destination.latitude);
        double toLng = Math.toRadians(destination.longitude);
        double cosFromLat = Math.cos(fromLat);
        double cosToLat = Math.cos(toLat);
        double two = 2;
        // Angular distance between the two points (haversine)
        double angle = two * Math.asin(Math.sqrt(Math.pow(Math.sin((fromLat - toLat) / two), 2.0)
                + Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin((fromLng - toLng) / two), 2.0)));
        double sinAngle = Math.sin(angle);
        // When sin(angle) is below 1e-6, the points coincide or are nearly opposite. The weights
        // would divide by almost zero, so the position is interpolated linearly for that frame.
        if (!(sinAngle < 1e-06)) {
            // Spherical linear interpolation along the great circle
            double fromWeight = Math.sin((1 - fraction) * angle) / sinAngle;
            // At fraction 0, fromWeight is sin(angle)/sin(angle) = 1 and toWeight is 0, giving the
            // start; at fraction 1 the weights swap, giving the destination.
            double toWeight = Math.sin(fraction * angle) / sinAngle;
            double fromScaled = cosFromLat * fromWeight;
            double fromX = Math.cos(fromLng) * fromScaled;
            double toScaled = cosToLat * toWeight;
            // x and y are the weighted sum of both points as unit vectors, with x = cos lat · cos
            // lng and y = cos lat · sin lng.
            double x = fromX + Math.cos(toLng) * toScaled;
            double y = fromScaled * Math.sin(fromLng) + toScaled * Math.sin(toLng);
            // Latitude comes from the z part, sin lat, measured against the vector's length in the
            // equator plane; longitude comes from y over x.
            double lat = Math.atan2(fromWeight * Math.sin(fromLat) + toWeight * Math.sin(toLat),
                    Math.sqrt(x * x + y * y));
            double lng = Math.atan2(y, x);
            // Only the local copy is replaced; the field keeps the original start for the next
            // frame.
            startingPosition = new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        } else {
            double lngDelta = destination.longitude - startingPosition.longitude;
            // Wraps across the antimeridian: going from 170 to -170 gives a raw delta of -340,
            // which becomes 20, so the marker moves east 20 degrees instead of west 340.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            startingPosition = new LatLng(
                    startingPosition.latitude + (destination.latitude - startingPosition.latitude) * fraction,
                    startingPosition.longitude + lngDelta * fraction);
        }
        marker.setPosition(startingPosition);
        if (targetRotation != null) {
            float rotationFraction = valueAnimator.getAnimatedFraction();
            float delta = targetRotation - startRotation;
            float fullTurn = 360;
            // Maps the delta into 0 to 360. For example, start 350 and target 10 give a delta of
            // -340 and a normalized value of 20, so halfway through the rotation is (10 + 350 +
            // 360) % 360 = 0. A normalized value above 180, such as 340, is used as -20.
            float normalized = (delta + fullTurn) % fullTurn;
            // Rotate the shorter way round
            marker.setRotation((rotationFraction * (normalized > 180.0F ? normalized - fullTurn : normalized) + startRotation + fullTurn) % fullTurn);
        }
    }

    /**
     * Arguments in order: marker, interpolator, start, destination, target rotation (nullable) and
     * start rotation.
     */
    public MarkerSlideAnimator(Marker marker, PositionInterpolator positionInterpolator, LatLng latLng, LatLng latLng2, Float f, float f2) {
        this.marker = marker;
        this.positionInterpolator = positionInterpolator;
        this.startingPosition = latLng;
        this.destination = latLng2;
        this.targetRotation = f;
        this.startRotation = f2;
    }
}
