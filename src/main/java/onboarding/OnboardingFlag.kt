package onboarding

import app.onboarding.check.CheckStepUseCase
import app.onboarding.step.MarkStepComplete

/** Whether the user is through one onboarding step: checked as the step's check, set as its mark. */
interface OnboardingFlag : CheckStepUseCase, MarkStepComplete
