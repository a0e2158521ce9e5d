/*
 * Holds an optional image URL and two text lines, each null by default.
 */
package pairing.finalization

data class PairingDriverDetailsViewModel(
    val imageUrl: String? = null,
    val line1: String? = null,
    val line2: CharSequence? = null
)
