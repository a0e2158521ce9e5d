/*
 * Supplies fixed release build metadata through the AppInfo contract: debugging is turned off, and
 * the identifiers, brand, version and build type are constant strings.
 */
package app.config

import appinfo.AppInfo

class AppConfig : AppInfo {
    override val isDebuggable =
        false
    override val applicationId: String =
        "com.acmeride.passengerapp"
    override val clientId: String =
        "YOUR_CLIENT_ID"
    override val flavorSuffix: String =
        ""
    override val brand: String =
        "acmeride"
    override val buildNumber: String =
        "24"
    override val versionName: String =
        "1.21.0"
    override val buildType: String =
        "prod"
    override val libraryVersion: String =
        "3.2.0"
}
