package app.onboarding.step

/** Records whether the current onboarding step is done. */
interface MarkStepComplete {
    suspend operator fun invoke(complete: Boolean)
}
