package profile

import app.result.Outcome
import app.result.Result

/**
 * The passenger's profile on the back end; forceRefresh skips any cached copy.
 */
interface UserProfileRepository {
    suspend fun getUserProfile(forceRefresh: Boolean = false): Result<UserProfile>

    suspend fun getProfile(forceRefresh: Boolean = false): Result<UserProfile> = getUserProfile(forceRefresh)

    /** Saves the profile's first and last name. */
    suspend fun saveNames(profile: UserProfile): Outcome
}

typealias ProfileRepository = UserProfileRepository
