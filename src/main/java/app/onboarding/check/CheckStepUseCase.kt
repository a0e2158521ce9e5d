package app.onboarding.check

import app.result.Outcome

/** Checks whether the current onboarding step is already done: OutcomeIdle when it is. */
interface CheckStepUseCase {
    suspend operator fun invoke(): Outcome
}
