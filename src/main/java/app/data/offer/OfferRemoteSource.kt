package app.data.offer

import app.vehicle.VehicleTypesResult

/** The vehicle types (offers, grouped per fleet) for the pre-booking being edited. */
interface OfferRemoteSource {
    suspend fun getOffers(): VehicleTypesResult
}
