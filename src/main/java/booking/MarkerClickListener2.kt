/*
 * Marker click listener that runs the onClick stored as a MapMarkerOnClickListener in the marker's
 * tag. Returning true consumes the click, so the map's default camera move and info window are
 * skipped even for markers without such a tag.
 */
package booking

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.belronex.passengerapp.presentation.composables.model.map.MapMarkerOnClickListener

internal object MarkerClickListener2 : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        val listener = marker.tag as? MapMarkerOnClickListener
        listener?.onClick?.invoke()
        return true
    }
}
