/*
 * Feeds data messages straight into MyFirebaseMessagingService and reads what reaches the shadow
 * NotificationManager: the style, channel, title, action button and the intent a tap would fire.
 * setUp starts the process and the image server, then builds the service through Robolectric;
 * tearDown stops the server. receive() turns key/value pairs into a RemoteMessage and calls
 * onMessageReceived, posted() waits until exactly one notification exists, and opened() reads the
 * intent the notification's content PendingIntent holds. One test follows that intent through the
 * splash screen to MainActivity to check that the url extra is carried along.
 */
package com.cyvelio.versebox

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cyvelio.versebox.misc.MyFirebaseMessagingService
import com.cyvelio.versebox.misc.Preferencemanager
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 14: push notifications, and opening a notification's link (job 1's url path). */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var server: HttpServer
    private lateinit var service: MyFirebaseMessagingService

    @Before
    fun setUp() {
        TestHost.startProcess()
        server = TestHost.startServer()
        service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * The base URL system property is used as given, with "images/" appended directly after it.
     */
    private fun image(name: String) = System.getProperty("versebox.baseUrl") + "images/" + name

    private fun receive(vararg data: Pair<String, String>) {
        // Each pair becomes one data entry; the sender address only satisfies the builder.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
        data.forEach { message.addData(it.first, it.second) }
        service.onMessageReceived(message.build())
    }

    private fun posted(): Notification {
        // single() also fails the test if more than one notification was posted.
        TestHost.waitFor("the notification") { shadowOf(manager).allNotifications.isNotEmpty() }
        return shadowOf(manager).allNotifications.single()
    }

    /**
     * EXTRA_TEMPLATE holds the style's class name, so big picture and big text are told apart by
     * comparing strings.
     */
    private fun template(notification: Notification) = notification.extras.getString(Notification.EXTRA_TEMPLATE)

    /**
     * savedIntents comes from the shadow PendingIntent, and last() is the intent a tap would send.
     */
    private fun opened(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntents.last()

    @Test
    fun messageWithABannerPostsAPictureThatOpensTheLink() {
        receive("title" to "Verse of the day", "message" to "God is love.", "banner" to image("blue.png"), "url" to "https://example.org/verse")
        val notification = posted()
        // A banner that loads gives a big-picture notification on the social channel, with exactly
        // one action.
        assertEquals("android.app.Notification\$BigPictureStyle", template(notification))
        assertEquals("channel_social_1", notification.channelId)
        assertEquals("Verse of the day", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Open App", notification.actions.single().title)
        val tap = opened(notification)
        assertEquals(SplashScreenActivity::class.java.name, tap.component!!.className)
        assertEquals("https://example.org/verse", tap.getStringExtra("url"))

        // With the first-time flag set, the splash screen launched from the tap intent must have
        // started MainActivity after TestHost.idle(2), carrying the same url extra.
        Preferencemanager(app).firstTime = "1"
        val splash = TestHost.launch(SplashScreenActivity::class.java, tap)
        TestHost.idle(2)
        val main = TestHost.nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("https://example.org/verse", main.getStringExtra("url"))
    }

    @Test
    fun messageWithoutATitlePostsNothing() {
        receive("message" to "No title", "banner" to image("blue.png"))
        // This test idles instead of waiting, since no notification will ever appear to wait for.
        TestHost.idle(1)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun shortOrMissingBannerPostsTextAndAShortUrlIsLeftOut() {
        // A banner value of "blue" and a url of "http" are both too short. The notification falls
        // back to big text, and its tap intent has no url extra.
        receive("title" to "Short", "message" to "Text", "banner" to "blue", "url" to "http")
        val short = posted()
        assertEquals("android.app.Notification\$BigTextStyle", template(short))
        assertFalse(opened(short).hasExtra("url"))
        // cancelAll clears the first notification so that posted() can use single() again.
        manager.cancelAll()
        // Without a banner key the text style is used, but a full url is still passed through.
        receive("title" to "None", "message" to "Text", "url" to "https://example.org/x")
        val none = posted()
        assertEquals("android.app.Notification\$BigTextStyle", template(none))
        assertEquals("https://example.org/x", opened(none).getStringExtra("url"))
    }

    @Test
    fun bannerThatFailsToLoadPostsText() {
        // A banner address the server cannot serve also falls back to big text.
        receive("title" to "Broken", "message" to "Text", "banner" to image("missing.png"))
        assertEquals("android.app.Notification\$BigTextStyle", template(posted()))
    }

    @Test
    fun newTokenIsSaved() {
        // The token must come back from Preferencemanager.getFCM.
        service.onNewToken("token-1")
        assertEquals("token-1", Preferencemanager(app).getFCM())
    }
}
