/*
 * Singleton BookingEvent with no data, compared by identity.
 */
package booking

object ErrorState : BookingEvent()
