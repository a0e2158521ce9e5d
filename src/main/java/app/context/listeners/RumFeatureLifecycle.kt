/*
 * Ties activity lifecycle callbacks to a context's application: attach registers this object,
 * detach unregisters it, and every callback is empty by default.
 */
package app.context.listeners

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Follows the activities of the attached context's application: attaching registers these
 * callbacks, detaching removes them. Subclasses override the callbacks they need.
 */
abstract class RumFeatureLifecycle : Application.ActivityLifecycleCallbacks, ContextAttachListener {
    /**
     * Goes through applicationContext. If that is not an Application, nothing is registered.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Removes this same instance, undoing what onAttach added.
     */
    override fun onDetach(context: Context) {
        (context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * These empty bodies let subclasses override only the callbacks they need.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
