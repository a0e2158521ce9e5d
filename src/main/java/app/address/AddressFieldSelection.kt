package app.address

/** A via's address field (its id), under the name the edit screen's helpers cast to. */
typealias AddressFieldSelection = com.belronex.core.presentation.AddressFieldType.Via
