package com.belronex.core.data.model.offer

/** A fleet's offer as the back end sends it; eta.duration is in minutes. */
data class Offer(
    val id: String? = null,
    val name: String? = null,
    val fleetId: String? = null,
    val properties: Properties? = null,
    val eta: Eta? = null
) {
    data class Properties(
        val seats: Int? = null,
        val vehicleType: String? = null,
        val vehicleAlias: String? = null
    )

    data class Eta(val duration: Int? = null)
}
