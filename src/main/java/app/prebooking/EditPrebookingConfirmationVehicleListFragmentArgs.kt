/*
 * Typed navigation arguments holding one required fleetId: fromBundle reads and checks it from a
 * Bundle, and equals, hashCode and toString depend only on fleetId, so two instances with the same
 * id compare equal and hash alike.
 */
package app.prebooking

import android.os.Bundle
import androidx.navigation.NavArgs

class EditPrebookingConfirmationVehicleListFragmentArgs(
    val fleetId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPrebookingConfirmationVehicleListFragmentArgs {
            bundle.classLoader = EditPrebookingConfirmationVehicleListFragmentArgs::class.java.getClassLoader()
            // fleetId must be present and non-null: a missing key and a key mapped to null both
            // throw IllegalArgumentException, so __fleetId is non-null when the constructor gets
            // it.
            val __fleetId : String?
            if (bundle.containsKey("fleetId")) {
                __fleetId = bundle.getString("fleetId")
                if (__fleetId == null) {
                    throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
            }
            return EditPrebookingConfirmationVehicleListFragmentArgs(__fleetId)
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class rather than an instanceof check, so a subclass instance
        // never equals this one.
        if (other == null || this::class != other::class) return false

        other as EditPrebookingConfirmationVehicleListFragmentArgs

        if (fleetId != other.fleetId) return false

        return true
    }
    override fun hashCode(): Int {
        var result = fleetId.hashCode()
        return result
    }
    override fun toString(): String {
        return "EditPrebookingConfirmationVehicleListFragmentArgs(" +
                "fleetId=" + fleetId +
                ")"
    }
}
