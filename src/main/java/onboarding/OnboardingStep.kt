package onboarding

/** The onboarding screens, in the order they are shown. */
enum class OnboardingStep { NAMES, TERMS, PAYMENT_METHOD }
