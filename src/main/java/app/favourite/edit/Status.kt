package app.favourite.edit

/**
 * The status codes the favourite screens pass to setStatus: IDLE while the form can be used,
 * ACTIVE while a save or delete is running.
 */
object Status {
    const val IDLE = 0
    const val ACTIVE = 1
}
