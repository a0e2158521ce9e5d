/*
 * Suspending sink that persists a value of type T.
 */
package suspend.storage

interface Saver<T> {
    suspend fun save(value: T)
}
