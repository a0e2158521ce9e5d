/*
 * Suspending source returning a Result of its stored value.
 */
package suspend.storage

import app.result.Result

interface Loader<T> {
    suspend fun load(): Result<T>
}
