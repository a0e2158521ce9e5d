package mapcamera

import com.google.android.gms.maps.GoogleMap

/**
 * A map move the user starts by a gesture: [onMoveStarted] runs at once, and where the camera
 * comes to rest is handed to [onMoved] as latitude, longitude. Moves the app makes are ignored.
 */
class MapMoveListener(
    private val onMoveStarted: () -> Unit,
    private val map: GoogleMap,
    private val onMoved: (Double, Double) -> Unit
) : GoogleMap.OnCameraMoveStartedListener {

    override fun onCameraMoveStarted(reason: Int) {
        if (reason != GoogleMap.REASON_GESTURE) return
        onMoveStarted()
        map.setOnCameraIdleListener {
            map.setOnCameraIdleListener(null)
            val target = map.cameraPosition.target
            onMoved(target.latitude, target.longitude)
        }
    }
}
