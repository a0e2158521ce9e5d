package app.flight.required

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress

/** Whether a pickup asks for the passenger's flight (an airport). */
interface FlightInfoRequiredUseCase {
    suspend fun isRequired(address: DomainAddress?): Result<Boolean>
}
