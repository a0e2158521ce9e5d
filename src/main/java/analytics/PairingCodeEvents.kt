package analytics

/** The passenger submitted the pairing code (SUBMIT). */
class SubmitCodeEvent private constructor() : AnalyticsEvent(name = "pair_pay_code_submitted", screenName = "pair_pay_code_validation") {
    companion object {
        @JvmField val SUBMIT = SubmitCodeEvent()
    }
}

/** The passenger asked for the pairing code again (RESEND). */
class ResendCodeEvent private constructor() : AnalyticsEvent(name = "pair_pay_code_resent", screenName = "pair_pay_code_validation") {
    companion object {
        @JvmField val RESEND = ResendCodeEvent()
    }
}
