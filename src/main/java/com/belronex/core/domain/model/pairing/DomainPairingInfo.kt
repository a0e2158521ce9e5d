package com.belronex.core.domain.model.pairing

import java.io.Serializable

/**
 * A ride the passenger can pair with: the booking reference, the fleet running it, and the
 * vehicle and driver as far as they are known. Serializable so it can travel as a navigation
 * argument.
 */
data class DomainPairingInfo(
    val bookingReferenceId: String,
    val fleetId: String,
    val vehicle: DomainPairingVehicle? = null,
    val driver: DomainPairingDriver? = null
) : Serializable

/** The paired ride's vehicle; every field may be missing. */
data class DomainPairingVehicle(
    val make: String? = null,
    val model: String? = null,
    val colour: String? = null,
    val registration: String? = null
) : Serializable

/** The paired ride's driver. */
data class DomainPairingDriver(val name: String? = null) : Serializable
