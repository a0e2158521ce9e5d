package appinfo

/** Where the app reads its own build information. */
interface ApplicationInfoRepository {
    fun getApplicationInfo(): AppInfo
}
