package com.belronex.core.presentation

import java.io.Serializable

/** An address field of the booking form (pickup, destination, or the via stop with this id); Serializable so it can travel in navigation arguments. */
sealed class AddressFieldType : Serializable {
    object Pickup : AddressFieldType()
    object Destination : AddressFieldType()
    data class Via(val id: String) : AddressFieldType()
}
