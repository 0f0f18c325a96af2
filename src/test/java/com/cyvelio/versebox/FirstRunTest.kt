/*
 * Checks the first-run path under Robolectric. The splash screen waits, then opens the name screen
 * on a first run or the main screen on later runs. The name screen stores the user's name, and the
 * language screen stores a language and marks the first run done. Each test starts the host
 * process fresh and reads or presets values through a Preferencemanager built on the test
 * application.
 */
package com.cyvelio.versebox

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.cyvelio.versebox.misc.DarkThemeApplication
import com.cyvelio.versebox.misc.Preferencemanager
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Jobs 1 to 3: launch and routing, the name, the language. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app: DarkThemeApplication = RuntimeEnvironment.getApplication() as DarkThemeApplication
    private val prefs = Preferencemanager(app)

    @Before
    fun host() = TestHost.startProcess()

    @Test
    fun firstRunOpensTheNameScreenAfterTwoSeconds() {
        val splash = TestHost.launch(SplashScreenActivity::class.java)
        // After one idle step no activity has started yet; only after the second step, two seconds
        // in by the test's name, does the name screen start.
        TestHost.idle(1)
        assertNull(TestHost.nextStarted(splash))
        TestHost.idle(1)
        assertEquals(NameActivity::class.java.name, TestHost.nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun laterRunOpensMainAndHandsOnAnHttpUrlOnly() {
        // firstTime "1" marks setup as done, which sends the splash screen to MainActivity.
        prefs.firstTime = "1"
        val withUrl = TestHost.launch(SplashScreenActivity::class.java, Intent().putExtra("url", "https://example.org/a"))
        TestHost.idle(2)
        val main = TestHost.nextStarted(withUrl)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("https://example.org/a", main.getStringExtra("url"))

        // A mailto url is not passed on, while the https one above was.
        val otherUrl = TestHost.launch(SplashScreenActivity::class.java, Intent().putExtra("url", "mailto:a@b.c"))
        TestHost.idle(2)
        assertFalse(TestHost.nextStarted(otherUrl)!!.hasExtra("url"))
    }

    @Test
    fun savedThemeIsAppliedAtStart() {
        prefs.darkTheme = "dark"
        // onCreate is called again by hand so the application re-reads darkTheme: "dark" gives
        // MODE_NIGHT_YES and "light" gives MODE_NIGHT_NO.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        prefs.darkTheme = "light"
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun nameIsSavedAndLeadsToTheLanguageScreen() {
        val activity = TestHost.launch(NameActivity::class.java)
        // Two characters are accepted; shortNameIsRefused shows that one character is not.
        activity.binding.nameEdtTxt.setText("Jo")
        activity.binding.nxtBtn.performClick()
        assertEquals("Jo", prefs.userName)
        assertEquals(LanguageActivity::class.java.name, TestHost.nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun shortNameIsRefused() {
        val activity = TestHost.launch(NameActivity::class.java)
        activity.binding.nameEdtTxt.setText("J")
        activity.binding.nxtBtn.performClick()
        assertEquals("Please enter a valid name", ShadowToast.getTextOfLatestToast())
        assertEquals("Invalid Name", activity.binding.nameEdtTxt.error.toString())
        // On refusal nothing is saved and no screen opens.
        assertEquals("", prefs.userName)
        assertNull(TestHost.nextStarted(activity))
    }

    @Test
    fun savedNameIsEditedAndLeadsBackToMain() {
        prefs.userName = "Ann"
        prefs.language = "en"
        // With a saved name and language the screen opens for editing: the field is prefilled, the
        // button reads Update, and the next screen is MainActivity instead of LanguageActivity.
        val activity = TestHost.launch(NameActivity::class.java)
        assertEquals("Ann", activity.binding.nameEdtTxt.text.toString())
        assertEquals("Update", activity.binding.nxtBtn.text.toString())
        activity.binding.nameEdtTxt.setText("Anna")
        activity.binding.nxtBtn.performClick()
        assertEquals("Anna", prefs.userName)
        assertEquals(MainActivity::class.java.name, TestHost.nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun chosenLanguageIsSavedAndOpensMain() {
        val activity = TestHost.launch(LanguageActivity::class.java)
        // Continue starts disabled and is enabled once a language chip is checked; the Tamil chip
        // stores "tl" and sets firstTime to "1".
        assertFalse(activity.binding.continueBtn.isEnabled)
        activity.findViewById<Chip>(R.id.tamil_chip).performClick()
        assertTrue(activity.binding.continueBtn.isEnabled)
        activity.binding.continueBtn.performClick()
        assertEquals("tl", prefs.language)
        assertEquals("1", prefs.firstTime)
        assertEquals(MainActivity::class.java.name, TestHost.nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun continueWithoutLanguageShowsTheToast() {
        val activity = TestHost.launch(LanguageActivity::class.java)
        activity.binding.continueBtn.performClick()
        assertEquals("please select your preferred language", ShadowToast.getTextOfLatestToast())
        // firstTime keeps its default "0" while no language is chosen.
        assertEquals("0", prefs.firstTime)
        activity.findViewById<Chip>(R.id.english_chip).performClick()
        // A second click unchecks the chip, which disables Continue again.
        activity.findViewById<Chip>(R.id.english_chip).performClick()
        assertFalse(activity.binding.continueBtn.isEnabled)
    }
}
