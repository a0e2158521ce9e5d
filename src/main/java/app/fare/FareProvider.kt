package app.fare

import app.result.Result
import fare.Fare

/** The fare for the booking being filled in. */
interface FareProvider {
    suspend fun getFare(): Result<Fare>
}
