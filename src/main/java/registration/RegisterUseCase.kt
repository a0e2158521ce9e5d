package registration

import app.result.Outcome
import nameform.NameFormState

/** Registers the user with the names typed in onboarding. */
interface RegisterUseCase {
    suspend fun register(state: NameFormState): Outcome
}
