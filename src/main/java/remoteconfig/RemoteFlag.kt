package remoteconfig

import app.result.Result

/**
 * A flag read from remote config; fetching it can fail.
 */
interface RemoteFlag<T> {
    suspend fun fetch(): Result<T>
}
