package pickupaddress

import positioning.LocationResult

/** Finds the user's position for the pickup; [clearState] starts from a cleared booking draft. */
interface PickupAddressUseCase {
    suspend operator fun invoke(clearState: Boolean): LocationResult
}
