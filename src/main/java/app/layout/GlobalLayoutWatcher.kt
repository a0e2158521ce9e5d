/*
 * onActivityStarted adds this listener to the activity decor view's tree observer, and
 * onActivityStopped removes it again. Each layout pass in between sends a new ViewTreeChangedEvent
 * to the RUM monitor.
 */
package app.layout

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import app.context.listeners.RumFeatureLifecycle
import app.rum.RumRegistry
import app.rum.event.ViewTreeChangedEvent
import app.rum.monitor.RumFeature

/**
 * Reports a [ViewTreeChangedEvent] each time the view tree of a started activity is laid out.
 */
class GlobalLayoutWatcher :
    RumFeatureLifecycle(),
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val event = ViewTreeChangedEvent()
        val registry = RumRegistry.monitor
        // If the registered monitor is null or not a RumFeature, the event is dropped without any
        // error.
        val rum = (registry as? RumFeature)
        rum?.handleEvent(event)
    }

    override fun onActivityStarted(activity: Activity) {
        findObserver(activity)?.addOnGlobalLayoutListener(this)
    }

    override fun onActivityStopped(activity: Activity) {
        findObserver(activity)?.removeOnGlobalLayoutListener(this)
    }

    fun findObserver(activity: Activity): ViewTreeObserver? {
        // An activity without a window yields null, and both lifecycle hooks then do nothing.
        val window = activity.window ?: return null
        val decorView: View = window.decorView
        return decorView.viewTreeObserver
    }
}
