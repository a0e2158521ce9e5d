/*
 * A saver that can also load a boolean flag result.
 */
package suspend.storage

import app.result.Result

interface FlagStorage<T> : Saver<T> {
    suspend fun loadFlag(): Result<Boolean>
}
