/*
 * Fades a map marker in by copying each animation frame's progress into the marker's alpha.
 */
package booking;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;

    public MarkerAlphaListener(Marker marker) {
        this.marker = marker;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(this.marker, "$marker");
        // Uses the interpolated fraction rather than the animated value, so halfway through a
        // linear animation the alpha is 0.5.
        this.marker.setAlpha(valueAnimator.getAnimatedFraction());
    }
}
