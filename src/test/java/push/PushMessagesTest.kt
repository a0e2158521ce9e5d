package push

import android.app.Notification
import android.app.NotificationManager
import com.belronex.passengerapp.service.PassengerAppMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class PushMessagesTest : StartHarness() {

    @Test
    fun theTokenGoesToTheBackEndAndAMessageIsShownAsANotification() {
        signIn("rider-1")
        val service = Robolectric.buildService(PassengerAppMessagingService::class.java).create().get()

        service.onNewToken("device-token-1")
        // The token goes out asynchronously, so the back end's stored token is polled until it
        // equals the one given.
        await { backend.pushToken()?.takeIf { it == "device-token-1" } }

        service.onMessageReceived(RemoteMessage.Builder("app").addData("bookingId", "b-1")
            .addData("title", "Your driver has arrived").addData("body", "Silver Prius, AB12 CDE").build())
        // A message with no title to show is not shown.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("bookingId", "b-2").build())

        // The shadow notification manager keeps every posted notification, so of the two messages
        // only the titled one should be here.
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Your driver has arrived", shown.single().extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Silver Prius, AB12 CDE", shown.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
