package app.ui.util

import android.graphics.drawable.Drawable
import com.belronex.passengerapp.presentation.ProgressButton

/**
 * Simple class that links a drawable created outside a button to the button itself.
 */
class ProgressButtonCallback(private val button: ProgressButton) : Drawable.Callback {

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit

    /**
     * Only redraws are forwarded to the button. Scheduling is ignored, so a drawable animation
     * that relies on scheduleDrawable does not advance.
     */
    override fun invalidateDrawable(who: Drawable) = button.invalidate()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit
}
