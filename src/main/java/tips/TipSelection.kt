package tips

/** A tip chosen on the ride's screen; the ride's view model records it (DriverSwitchObserver's tip case). */
class TipSelection
