package target

/** What a marker click refers to. */
interface MarkerTarget

object PickupTarget : MarkerTarget

object DestinationTarget : MarkerTarget
