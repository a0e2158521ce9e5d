package rumcontext

/**
 * The application, session and view that RUM events belong to.
 */
data class RumContext(val applicationId: String, val sessionId: String, val viewId: String?)
