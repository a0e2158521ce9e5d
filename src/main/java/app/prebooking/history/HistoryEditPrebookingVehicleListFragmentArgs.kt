/*
 * Holds the single fleetId navigation argument for a fragment and rebuilds it from a Bundle. The
 * fromBundle method refuses both a missing key and a stored null value, so a built instance has a
 * non-null fleetId.
 */
package app.prebooking.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryEditPrebookingVehicleListFragmentArgs(
    val fleetId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryEditPrebookingVehicleListFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = HistoryEditPrebookingVehicleListFragmentArgs::class.java.classLoader
            val __fleetId : String?
            if (bundle.containsKey("fleetId")) {
                __fleetId = bundle.getString("fleetId")
                if (__fleetId == null) {
                    throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
            }
            return HistoryEditPrebookingVehicleListFragmentArgs(fleetId =__fleetId)
        }
    }
}
