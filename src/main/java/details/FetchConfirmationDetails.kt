package details

import app.result.Result
import fare.Fare

/**
 * Fetches the fare of the booking being confirmed.
 */
interface FetchConfirmationDetails {
    suspend fun fetchConfirmationDetails(): Result<Fare>
}
