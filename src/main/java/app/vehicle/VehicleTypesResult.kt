package app.vehicle

import app.booking.DomainOffer

/** The offers for a booking, one group per fleet (its name and its offers). */
sealed class VehicleTypesResult {
    data class Success(val data: VehicleTypes) : VehicleTypesResult()
    object Error : VehicleTypesResult()
    object Loading : VehicleTypesResult()
}

data class VehicleTypes(val groups: List<VehicleTypeGroup>)

data class VehicleTypeGroup(val name: String?, val offers: List<DomainOffer>)
