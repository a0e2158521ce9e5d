package app.security

import app.result.Result

/**
 * Encrypted key-value storage on the device.
 */
interface SecureStorage {
    /** Stores value under key; null removes the key. */
    fun put(key: String, value: Any?)

    /** The value under key; ResultError when the key is absent or holds another type. */
    fun <T> get(key: String): Result<T>

    /** Stores a set of strings under key, for the account named, or for the device when null. */
    fun putStringSet(key: String, value: Set<String>, accountId: String?)
}
