package notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.heytaxi.passengerapp.R

/**
 * Shows a pushed message as a notification: its data's title and body, on the rides channel; a tap
 * opens the app at its start, which shows the ride. A message without a title shows nothing.
 */
class NotificationPresenter(private val application: Application) {

    fun present(data: Map<String, String>) {
        val title = data["title"]?.takeIf { it.isNotBlank() } ?: return
        val manager = application.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL, application.getString(R.string.notification_channel_rides), NotificationManager.IMPORTANCE_HIGH))
        val open = PendingIntent.getActivity(application, 0, Intent(application, LauncherActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(application, CHANNEL)
            .setSmallIcon(R.drawable.ic_confirm)
            .setContentTitle(title)
            .setContentText(data["body"])
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify((data["bookingId"] ?: title).hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "rides"
    }
}
