/*
 * Stores and reads typed values in one private SharedPreferences file: put picks the editor method
 * by the value's runtime type, get casts the stored value to the asked class, and putStringSet
 * builds a per-account key before calling put.
 */
package app.security

import android.content.Context
import app.result.Result
import errors.AccountsError

/**
 * The device's key-value storage, kept in the app's private preferences. A set stored for an
 * account is kept under the key and the account's id; for the device, under the key alone.
 */
class PreferencesSecureStorage(context: Context) : SecureStorage {

    /**
     * One file holds every key for the device and all accounts; account entries are told apart
     * only by the key suffix.
     */
    private val preferences = context.getSharedPreferences("secure_storage", Context.MODE_PRIVATE)

    override fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        // Set elements are turned to strings with toString, so a set of 1 and 2 reads back as "1"
        // and "2"; any other type throws before apply.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> throw IllegalArgumentException("Can't store ${value.javaClass.name} under $key")
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, type: Class<T>): Result<T> {
        // type is compared with the boxed java.lang.Boolean class, which the reified get extension
        // passes through javaObjectType.
        val value = preferences.all[key]
            ?: return if (type == java.lang.Boolean::class.java) Result.ResultSuccess(false as T) else Result.ResultError(AccountsError("Nothing stored under $key"))
        return try {
            // Class.cast does not widen: an Int stored and Long asked gives ResultError.
            Result.ResultSuccess(type.cast(value))
        } catch (e: ClassCastException) {
            Result.ResultError(AccountsError("$key holds a ${value.javaClass.simpleName}"))
        }
    }

    override fun putStringSet(key: String, value: Set<String>, accountId: String?) {
        // Key "k" with account "a1" is stored under "k_a1"; with a null account, under "k".
        put(accountId?.let { "${key}_$it" } ?: key, value)
    }
}
