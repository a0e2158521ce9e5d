package app.activity

import android.app.Activity

/**
 * Gives the activity that is in front, for code that has no activity of its own (navigators,
 * dialogs, coordinators).
 */
interface ActivityProvider {
    fun currentActivity(): Activity?
}
