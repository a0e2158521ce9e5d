package app.fare.usecase

import app.fare.Fare
import app.result.Result

/** The fare of the pre-booking as it is being edited. */
interface FareUseCase {
    suspend fun getFare(): Result<Fare>
}
