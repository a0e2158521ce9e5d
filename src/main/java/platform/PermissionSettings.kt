package platform

import android.app.Activity
import kotlinx.coroutines.Deferred

/** The app's settings page (to grant the location permission), and the permission's state once known. */
interface PermissionSettings {
    val permissionState: Deferred<Boolean>

    fun openAppSettings(activity: Activity)
}
