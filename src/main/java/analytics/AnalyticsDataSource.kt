package analytics

/** Where the app's analytics go: started once when the app starts. */
interface AnalyticsDataSource {
    suspend fun start()
}
