/*
 * Wraps the window callback of each activity as it starts, so that every finger lift is reported
 * as a user action named after the activity's class, provided the global monitor is an
 * AdvancedMonitor. When the activity stops, the original callback is put back. The TapCallback
 * check keeps a restart from wrapping a window twice.
 */
package actions

import android.app.Activity
import android.view.MotionEvent
import android.view.Window
import androidx.appcompat.view.WindowCallbackWrapper
import app.context.listeners.RumFeatureLifecycle
import app.layout.ActivityLayoutCallbacks
import monitor.GlobalMonitor
import monitoring.AdvancedMonitor

/**
 * Reports a user action for each tap on a started activity, by wrapping its window callback.
 */
class DefaultActionTracker : RumFeatureLifecycle(), ActivityLayoutCallbacks {
    override fun onActivityStarted(activity: Activity) {
        val window = activity.window ?: return
        val callback = window.callback ?: return
        if (callback !is TapCallback) {
            window.callback = TapCallback(callback, activity.javaClass.simpleName)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val window = activity.window ?: return
        val callback = window.callback
        // Only this tracker's wrapper is unwrapped; any other callback installed since the start
        // is left alone.
        if (callback is TapCallback) {
            window.callback = callback.wrapped
        }
    }

    private class TapCallback(callback: Window.Callback, private val target: String) : WindowCallbackWrapper(callback) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // ACTION_UP counts once per tap, and the event is always passed on so the activity
            // still receives it.
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                (GlobalMonitor.monitor as? AdvancedMonitor)?.addUserAction(target)
            }
            return super.dispatchTouchEvent(event)
        }
    }
}
