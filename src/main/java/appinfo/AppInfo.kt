/*
 * Build identity facts; VersionChecker compares versionName with the remote minimum to flag an
 * outdated build.
 */
package appinfo

/** The build's identity and version. */
interface AppInfo {
    val isDebuggable: Boolean
    val applicationId: String
    val clientId: String
    val flavorSuffix: String
    val brand: String
    val buildNumber: String
    val versionName: String
    val buildType: String
    val libraryVersion: String
}
