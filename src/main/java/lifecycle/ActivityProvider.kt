package lifecycle

import androidx.activity.ComponentActivity

/** The activity in front, for the booking coordinator: as an Activity, and as the ComponentActivity whose back it presses. */
interface ActivityProvider : app.activity.ActivityProvider {
    fun getActivity(): ComponentActivity? = currentActivity() as? ComponentActivity
}
