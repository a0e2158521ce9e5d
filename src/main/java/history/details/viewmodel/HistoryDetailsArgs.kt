/*
 * Holds the navigation argument for the history details destination and rebuilds it from a Bundle,
 * requiring a non-null bookingId string.
 */
package history.details.viewmodel

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryDetailsArgs(
    @JvmField
    val bookingId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryDetailsArgs {
            // The class loader is set before reading so the bundle can unparcel its contents.
            bundle.setClassLoader(HistoryDetailsArgs::class.java.classLoader)
            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message.
            return if (bundle.containsKey("bookingId")) {
                HistoryDetailsArgs(
                    bookingId = bundle.getString("bookingId")
                        ?: throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.")
                )
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
