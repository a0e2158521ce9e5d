package pairing.infoselection

/**
 * One row of the pairing search results; onItemClickListener receives the row's position.
 */
data class PairingInfoSuggestion(
    val bookingReferenceId: String,
    val description: CharSequence?,
    val pairingProperties: PairingProperties,
    val isSelected: Boolean,
    val showSeparator: Boolean,
    val onItemClickListener: (Int) -> Unit
)
