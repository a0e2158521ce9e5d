/*
 * Holds the two navigation arguments of the pairing code validation screen and rebuilds them from
 * a Bundle. fromBundle reads pairingInfo first, then pairingIntentId. It throws on the first
 * problem rather than returning a partial object, so callers get both values or an exception.
 */
package booking.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import java.io.Serializable

/**
 * Navigation arguments of [PairingCodeValidationFragment].
 *
 * @property pairingInfo The [DomainPairingInfo] passed to the fragment.
 * @property pairingIntentId The identifier of the current pairing intent.
 */
internal data class PairingCodeValidationFragmentArgs(
    val pairingInfo: DomainPairingInfo,
    val pairingIntentId: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingCodeValidationFragmentArgs {
            // Points the bundle at this class's loader so the parcelled pairingInfo object can be
            // rebuilt when it is read.
            bundle.classLoader = PairingCodeValidationFragmentArgs::class.java.classLoader
            val __pairingInfo : DomainPairingInfo?
            if (bundle.containsKey("pairingInfo")) {
                // Checked before reading: if DomainPairingInfo were neither Parcelable nor
                // Serializable it could not be stored in a Bundle, so
                // UnsupportedOperationException is thrown instead.
                if (Parcelable::class.java.isAssignableFrom(DomainPairingInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(DomainPairingInfo::class.java)) {
                    __pairingInfo = bundle.get("pairingInfo") as DomainPairingInfo?
                } else {
                    throw UnsupportedOperationException(DomainPairingInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null still fails, since both arguments are
                // declared non-null.
                if (__pairingInfo == null) {
                    throw IllegalArgumentException(
"Argument \"pairingInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
"Required argument \"pairingInfo\" is missing and does not have an android:defaultValue")
            }
            val __pairingIntentId : String?
            if (bundle.containsKey("pairingIntentId")) {
                // getString also yields null when the key holds a non-String value, so a value of
                // the wrong type is rejected by the null check below.
                __pairingIntentId = bundle.getString("pairingIntentId")
                if (__pairingIntentId == null) {
                    throw IllegalArgumentException(
"Argument \"pairingIntentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
"Required argument \"pairingIntentId\" is missing and does not have an android:defaultValue")
            }
            return PairingCodeValidationFragmentArgs(__pairingInfo, __pairingIntentId)
        }
    }
}
