/*
 * Covers VerseImageListActivity and PreviewActivity against the local server. For the list, it
 * checks loading, a failed refresh, opening a row and sharing once a picture has loaded; for the
 * preview, paging, sharing, sharing to a fixed package, saving through the media store and handing
 * a verse to the editor. setUp gives a stub MediaStoreProvider a new temp directory as its root
 * and stores English before any screen starts. verse() builds VerseImage items whose images sit
 * under the server's base URL, preview() launches the preview with a list and a start page, and
 * awaitStarted() waits for the next started intent. Storage permission is granted in one test and
 * left ungranted in another, so both save paths run.
 */
package com.cyvelio.versebox

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.imageEditor.ImageEditorActivity
import com.cyvelio.versebox.misc.Preferencemanager
import com.cyvelio.versebox.preview.PreviewActivity
import com.cyvelio.versebox.preview.VerseImageListActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.LoadAdError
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import versebox.stub.MediaStoreProvider
import java.nio.file.Files

/** Jobs 8 and 9: all verse images, and the preview with share, WhatsApp share, save and edit. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        TestHost.startProcess()
        server = TestHost.startServer()
        // Each test gets a new temp directory as the stub media store's root.
        MediaStoreProvider.root = Files.createTempDirectory("media").toFile()
        Preferencemanager(app).language = "en"
    }

    @After
    fun tearDown() = server.stop(0)

    private fun base() = System.getProperty("versebox.baseUrl")

    private fun verse(image: String, verse: String, chapter: String) = VerseImage().apply {
        this.image = base() + "images/" + image
        this.verse = verse
        this.chapter = chapter
    }

    private fun preview(position: Int, vararg verses: VerseImage): PreviewActivity {
        // The verses go in as an ArrayList extra, and the page to open goes under "position".
        val intent = Intent(app, PreviewActivity::class.java).putExtra("data", arrayListOf(*verses)).putExtra("position", position)
        return TestHost.launch(PreviewActivity::class.java, intent)
    }

    private fun awaitStarted(activity: android.app.Activity): Intent {
        lateinit var intent: Intent
        // nextStarted is polled inside waitFor and the first hit is kept, because the start comes
        // only after the image has been fetched.
        TestHost.waitFor("a started activity") { TestHost.nextStarted(activity)?.also { intent = it } != null }
        return intent
    }

    @Test
    fun allVerseImagesLoadRefreshOpenAndShare() {
        val activity = TestHost.launch(VerseImageListActivity::class.java)
        TestHost.waitFor("the list") { activity.adapter.itemCount > 0 }
        // The server's full list has 26 items. A hidden empty-state image and no refresh indicator
        // mean loading has finished.
        assertEquals(26, activity.adapter.itemCount)
        assertEquals(View.GONE, activity.binding.noItemImage.visibility)
        assertTrue(!activity.binding.swiperefresh.isRefreshing)
        val adapter = activity.adapter
        val list = activity.binding.recyclerView
        val row = { position: Int -> adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView }
        row(3).findViewById<View>(R.id.image_view).performClick()
        val open = TestHost.nextStarted(activity)!!
        assertEquals(PreviewActivity::class.java.name, open.component!!.className)
        assertEquals(3, open.getIntExtra("position", -1))
        assertEquals(26, (open.getSerializableExtra("data") as ArrayList<*>).size)

        server.stop(0)
        // SwipeRefreshLayout keeps its refresh listener in a private field, so the test reads it
        // by reflection and calls onRefresh as a pull would. With the server stopped, the reload
        // fails and the indicator turns off after a toast.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(activity.binding.swiperefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(activity.binding.swiperefresh.isRefreshing)
        TestHost.waitFor("the failed reload") { !activity.binding.swiperefresh.isRefreshing }
        assertEquals("Something went wrong ... Please try again later....", ShadowToast.getTextOfLatestToast())

        // The query suffix gives an address with no loaded picture yet, so share can only show the
        // wait toast.
        adapter.submitList(listOf(verse("teal.png?fresh", "", "")))
        TestHost.waitFor("the new list") { adapter.itemCount == 1 }
        row(0).findViewById<View>(R.id.share_btn).performClick()
        assertEquals("Please wait until the image is loaded.", ShadowToast.getTextOfLatestToast())
        // Restarting on the same port lets the picture load; share is clicked again on each poll
        // until a chooser is started.
        server = TestHost.startServer(port = server.address.port)
        val fresh = row(0)
        lateinit var chooser: Intent
        TestHost.waitFor("the share once the picture has loaded") {
            fresh.findViewById<View>(R.id.share_btn).performClick()
            TestHost.nextStarted(activity)?.also { chooser = it } != null
        }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.cyvelio.versebox.fileprovider/images/image.png", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        // A picture that the loader takes back is no longer shown or shared.
        Glide.with(activity).pauseAllRequests()
        assertNull(fresh.findViewById<ImageView>(R.id.image_view).drawable)
        fresh.findViewById<View>(R.id.share_btn).performClick()
        assertEquals("Please wait until the image is loaded.", ShadowToast.getTextOfLatestToast())

        // A banner that keeps failing is asked for again three times, then left.
        val error = LoadAdError(2, "No fill")
        repeat(3) { activity.binding.adView.adListener.onAdFailedToLoad(error) }
        val last = activity.binding.adView.adListener
        last.onAdFailedToLoad(error)
        assertSame(last, activity.binding.adView.adListener)
    }

    @Test
    fun previewPagesSharesSavesAndEdits() {
        // With read permission granted, saving goes ahead without the permission dialog that the
        // denial test below meets.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The preview starts on page 1, which has verse and chapter text, so edit is visible; page
        // 0, with empty text, shows it invisible further down.
        val activity = preview(1, verse("blue.png", "", ""), verse("green.png", "God is love.", "1 John 4:8"))
        assertEquals(1, activity.binding.viewpager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.editBtn.visibility)

        activity.binding.shareBtn.performClick()
        val chooser = awaitStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.cyvelio.versebox.fileprovider/images/image.png", shared.toString())
        // The shared file must also exist, non-empty, under images in the cache directory.
        assertTrue(java.io.File(app.cacheDir, "images/image.png").length() > 0)

        activity.binding.wpShareBtn.performClick()
        // This button's intent names a fixed messaging app package.
        assertEquals("com.whatsapp", awaitStarted(activity).`package`)

        activity.binding.saveBtn.performClick()
        TestHost.waitFor("the saved toast") { ShadowToast.getTextOfLatestToast() == "Image Saved to Gallery !" }
        // The stub provider answers this query, and its first row must carry the VerseBox pictures
        // path and point to a non-empty file.
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Pictures/VerseBox", it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)))
            assertTrue(java.io.File(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))).length() > 0)
        }

        activity.binding.editBtn.performClick()
        val edit = TestHost.nextStarted(activity)!!
        assertEquals(ImageEditorActivity::class.java.name, edit.component!!.className)
        // Edit passes the shown page's verse and chapter as string extras.
        assertEquals("God is love.", edit.getStringExtra("verse"))
        assertEquals("1 John 4:8", edit.getStringExtra("chapter"))

        // Edit follows the page shown after a swipe; a page swiped away and back still shares.
        activity.binding.viewpager.setCurrentItem(0, false)
        TestHost.idle()
        assertEquals(View.INVISIBLE, activity.binding.editBtn.visibility)
        activity.binding.viewpager.setCurrentItem(1, false)
        TestHost.idle()
        assertEquals(View.VISIBLE, activity.binding.editBtn.visibility)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the holder reached here
        // is a page that was rebound after swiping away and back.
        val pages = activity.binding.viewpager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        pages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.share_btn).performClick()
        assertNotNull(TestHost.nextStarted(activity))
    }

    @Test
    fun withoutPermissionTheDialogAsksForIt() {
        val activity = preview(0, verse("blue.png", "", ""))
        // A single page with empty text hides the edit button.
        assertEquals(View.INVISIBLE, activity.binding.editBtn.visibility)
        activity.binding.saveBtn.performClick()
        // The helper carries this test's checks for the permission dialog across two denials.
        TestHost.denyStoragePermissionTwice(activity)
    }

    @Test
    fun imageThatCannotBeDownloadedGivesTheToast() {
        val activity = preview(0, verse("missing.png", "", ""))
        // missing.png is not served, so the download fails and share ends in a toast instead of a
        // chooser.
        activity.binding.shareBtn.performClick()
        TestHost.waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Couldn't share image.. Please try again..." }
    }
}
