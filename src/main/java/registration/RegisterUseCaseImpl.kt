/*
 * Sends the onboarding names to the registration endpoint and turns the network result into an
 * Outcome, with errors mapped to AccountsError.
 */
package registration

import app.result.Outcome
import mappers.toAccountsError
import nameform.NameFormState
import network.NetworkResult
import network.ServiceProvider

/** Registers the typed names with the back end: OutcomeIdle once it has them. */
class RegisterUseCaseImpl(private val serviceProvider: ServiceProvider<RegistrationApi>) : RegisterUseCase {

    /**
     * The response carries Unit, so every success gives OutcomeIdle.
     */
    override suspend fun register(state: NameFormState): Outcome =
        when (val response = serviceProvider.safeCall { serviceProvider.service.register(RegistrationRequest(state.firstName, state.lastName)) }) {
            is NetworkResult.Success -> Outcome.OutcomeIdle
            is NetworkResult.Error -> Outcome.OutcomeError(response.error.toAccountsError())
        }
}
