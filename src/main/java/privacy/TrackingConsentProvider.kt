package privacy

/**
 * The user's current tracking consent: events are stored for upload when GRANTED, kept aside
 * while PENDING and dropped when NOT_GRANTED.
 */
interface TrackingConsentProvider {
    fun getConsent(): TrackingConsent
}

enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING
}
