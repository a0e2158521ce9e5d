package com.belronex.passengerapp.service

import com.belronex.passengerapp.PassengerAppApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notifications.NotificationPresenter
import pushregistration.PushTokenUpdater

/**
 * Receives the app's push messages: a new device token goes to the back end, a message is shown as
 * a notification. The object graph sets its members when the service is created.
 */
class PassengerAppMessagingService : FirebaseMessagingService() {

    lateinit var pushTokenUpdater: PushTokenUpdater
    lateinit var notificationPresenter: NotificationPresenter

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        (application as PassengerAppApplication).component.injectMessagingService(this)
    }

    override fun onNewToken(token: String) {
        scope.launch { pushTokenUpdater.update(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        notificationPresenter.present(message.data)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
