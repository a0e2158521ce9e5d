package app.account

/** The kind of account a user signs in to. */
enum class AccountType {
    PERSONAL,
    CORPORATE,
    BUSINESS
}
