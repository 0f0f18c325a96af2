/*
 * Opens the settings tab of MainActivity and checks its buttons by the intent each one starts or
 * the dialog it shows: the app share text, notification settings, the website, the store links,
 * the theme dialog and the contact form. The server is started with a temp file that the tests
 * read back to see what the contact form sent. openSettings builds the activity, switches to the
 * settings tab, keeps the root view for lookups and discards one started intent before the test's
 * own clicks. Tests that change the base URL or replace the server call it again to get a fresh
 * activity. Dialog fields are reached through the most recently shown dialog.
 */
package com.cyvelio.versebox

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.cyvelio.versebox.api.ApiUtils
import com.cyvelio.versebox.misc.Preferencemanager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.nio.file.Path

/** Job 12: the settings screen, as a tab of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = Preferencemanager(app)
    /**
     * Handed to startServer; the tests read it back, and a zero size means nothing was sent.
     */
    private val messages: Path = Files.createTempFile("messages", ".txt")
    private lateinit var server: HttpServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var settings: View

    @Before
    fun setUp() {
        TestHost.startProcess()
        server = TestHost.startServer(messages)
        prefs.userName = "Ann"
        // With "ml" stored, the screen must show the Malayalam title and store link and hide the
        // language button.
        prefs.language = "ml"
        openSettings()
    }

    private fun openSettings() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        TestHost.idle()
        // Any view's rootView gives the settings screen root, which every lookup below searches.
        settings = activity.findViewById<View>(R.id.dark_mode_container).rootView
        // The result is ignored, which consumes any one intent started while the screen opened.
        TestHost.nextStarted(activity)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun click(id: Int) = settings.findViewById<View>(id).performClick()

    private fun started(): Intent = TestHost.nextStarted(activity)!!

    /**
     * Reads from the most recently shown dialog, so after a failed submit the same form is still
     * the one searched.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun openContactForm(name: String, email: String, place: String, message: String) {
        click(R.id.contact_us_btn)
        (dialogView(R.id.report_user_name) as EditText).setText(name)
        (dialogView(R.id.report_user_email) as EditText).setText(email)
        (dialogView(R.id.report_user_place) as EditText).setText(place)
        (dialogView(R.id.report_txt) as EditText).setText(message)
        dialogView(R.id.submit_btn).performClick()
    }

    @Test
    fun settingsScreenThemeShareNotificationsAndLinks() {
        click(R.id.share_btn)
        val share = started()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is two string resources joined by a newline.
        assertEquals(app.getString(R.string.appShareWords) + "\n" + app.getString(R.string.shortShareUrl), share.getStringExtra(Intent.EXTRA_TEXT))

        click(R.id.notification_btn)
        val notifications = started()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals("com.cyvelio.versebox", notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        click(R.id.visit_us_btn)
        assertEquals(Uri.parse(app.getString(R.string.appWebsite)), started().data)

        assertEquals("Get Malayalam Bible App", settings.findViewById<TextView>(R.id.bible_title).text)
        click(R.id.bible_btn)
        assertEquals("market://details?id=com.cyvelio.bible", started().data.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.lang_btn).visibility)

        click(R.id.dark_mode_container)
        // With no theme stored, the default option is checked; choosing dark stores "dark" and
        // sets the app-wide night mode to yes.
        assertTrue((dialogView(R.id.default_rdo) as RadioButton).isChecked)
        dialogView(R.id.dark_rdo).performClick()
        TestHost.idle()
        assertEquals("dark", prefs.darkTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun rateUsFallsBackToTheWebWithoutAStoreApp() {
        // checkActivities(true) makes starting an intent fail when no activity resolves it. The
        // store-scheme link therefore cannot open, and only the web address, which has a resolver
        // registered here, can.
        shadowOf(app).checkActivities(true)
        val web = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyvelio.versebox")), web)
        click(R.id.rate_us_btn)
        assertEquals("https://play.google.com/store/apps/details?id=com.cyvelio.versebox", started().data.toString())
    }

    @Test
    fun contactFormIsSentToTheServer() {
        openContactForm("Ann", "ann@example.org", "Kochi", "Thank you")
        TestHost.waitFor("the result toast") { ShadowToast.getTextOfLatestToast() == "Message Submitted Successfully" }
        val stored = Files.readString(messages)
        // The stored text is the assertion message, so a mismatch shows what arrived. The language
        // goes with a VerseBox_ prefix, and a plain message carries type message and verseId 0.
        assertTrue(stored, stored.contains("language=VerseBox_ml\tname=Ann\tplace=Kochi\temail=ann@example.org\tmessage=Thank you\ttype=message\tverseId=0"))
    }

    @Test
    fun contactFormStopsAtTheFirstFieldThatFails() {
        // Each submit shows an error only on the first field that fails: an empty name, then a
        // one-letter email and place, which fail where two letters pass, and finally the message.
        openContactForm("", "a", "b", "c")
        assertEquals("Please enter your name", (dialogView(R.id.report_user_name_hint) as TextInputLayout).error)
        assertNull((dialogView(R.id.report_user_email_hint) as TextInputLayout).error)
        (dialogView(R.id.report_user_name) as EditText).setText("Ann")
        dialogView(R.id.submit_btn).performClick()
        assertEquals("Please enter a valid email", (dialogView(R.id.report_user_email_hint) as TextInputLayout).error)
        (dialogView(R.id.report_user_email) as EditText).setText("ab")
        dialogView(R.id.submit_btn).performClick()
        assertEquals("Please enter a valid place", (dialogView(R.id.report_user_place_hint) as TextInputLayout).error)
        (dialogView(R.id.report_user_place) as EditText).setText("Ko")
        dialogView(R.id.submit_btn).performClick()
        assertEquals("Please enter a your request", (dialogView(R.id.message_hint) as TextInputLayout).error)
        TestHost.idle()
        // After idling, an empty file shows that no request went out.
        assertEquals(0L, Files.size(messages))
    }

    @Test
    fun contactFormReportsServerErrors() {
        // A base URL with a missing path makes the server answer with an error, and openSettings
        // builds a new activity after the property is set.
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, "http://localhost:${server.address.port}/missing/")
        openSettings()
        openContactForm("Ann", "ann@example.org", "Kochi", "Hello")
        TestHost.waitFor("the error toast") { ShadowToast.getTextOfLatestToast() == "Couldn't Submit Your Message.. Please Try Again Later.." }
        // With the server stopped, the request itself fails, which gives the other toast text.
        server.stop(0)
        openContactForm("Ann", "ann@example.org", "Kochi", "Hello")
        TestHost.waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Something went wrong ... Please try again later...." }
    }

    @Test
    fun contactAnswerAfterTheScreenIsRotatedChangesNothing() {
        // A held server keeps the contact answer pending while recreate() replaces the activity,
        // as a rotation does; the permits are released only afterwards.
        server.stop(0)
        val held = TestHost.HeldServer()
        try {
            openSettings()
            openContactForm("Ann", "ann@example.org", "Kochi", "Hello")
            val progress = ShadowDialog.getLatestDialog()
            val toasts = ShadowToast.shownToastCount()
            controller.recreate()
            held.permits.release(2)
            TestHost.waitFor("the answer") { !progress.isShowing }
            // Comparing toast counts, not text, catches any toast the late answer might show.
            assertEquals(toasts, ShadowToast.shownToastCount())
        } finally {
            held.stop()
        }
    }
}
