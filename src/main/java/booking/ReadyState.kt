/*
 * Singleton BookingEvent with no data, compared by identity.
 */
package booking

object ReadyState : BookingEvent()
