package session

/**
 * The passenger's signed-in session. onLogoutRequested is told when the passenger asks to log out,
 * before they confirm; logout ends the session.
 */
interface SessionStore {
    suspend fun onLogoutRequested()

    fun logout()
}
