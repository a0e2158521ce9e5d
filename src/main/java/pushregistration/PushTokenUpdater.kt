package pushregistration

import app.result.Outcome

/** Where the device's push token is kept: the back end, which pushes to it. */
interface PushTokenRepository {
    suspend fun save(token: String): Outcome
}

/** Hands a new or changed push token on to the repository. */
class PushTokenUpdater(private val repository: PushTokenRepository) {
    suspend fun update(token: String): Outcome = repository.save(token)
}
