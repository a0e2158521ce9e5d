/*
 * Draws a curved line between pickup and destination on the activity's GoogleMap. The arc is a
 * sampled circle segment built with the ResultUtils spherical helpers. It is added as a polygon
 * whose outline runs out and back over the same points, so only a stroke shows. The polygon is
 * then appended to activity.polygons, and its stroke colour comes from the theme.
 */
package booking

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.belronex.booking.presentation.BookingActivity
import com.google.android.material.R
import app.ui.util.dpToPx
import app.ui.util.isContrastAdequate
import app.ui.util.resolveThemeAttribute
import app.util.ResultUtils
import location.GeoPoint

internal class DrawArcPolylineAction(private val activity: BookingActivity) :
    Function2<GeoPoint, GeoPoint, Boolean?> {

    override fun invoke(pickupPosition: GeoPoint, destinationPosition: GeoPoint): Boolean? {
        // Returns null without drawing while the map is not ready.
        val googleMap = activity.googleMap ?: return null
        val polygons = activity.polygons
        var l0 = LatLng(pickupPosition.latitude, pickupPosition.longitude)
        var l1 = LatLng(destinationPosition.latitude, destinationPosition.longitude)

        val polygon: Polygon

        val primaryColor = Color(activity.resolveThemeAttribute(R.attr.colorPrimary))
        val onSurfaceColor = Color(activity.resolveThemeAttribute(R.attr.colorOnSurface))
        val surfaceColor = Color(activity.resolveThemeAttribute(R.attr.colorSurface))
        // Fall back to the on-surface colour when the primary colour does not stand out from the surface
        val finalColor = if (primaryColor.isContrastAdequate(surfaceColor)) primaryColor else onSurfaceColor
        val colorArgb = finalColor.toArgb()

        var heading = ResultUtils.computeHeading(l0, l1)

        val d: Double
        val p: LatLng

        // Always build the arc from the point with the non-negative heading, so it bends the same way
        if (heading < 0) {
            d = ResultUtils.computeDistanceBetween(l1, l0)
            heading = ResultUtils.computeHeading(l1, l0)
            // Midpoint of the chord, half the distance along the heading: 500 m from the start for
            // points 1000 m apart.
            p = ResultUtils.computeOffset(l1, d * 0.5, heading)
        } else {
            d = ResultUtils.computeDistanceBetween(l0, l1)
            p = ResultUtils.computeOffset(l0, d * 0.5, heading)
        }

        // Circle through both points: its centre lies perpendicular to the midpoint
        val radius = (HALF + CURVATURE_RADIUS * CURVATURE_RADIUS) * d * 0.5 / (2 * CURVATURE_RADIUS)

        // With CURVATURE_RADIUS 0.3 and d = 1000 m, radius = 1.09 * 500 / 0.6 ≈ 908 m, and the
        // centre sits 0.91 * 500 / 0.6 ≈ 758 m from the midpoint, sideways at heading + 90; 908 −
        // 758 = 150 m, so the arc bulges 0.3 of the half distance.
        val c = ResultUtils.computeOffset(p, (HALF - CURVATURE_RADIUS * CURVATURE_RADIUS) * d * 0.5 / (2 * CURVATURE_RADIUS), heading + 90.0)

        val headingStart = ResultUtils.computeHeading(c, l0)
        val headingEnd = ResultUtils.computeHeading(c, l1)

        val stepNum = STEP_NUM
        // Headings are interpolated linearly from start to end; with 500 steps the last sample is
        // one step short of l1.
        val stepAngle = (headingEnd - headingStart) / stepNum

        val optionsStartTime = PolygonOptions()
        val points = mutableListOf<com.google.android.gms.maps.model.LatLng>()

        for (index in 0 until stepNum) {
            val point = ResultUtils.computeOffset(c, radius, index * stepAngle + headingStart)
            optionsStartTime.add(point)
            points.add(point)
        }

        // Walk back along the same points so the polygon outline is drawn as a single line
        for (i in points.size - 1 downTo 1) {
            optionsStartTime.add(points[i])
        }

        optionsStartTime.strokeColor(colorArgb)

        // STROKE_WIDTH is in dp and is converted to pixels for the screen density.
        optionsStartTime.strokeWidth(STROKE_WIDTH.dpToPx().toFloat())

        polygon = googleMap.addPolygon(optionsStartTime)

        points.clear()
        // Returns the result of adding the new polygon to activity.polygons.
        return polygons.add(polygon)
    }

    companion object {

        private const val STROKE_WIDTH = 3

        /**
         * Arc height as a fraction of half the chord length.
         */
        private const val CURVATURE_RADIUS = 0.3

        private const val STEP_NUM = 500

        private const val HALF = 1
    }
}
