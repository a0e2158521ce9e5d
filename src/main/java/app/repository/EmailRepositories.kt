package app.repository

import app.result.Outcome
import app.result.Result

/** The passenger's e-mail address as the e-mail screen loaded it. */
data class UserEmail(val address: String) {
    /** The address typed since the load; [address] stays the saved one it is compared against. */
    var enteredAddress: String = address
        private set

    fun updateAddress(text: String) {
        enteredAddress = text
    }
}

/** The signed-in passenger's e-mail address; force skips any copy kept from before. */
interface UserRepository {
    suspend fun fetchUser(force: Boolean): Result<UserEmail>
}

/** Saves a new e-mail address. */
interface EmailUpdater {
    suspend fun update(email: String?): Outcome
}

/** Tells whether the text is an e-mail address, giving it back trimmed. */
interface EmailValidator {
    fun validate(text: String): Result<String>
}

/** The analytics sink under the name the e-mail screen imports. */
typealias ConfigRepository = app.config.ConfigRepository
