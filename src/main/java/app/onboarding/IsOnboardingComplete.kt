/*
 * Contract for a suspending check of whether onboarding is finished, reported as an Outcome.
 */
package app.onboarding

import app.result.Outcome

interface IsOnboardingComplete {
    suspend fun isOnboardingComplete(): Outcome
}
