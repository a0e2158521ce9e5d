/*
 * Holds the bookingId navigation argument for the history details fragment and rebuilds it from a
 * Bundle.
 */
package app.prebooking.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryPrebookingDetailsFragmentArgs(
    val bookingId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryPrebookingDetailsFragmentArgs {
            bundle.classLoader = HistoryPrebookingDetailsFragmentArgs::class.java.classLoader
            val __bookingId : String?
            if (bundle.containsKey("bookingId")) {
                // The key must be present, but its value may be null: a bundle that maps bookingId
                // to null yields bookingId = null here instead of an exception.
                __bookingId = bundle.getString("bookingId")
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
            return HistoryPrebookingDetailsFragmentArgs(bookingId =__bookingId)
        }
    }
}
