package com.belronex.core.presentation

import java.io.Serializable

/**
 * An address field of the booking form: the pickup, the destination or a via stop by its id.
 */
sealed class AddressFieldType : Serializable {
    object Pickup : AddressFieldType()
    object Destination : AddressFieldType()
    data class Via(val id: String) : AddressFieldType()
}
