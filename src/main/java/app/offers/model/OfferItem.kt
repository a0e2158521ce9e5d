package app.offers.model

/** An offer's row, under the name the vehicle choice's screen imports. */
typealias OfferItem = app.ui.vehicle.VehicleTypeModel
