/*
 * Contract for saving delivery info, reporting an Outcome; the parameter is nullable, so each
 * implementation must handle a missing value.
 */
package app.delivery

import app.result.Outcome
import app.booking.DeliveryInfo

interface SaveDeliveryInfoUseCase {
    suspend fun save(deliveryInfo: DeliveryInfo?): Outcome
}
