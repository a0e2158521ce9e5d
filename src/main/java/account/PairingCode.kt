package account

/**
 * Where the account stands with Pair & Pay: paired, not eligible, or no e-mail address found for it.
 */
enum class PairingCode {
    SUCCESS,
    ACCOUNT_NOT_ELIGIBLE,
    EMAIL_NOT_FOUND
}
