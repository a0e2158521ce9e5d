package pickup

/** A change at the pickup step; the home loads the booking again on it (DriverSwitchObserver's pickup case). */
class PickupEvent
