package com.cyvelio.versebox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.cyvelio.versebox.api.ApiUtils
import com.google.firebase.provider.FirebaseInitProvider
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import versebox.stub.MediaStoreProvider
import versebox.stub.VerseServer
import java.nio.file.Path
import java.time.Duration

/** The host's part that Android does and Robolectric leaves out, and the stand-in server. */
object TestHost {
    /**
     * Creates the content providers that the manifest declares, as Android does at process start,
     * and the device's media store.
     */
    fun createProviders() {
        // A new process starts with no FileProvider paths cached; Robolectric gives each test a new
        // data folder in the same process.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cyvelio.versebox.firebaseinitprovider")
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    /** Starts the stand-in server on a free port and points the app's base URL setting at it. */
    fun startServer(messages: Path = Path.of("target", "messages-test.txt"), port: Int = 0): HttpServer {
        val server = VerseServer(Path.of("stubs", "server"), messages).start(port)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, "http://localhost:${server.address.port}/")
        return server
    }

    fun idle(seconds: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Runs the main looper until the condition holds, as callbacks from other threads arrive. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
