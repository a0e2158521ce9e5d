package app.config

/**
 * The back-end environment the app talks to.
 */
interface Environment {
    /** The environment's name, e.g. "dev". */
    fun environmentName(): String

    /** The company's readable id, as used in its web addresses. */
    fun readableId(): String
}
