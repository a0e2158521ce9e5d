package core

/**
 * The signed-in user as the monitoring events name them; all null when nobody is known.
 */
data class UserInfo(val id: String? = null, val name: String? = null, val email: String? = null)

interface UserInfoProvider {
    fun getUserInfo(): UserInfo
}
