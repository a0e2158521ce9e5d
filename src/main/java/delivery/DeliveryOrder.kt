package delivery

/** A change of the delivery order; the delivery form loads the booking again on it (DriverSwitchObserver's delivery case). */
class DeliveryOrder
