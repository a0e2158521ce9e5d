/*
 * Registers itself for the application's activity lifecycle callbacks as soon as it is built, then
 * keeps one reference to the front activity. Each creation or resume replaces that reference. A
 * destruction clears it only when the destroyed activity is the one held.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the application's activities: the current one is the last that was created or resumed
 * and isn't destroyed yet.
 */
class ActivityProviderImpl(application: Application) : ActivityProvider, Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly, so this provider never keeps a finished activity from being garbage collected.
     */
    private var current: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun currentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer current activity when an older one is destroyed.
        if (current?.get() === activity) current = null
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
