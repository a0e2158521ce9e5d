package store

import app.result.Outcome
import app.result.Result

/**
 * Holds the current value of a T: current() reads it, emit() replaces it.
 */
interface Store<T> {
    suspend fun current(): Result<T>

    suspend fun emit(value: T): Outcome
}
