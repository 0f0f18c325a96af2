/*
 * Drives MainActivity under Robolectric against a local HTTP server started for each test. It
 * covers switching tabs with bottom navigation, the home greeting and the day's verse, the feeling
 * buttons, the home list rows, the error dialog and answers that arrive after Home is gone. setUp
 * starts the process and the server, then writes the stored name, language and first-time flag, so
 * they are in place before any activity is built. current() walks from the nav host to the
 * fragment on show, and homeLoaded() returns only once Home's list has rows. Intents the screen
 * starts are read back one at a time through TestHost.nextStarted.
 */
package com.cyvelio.versebox

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.misc.Preferencemanager
import com.cyvelio.versebox.preview.PreviewActivity
import com.cyvelio.versebox.preview.VerseImageListActivity
import com.cyvelio.versebox.ui.dashboard.DashboardFragment
import com.cyvelio.versebox.ui.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Jobs 4 to 7 and 13: the main screen, Home with its verse, feelings and list, Dashboard. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Built on the same Robolectric application the activity runs in, so values written here are
     * the ones the screens read in this test.
     */
    private val prefs = Preferencemanager(RuntimeEnvironment.getApplication())
    /**
     * Nullable and reassignable because some tests stop this server and start another on the same
     * port; tearDown stops whichever one is held last.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        TestHost.startProcess()
        server = TestHost.startServer()
        // These values are written before each test builds its activity, and the greeting checks
        // below rely on this stored name.
        prefs.userName = "Ann"
        prefs.language = "en"
        prefs.firstTime = "1"
    }

    @After
    fun tearDown() {
        server?.stop(0)
    }

    /**
     * Gets the nav host fragment, then the fragment its child manager marks as primary, which is
     * the tab on show; each !! fails the test at once if the host or the primary fragment is
     * missing.
     */
    private fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Set by homeLoaded and used later to replay lifecycle steps on that same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * setup() takes MainActivity through create, start, resume and visible. Home is the first tab
     * shown, and the wait on the adapter means callers always get a Home whose list has already
     * loaded.
     */
    private fun homeLoaded(): Pair<MainActivity, HomeFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val home = current(activity) as HomeFragment
        TestHost.waitFor("the day's list") { home.whatsappAdapter.itemCount > 0 }
        return activity to home
    }

    /**
     * Takes the next intent the activity started; the !! fails the test when nothing was started.
     */
    private fun started(activity: MainActivity): Intent = TestHost.nextStarted(activity)!!

    @Test
    fun bottomNavigationSwitchesScreensAndTheBannerLoads() {
        val (activity, _) = homeLoaded()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Setting selectedItemId acts like tapping the tab; idle lets the navigation run before
        // current() reads the new fragment.
        nav.selectedItemId = R.id.navigation_dashboard
        TestHost.idle()
        val dashboard = current(activity) as DashboardFragment
        assertEquals("This is dashboard Fragment", dashboard.requireView().findViewById<TextView>(R.id.text_dashboard).text)
        nav.selectedItemId = R.id.navigation_settings
        TestHost.idle()
        assertEquals("SettingsFragment", current(activity).javaClass.simpleName)
        nav.selectedItemId = R.id.navigation_home
        TestHost.idle()
        assertTrue(current(activity) is HomeFragment)
        // After returning to Home, the ad view must be visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ad_view).visibility)
    }

    @Test
    fun urlExtraIsOpenedWithActionView() {
        // The only extra is url, and the first intent the activity starts must be a view of that
        // same address.
        val activity = TestHost.launch(MainActivity::class.java, Intent().putExtra("url", "https://example.org/x"))
        val view = started(activity)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://example.org/x"), view.data)
    }

    @Test
    fun homeGreetsByHourAndLoadsTheDaysVerse() {
        val (activity, home) = homeLoaded()
        val view = home.requireView()
        // The expected greeting is worked out from the device hour at run time. For example, hour
        // 14 falls in 12..15 and gives the welcome line with the afternoon salutation, while hours
        // 21 to 23 take the else branch, whose first line changes as well.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val expected = when (hour) {
            in 0..11 -> "Welcome Ann" to "Good Morning !"
            in 12..15 -> "Welcome Ann" to "Good Afternoon !"
            in 16..20 -> "Welcome Ann" to "Good Evening !"
            else -> "Hello Ann" to "Welcome Back"
        }
        assertEquals(expected.first, view.findViewById<TextView>(R.id.user_name_txt).text)
        assertEquals(expected.second, view.findViewById<TextView>(R.id.salutaion_txt).text)
        // The picture counts as shown once the ImageView holds a TransitionDrawable, the drawable
        // a fading-in load leaves behind.
        TestHost.waitFor("the day's picture") { view.findViewById<android.widget.ImageView>(R.id.banner_image).drawable is android.graphics.drawable.TransitionDrawable }
        // The day's list has six rows, and the first row's image is the server's blue.png.
        assertEquals(6, home.whatsappAdapter.itemCount)
        assertTrue(home.whatsappAdapter.currentList[0].image.endsWith("/images/blue.png"))

        // Tapping the name starts the rename screen. The test launches that intent itself, saves a
        // new name, then replays pause through resume so Home shows the greeting again on return.
        view.findViewById<TextView>(R.id.user_name_txt).performClick()
        val rename = TestHost.launch(NameActivity::class.java, started(activity))
        rename.binding.nameEdtTxt.setText("Bea")
        rename.binding.nxtBtn.performClick()
        controller.pause().stop().restart().start().resume()
        // Only the name part changes; the hour-based wording is the one computed above.
        assertEquals(expected.first.replace("Ann", "Bea"), view.findViewById<TextView>(R.id.user_name_txt).text)

        // The daily verse share wraps a send intent in a chooser, and the inner intent's stream
        // must be the file provider's cached image.png.
        view.findViewById<Button>(R.id.daily_verse_share_btn).performClick()
        val chooser = started(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.cyvelio.versebox.fileprovider/images/image.png", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun failedLoadShowsTheErrorDialogWhoseRetryLoadsAgain() {
        // The port is kept so that a later server can answer on the address the app was already
        // using; stopping the server makes the first load fail.
        val port = server!!.address.port
        server!!.stop(0)
        val activity = TestHost.launch(MainActivity::class.java)
        val home = current(activity) as HomeFragment
        // The error dialog is recognised by its retry button, and an error toast must have been
        // shown along with it.
        TestHost.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.retry_btn) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Something went wrong..Please try again....", ShadowToast.getTextOfLatestToast())
        // A new server on the old port lets the retry succeed, and the test ends once the list has
        // rows.
        server = TestHost.startServer(port = port)
        dialog.findViewById<Button>(R.id.retry_btn)!!.performClick()
        TestHost.waitFor("the day's list after retry") { home.whatsappAdapter.itemCount > 0 }
    }

    @Test
    fun answersArrivingAfterHomeIsLeftChangeNothing() {
        server!!.stop(0)
        // This server holds each answer back until a permit is released, so the test can change
        // screens while requests are pending. The finally block stops it even when an assertion
        // fails.
        val held = TestHost.HeldServer()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
            // The day's verse answers with an error once a tab switch has taken Home's view.
            val progress = ShadowDialog.getLatestDialog()
            nav.selectedItemId = R.id.navigation_settings
            TestHost.idle()
            // Status is set before the permit is released, so the held request answers with it.
            held.status = 500
            held.permits.release()
            TestHost.waitFor("the answer") { !progress.isShowing }
            // The same dialog is still the latest and no toast was shown, so the late error
            // reached no view.
            assertSame(progress, ShadowDialog.getLatestDialog())
            assertNull(ShadowToast.getTextOfLatestToast())

            // The day's verse and a feeling's verses fail once the screen is closed.
            nav.selectedItemId = R.id.navigation_home
            TestHost.idle()
            (current(activity) as HomeFragment).requireView().findViewById<Button>(R.id.sad_btn).performClick()
            val waiting = ShadowDialog.getShownDialogs().filter { it.isShowing }
            assertEquals(2, waiting.size)
            // Destroying the activity before releasing the permits makes both answers arrive after
            // the screen is closed.
            controller.pause().stop().destroy()
            held.status = 0
            held.permits.release(2)
            TestHost.waitFor("both answers") { waiting.none { it.isShowing } }
            // Neither late failure may start an activity.
            assertNull(TestHost.nextStarted(activity))
        } finally {
            held.stop()
        }
    }

    @Test
    fun feelingButtonOpensPreviewAtTheFirstVerse() {
        val (activity, home) = homeLoaded()
        // The preview must open at position 0 with a one-item list, and that item's chapter is
        // checked.
        home.requireView().findViewById<Button>(R.id.sad_btn).performClick()
        lateinit var intent: Intent
        TestHost.waitFor("the preview") { TestHost.nextStarted(activity)?.also { intent = it } != null }
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        assertEquals(0, intent.getIntExtra("position", -1))
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as ArrayList<VerseImage>
        assertEquals("Matthew 5:4", data.single().chapter)
    }

    @Test
    fun feelingWithoutVersesShowsTheServersMessage() {
        val (activity, home) = homeLoaded()
        home.requireView().findViewById<Button>(R.id.angry_btn).performClick()
        // In English the angry button opens a preview. Once the stored language is changed, the
        // answer has no verses, its message appears as a toast and no activity is started.
        TestHost.waitFor("a preview") { TestHost.nextStarted(activity) != null }
        prefs.language = "hi"
        home.requireView().findViewById<Button>(R.id.angry_btn).performClick()
        TestHost.waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "No verses for Angry" }
        assertEquals(null, TestHost.nextStarted(activity))
    }

    @Test
    fun homeListOpensPreviewAtTheRowAndTheFifthRowOpensAllVerses() {
        val (activity, home) = homeLoaded()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = home.whatsappAdapter
        // Creates and binds a fresh holder for any position without laying out the list, so
        // off-screen rows can be clicked; these holders are never attached to the RecyclerView.
        val row = { position: Int -> adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView }
        row(1).findViewById<View>(R.id.container).performClick()
        val preview = started(activity)
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // The preview gets the tapped position along with the whole six-item list.
        assertEquals(1, preview.getIntExtra("position", -1))
        assertEquals(6, (preview.getSerializableExtra("data") as ArrayList<*>).size)

        // Only the row at position 4 shows the "more" container. Tapping it, like tapping the
        // view-all button, opens the full list screen.
        val fifth = row(4)
        assertEquals(View.VISIBLE, fifth.findViewById<View>(R.id.container_more).visibility)
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.container_more).visibility)
        fifth.findViewById<View>(R.id.container_more).performClick()
        assertEquals(VerseImageListActivity::class.java.name, started(activity).component!!.className)
        home.requireView().findViewById<View>(R.id.view_all_btn).performClick()
        assertEquals(VerseImageListActivity::class.java.name, started(activity).component!!.className)

        // Unlike row(), this holder was laid out by the RecyclerView itself, so the share button
        // is checked on an attached row.
        val shown = list.findViewHolderForAdapterPosition(0)!!.itemView
        shown.findViewById<View>(R.id.share_btn).performClick()
        val share = started(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // A row scrolled away and back is attached again without being laid out inside.
        list.scrollToPosition(5)
        TestHost.idle()
        list.scrollToPosition(0)
        TestHost.idle()
        // After scrolling to the end and back, the share button on row 1 must still start
        // something.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.share_btn).performClick()
        assertNotNull(TestHost.nextStarted(activity))
    }
}
