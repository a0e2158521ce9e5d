package app.offers

/** A vehicle type as an offer row shows it, under the name the edit screen imports. */
typealias OfferItem = app.ui.vehicle.VehicleTypeModel
