/*
 * Receives Firebase Cloud Messaging data payloads and turns them into local notifications. It also
 * stores each refreshed registration token in preferences. A message is shown only when its data
 * map has a title key, and the banner length picks the picture or text layout.
 */
package com.cyvelio.versebox.misc

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    var title: String? = null
    var banner: String? = null
    var message: String? = null
    var url: String? = null


    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        //Calling method to generate notification
        if (remoteMessage.data != null && remoteMessage.data.containsKey("title")) {
            title = remoteMessage.data["title"]
            banner = remoteMessage.data["banner"]
            message = remoteMessage.data["message"]
            url = remoteMessage.data["url"]
            sendNotification(title, message, banner, url)
        }
    }

    /**
     * Firebase calls this when the token changes. The token is stored under FCM and read back
     * through getFCM.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        val preferencemanager = Preferencemanager(this)
        preferencemanager.setFCM(s)
    }

    private fun sendNotification(
        title: String?,
        message: String?,
        banner: String?,
        url: String?
    ) {
        val notification = CustomNotification(applicationContext)
        // Banners longer than 5 characters take the picture path, while null, empty or short ones
        // use text. For example, "x.png" (5 characters) gets the text layout.
        if (!(banner == null || banner.length <= 5)) {
            notification.generateBigPictureStyleNotification(title, message, banner, url)
        } else {
            notification.generateTextNotification(title, message, banner, url)
        }
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
