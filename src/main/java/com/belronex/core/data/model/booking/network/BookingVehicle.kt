package com.belronex.core.data.model.booking.network

/** A booking's vehicle as the back end sends it. */
data class BookingVehicle(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val colour: String? = null,
    val plate: String? = null,
    val licenceRegistration: String? = null,
    val reference: String? = null
)
