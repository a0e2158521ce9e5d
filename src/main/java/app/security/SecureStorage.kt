package app.security

import app.result.Result

/**
 * Encrypted key-value storage on the device.
 */
interface SecureStorage {
    /** Stores value under key; null removes the key. */
    fun put(key: String, value: Any?)

    /**
     * The value under key as [type]; ResultError when the key holds another type, or is absent,
     * except that an absent Boolean reads false (as SharedPreferences.getBoolean's default).
     */
    fun <T> get(key: String, type: Class<T>): Result<T>

    /** Stores a set of strings under key, for the account named, or for the device when null. */
    fun putStringSet(key: String, value: Set<String>, accountId: String?)
}

/** The value under key as [T] (see [SecureStorage.get]). */
inline fun <reified T : Any> SecureStorage.get(key: String): Result<T> = get(key, T::class.javaObjectType)
