package locale

import android.os.Build
import legacy.LegacyLocaleProvider

/**
 * Chosen once on first access, since the SDK level cannot change while the app runs.
 */
internal object LocaleProviderHolder {
    // LocaleList is only available from API 24 on.
    internal val provider: LocaleProvider =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleListProvider()
        } else {
            LegacyLocaleProvider()
        }
}
