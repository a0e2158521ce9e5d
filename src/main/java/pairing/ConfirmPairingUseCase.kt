package pairing

/**
 * Pairs the passenger with the chosen ride of the given fleet.
 */
interface ConfirmPairingUseCase {
    suspend operator fun invoke(bookingReferenceId: String, fleetId: String): ConfirmPairingResult
}
