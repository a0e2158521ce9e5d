package app.addressfield

import com.belronex.core.presentation.AddressFieldType

/** The address form's fields under the names the form uses: the pickup, the destination and a stop (via) by its id. */
val Pickup: AddressFieldType = AddressFieldType.Pickup
val Destination: AddressFieldType = AddressFieldType.Destination
typealias Via = AddressFieldType.Via
