package profile

import java.util.Locale

/**
 * The signed-in passenger's profile: their personal details and the account they ride on.
 */
data class UserProfile(val personal: Personal, val account: Account) {

    /**
     * firstName and lastName are var because the edit-names screen edits them in place before
     * saving the profile. locale is the communication language, null when none is set.
     */
    data class Personal(
        var firstName: String,
        var lastName: String,
        val phoneNumber: String,
        val email: String,
        val locale: Locale?
    )

    /**
     * The account kind (type) and, for business accounts, its name, number and reference; these
     * are null or empty for a personal account.
     */
    data class Account(
        val type: Int,
        val accountName: String?,
        val accountNumber: String?,
        val accountReference: String?
    )
}
