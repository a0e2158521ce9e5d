package com.belronex.core.presentation

import java.io.Serializable

/** An address field of the booking form; Serializable so it can travel in navigation arguments. */
sealed class AddressFieldType : Serializable {
    object Pickup : AddressFieldType()
    object Destination : AddressFieldType()
}
