package ui

import com.belronex.booking.presentation.BookingActivity

/**
 * A step the booking home runs on its UI thread once the screens over it have changed
 * (BackStackListener): kind 1 fits the map's padding to the sheet and the buttons again.
 */
class ActivityRunnable(private val activity: BookingActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) activity.googleMap?.setPadding(0, activity.topPadding(), 0, activity.bottomPadding())
    }
}
