package location

/** Asks the device for a fresh location fix. */
interface LocationProvider {
    suspend operator fun invoke()
}
