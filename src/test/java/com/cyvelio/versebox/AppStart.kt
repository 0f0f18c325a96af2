package com.cyvelio.versebox

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric (its host here): the stand-in server, the declared providers,
 * then SplashScreenActivity and each activity the app starts, until one starts none. Saves a PNG
 * of the screen it lands on (target/screen.png) and prints that activity's name.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = TestHost.startServer(File("target", "messages.txt").toPath())
        TestHost.startProcess()
        var activity: Activity = TestHost.launch(SplashScreenActivity::class.java)
        // Follows each started intent in turn; stops when an activity starts nothing or starts one
        // with no explicit component.
        while (true) {
            TestHost.idle(3)
            val next = TestHost.nextStarted(activity) ?: break
            val name = next.component?.className ?: break
            // The class name comes from the intent at run time, hence the unchecked cast;
            // Class.forName throws if the class isn't on the classpath.
            @Suppress("UNCHECKED_CAST")
            activity = TestHost.launch(Class.forName(name) as Class<Activity>, next)
        }
        TestHost.idle(2)
        val screen = activity.window.decorView
        // Sized from the decor view's layout; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // A second frame, once cross-fades that the first frame started have run.
        TestHost.idle(1)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Landed on: " + activity.javaClass.name)
        server.stop(0)
    }
}
