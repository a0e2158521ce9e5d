/*
 * Declares one suspending setup step that callers run through initialize.
 */
package app.sentry

interface Initializer {
    suspend fun initialize()
}
