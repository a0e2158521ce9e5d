/*
 * Carries one flag; @JvmField exposes it to Java as a field without a getter.
 */
package booking

data class PickupUpdatedEvent(@JvmField val canShowDriversAroundMe: Boolean)
