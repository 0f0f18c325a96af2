package com.cyvelio.versebox

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import com.cyvelio.versebox.api.ApiUtils
import com.google.firebase.provider.FirebaseInitProvider
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import versebox.stub.MediaStoreProvider
import versebox.stub.VerseServer
import java.net.InetSocketAddress
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore

/** The host's part that Android does and Robolectric leaves out, and the stand-in server. */
object TestHost {
    /**
     * What a new process has: statics that Robolectric keeps from earlier tests in the same JVM
     * start empty (FileProvider's paths, cached with an earlier test's data folder, and AppCompat's
     * live activities, which a night-mode change would recreate), and the content providers that
     * the manifest declares are created, as Android does at process start, with the device's media
     * store.
     */
    fun startProcess() {
        staticField(FileProvider::class.java, "sCache").let { (it as MutableMap<*, *>).clear() }
        staticField(AppCompatDelegate::class.java, "sActivityDelegates").let { (it as MutableSet<*>).clear() }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.cyvelio.versebox.firebaseinitprovider")
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    private fun staticField(type: Class<*>, name: String): Any =
        type.getDeclaredField(name).apply { isAccessible = true }.get(null)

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

    /**
     * Denies the storage request of the permission dialog that is open, twice: while Android would
     * still ask, the dialog comes back; once it no longer asks (denied for good, or never granted),
     * the dialog stays closed.
     */
    fun denyStoragePermissionTwice(activity: Activity) {
        val packageManager = shadowOf(activity.packageManager)
        val deny = {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.grant_btn).performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        val first = ShadowDialog.getLatestDialog()
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        deny()
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second !== first && second.isShowing)
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false)
        deny()
        assertSame(second, ShadowDialog.getLatestDialog())
    }

    /**
     * A server that holds each request until a permit is released, then answers with [status], or
     * drops the connection while it is 0; the app's base URL points at it.
     */
    class HeldServer {
        val permits = Semaphore(0)
        @Volatile var status = 0
        private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { exchange ->
                permits.acquire()
                if (status != 0) exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            executor = Executors.newCachedThreadPool()
            start()
            System.setProperty(ApiUtils.BASE_URL_PROPERTY, "http://localhost:${address.port}/")
        }

        fun stop() {
            permits.release(100)
            server.stop(0)
        }
    }
}
