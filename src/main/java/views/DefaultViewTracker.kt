package views

import android.app.Activity
import app.context.listeners.RumFeatureLifecycle
import app.context.listeners.ViewTracker
import monitor.GlobalMonitor
import monitoring.AdvancedMonitor

/**
 * Each activity is a view: it starts when the activity resumes and stops when it pauses.
 */
class DefaultViewTracker : RumFeatureLifecycle(), ViewTracker {
    override fun onActivityResumed(activity: Activity) {
        (GlobalMonitor.monitor as? AdvancedMonitor)?.startView(activity, activity.javaClass.canonicalName ?: activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        (GlobalMonitor.monitor as? AdvancedMonitor)?.stopView(activity)
    }
}
