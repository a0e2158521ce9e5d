package booking

import target.MarkerTarget

/** Asks the booking home to show its empty state. */
object EmptyStateEvent

/** Why the pickup location could not be used. */
sealed class LocationEvent

object LocationPermissionRequired : LocationEvent()

object LocationServicesDisabled : LocationEvent()

object LocationNotFound : LocationEvent()

/** A navigation request from the booking home. */
interface NavigationEvent

/** A marker was clicked. */
data class MarkerClickedEvent(val target: MarkerTarget)

/** The pickup label on the map was clicked. */
object PickupAddressSelection

/** The pickup address was resolved; [canShowDestination] when a pickup is set and no destination yet. */
data class PickupAddressResolved(val canShowDestination: Boolean)
