package app.address

/** A via's address field, tagged with the via's id. */
fun AddressFieldType(id: String): AddressFieldSelection = com.belronex.core.presentation.AddressFieldType.Via(id)
