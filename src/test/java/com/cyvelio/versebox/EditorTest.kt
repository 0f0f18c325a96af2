/*
 * Drives the verse-image editor and the background picker under Robolectric, against a local HTTP
 * server that each test starts and stops. Each test launches ImageEditorActivity with verse and
 * chapter extras. It opens a bottom-sheet panel by clicking the layout button with that label,
 * moves the panel's controls, and checks the activity's fields and the verse and chapter views.
 * Saving is checked through a MediaStore provider whose files land in a fresh temporary folder.
 * Picking a background runs the picker on the server's category data and feeds its result back
 * into the editor.
 */
package com.cyvelio.versebox

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.imageEditor.ImageEditBottomSheetDialogFragment
import com.cyvelio.versebox.imageEditor.ImageEditorActivity
import com.cyvelio.versebox.imageEditor.ImageFromWebActivity
import com.google.android.material.chip.ChipGroup
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import versebox.stub.MediaStoreProvider
import java.nio.file.Files

/** Jobs 10 and 11: the verse-image editor and the background picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started in setUp for every test; pickerReportsAServerThatIsDown stops it before launching
     * the picker.
     */
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        TestHost.startProcess()
        server = TestHost.startServer()
        // Saved pictures go to a new temporary folder for each test, so files left by earlier
        // tests cannot satisfy the save checks.
        MediaStoreProvider.root = Files.createTempDirectory("media").toFile()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun editor(verse: String, chapter: String?) = TestHost.launch(
        ImageEditorActivity::class.java,
        Intent(app, ImageEditorActivity::class.java).putExtra("verse", verse).putExtra("chapter", chapter)
    )

    /**
     * Searches depth first from root for the first Button whose text equals text, and returns null
     * if there is none.
     */
    private fun button(root: View, text: String): View? = when {
        root is Button && root.text == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { button(root.getChildAt(it), text) }
        else -> null
    }

    /** Opens a panel through its button in the layout and returns the sheet's views. */
    private fun panel(activity: ImageEditorActivity, word: String): View {
        button(activity.binding.root, word)!!.performClick()
        // Idling lets the fragment transaction run; the sheet is then taken as the last fragment
        // added.
        TestHost.idle()
        val sheet = activity.supportFragmentManager.fragments.last() as ImageEditBottomSheetDialogFragment
        return sheet.binding.root
    }

    private fun touch(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Only an ACTION_DOWN is sent, with the same down time and event time, so the colour
        // controls must react to the press alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    }

    @Test
    fun editorShowsTheVerseChangesThePictureAndSavesIt() {
        // With no chapter extra, the trailing bracket is split off: the verse becomes "Love is
        // patient" and the chapter "1 Corinthians 13:4".
        val activity = editor("Love is patient (1 Corinthians 13:4)", null)
        val b = activity.binding
        assertEquals("Love is patient", b.verseTxt.text.toString())
        assertEquals("1 Corinthians 13:4", b.chapterTxt.text.toString())

        val size = panel(activity, "Size")
        // The size sheet opens at 18 for the verse and 14 for the chapter.
        assertEquals(18, size.findViewById<android.widget.SeekBar>(R.id.seekbar).progress)
        assertEquals(14, size.findViewById<android.widget.SeekBar>(R.id.seekbar2).progress)
        size.findViewById<android.widget.SeekBar>(R.id.seekbar).progress = 30
        size.findViewById<android.widget.SeekBar>(R.id.seekbar2).progress = 20
        // Progress 30 becomes 30 dp, which textSize reports in pixels for the test display's
        // density.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, app.resources.displayMetrics), b.verseTxt.textSize, 0.01f)
        assertEquals("30#20", activity.fontSize.toString() + "#" + activity.chapterFontSize)

        val brightness = panel(activity, "Brightness")
        assertEquals(30, brightness.findViewById<android.widget.SeekBar>(R.id.brightness_seekbar).progress)
        brightness.findViewById<android.widget.SeekBar>(R.id.brightness_seekbar).progress = 70
        // Brightness progress 70 gives alpha 0.7 on the dark overlay, one hundredth per step.
        assertEquals(0.7f, b.imageBlackTransparencyView.alpha, 0.001f)

        val fonts = panel(activity, "Font")
        val verseFont = b.verseTxt.typeface
        // With the chapter radio selected, font 3 goes to the chapter text only, and the verse
        // keeps its typeface.
        fonts.findViewById<View>(R.id.chapter_rdo).performClick()
        fonts.findViewById<View>(R.id.font_style_3).performClick()
        assertEquals(verseFont, b.verseTxt.typeface)
        assertEquals(androidx.core.content.res.ResourcesCompat.getFont(app, R.font.font3), b.chapterTxt.typeface)
        assertTrue(b.chapterTxt.typeface != verseFont)
        assertEquals("font3", activity.fontStyle)

        val colours = panel(activity, "Colour")
        colours.findViewById<View>(R.id.color2).performClick()
        assertEquals(Color.parseColor("#757575"), b.verseTxt.currentTextColor)
        val wheel = colours.findViewById<View>(R.id.color_wheel)
        // Laid out by hand at 200 by 200 so the touch has a size to be measured against; the touch
        // at (200, 100) sits on the right edge, level with the centre, and the test expects pure
        // red.
        wheel.layout(0, 0, 200, 200)
        touch(wheel, 200f, 100f)
        assertEquals("#FF0000", activity.fontColor)
        val bar = colours.findViewById<View>(R.id.wheel_seekbar)
        // A 100 px bar touched at 50 is halfway along, and the expected alpha is 0x80, that is
        // 128, on top of the red already chosen, as the chapter colour confirms.
        bar.layout(0, 0, 100, 20)
        touch(bar, 50f, 10f)
        assertEquals("#80FF0000", activity.fontColor)
        assertEquals(Color.argb(128, 255, 0, 0), b.chapterTxt.currentTextColor)

        panel(activity, "Frame").findViewById<View>(R.id.frame1).performClick()
        // Frame 1 leaves the verse container with a transparent colour background.
        assertEquals(Color.TRANSPARENT, (b.verseContainer.background as ColorDrawable).color)
        assertEquals("frame1", activity.verseFrame)

        b.saveBtn.performClick()
        assertEquals("Image Saved to Gallery !", ShadowToast.getTextOfLatestToast())
        // The save must add a MediaStore row whose DATA path points to a non-empty file.
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(java.io.File(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))).length() > 0)
        }
        b.shareBtn.performClick()
        // The started intent wraps another under EXTRA_INTENT, as a chooser does, and the wrapped
        // intent carries the picture under EXTRA_STREAM.
        val share = TestHost.nextStarted(activity)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("content://media/external/images/media/2"), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun shareBeforeAndroid10HandsOnTheSavedPicture() {
        val activity = editor("Verse", "Chapter")
        val sdk = Build.VERSION.SDK_INT
        // As on Android, the public folders sit in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // SDK_INT is a static final field, changed by reflection for this one click; the finally
        // block restores it, so a failing click does not leave later tests on Android 9.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            activity.binding.shareBtn.performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val share = TestHost.nextStarted(activity)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val picture = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the bytes through the content resolver shows that the shared uri leads to a
        // stored, non-empty image.
        assertTrue(app.contentResolver.openInputStream(picture)!!.use { it.readBytes() }.isNotEmpty())
    }

    @Test
    fun deniedPermissionIsAskedForAgainOnlyWhileAndroidStillAsks() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        TestHost.denyStoragePermissionTwice(editor("Verse", "Chapter"))
    }

    @Test
    fun verseIsSplitOnlyWithoutAChapter() {
        // A chapter extra means the verse is shown unsplit, even when it ends in a bracket.
        val given = editor("Love is patient (1 Corinthians 13:4)", "Chapter")
        assertEquals("Love is patient (1 Corinthians 13:4)", given.binding.verseTxt.text.toString())
        assertEquals("Chapter", given.binding.chapterTxt.text.toString())
        // An empty chapter counts as none, and only the last bracket is split off, so the inner
        // "(is good)" stays in the verse.
        val nested = editor("Wisdom (is good) for all (Proverbs 4:7)", "")
        assertEquals("Wisdom (is good) for all", nested.binding.verseTxt.text.toString())
        assertEquals("Proverbs 4:7", nested.binding.chapterTxt.text.toString())
        val plain = editor("No reference here", null)
        assertEquals("No reference here", plain.binding.verseTxt.text.toString())
        assertEquals("", plain.binding.chapterTxt.text.toString())
    }

    @Test
    fun panelsOpenPresetToTheCurrentValues() {
        val activity = editor("Verse", "Chapter")
        // Set before the panels open, so each sheet must read the activity's current values to
        // mark its choices.
        activity.fontColor = "#242424"
        activity.verseFrame = "frame4"
        activity.fontStyle = "font7"
        val colours = panel(activity, "Colour")
        // The chosen swatch, frame and font get green backgrounds, and the others stay grey.
        assertEquals(R.drawable.circle_green, shadowOf(colours.findViewById<View>(R.id.color3).background).createdFromResId)
        assertEquals(R.drawable.circle_grey, shadowOf(colours.findViewById<View>(R.id.color1).background).createdFromResId)
        val frames = panel(activity, "Frame")
        assertEquals(R.drawable.txt_box_green, shadowOf(frames.findViewById<View>(R.id.frame4).background).createdFromResId)
        assertEquals(R.drawable.txt_box_grey, shadowOf(frames.findViewById<View>(R.id.frame3).background).createdFromResId)
        val fonts = panel(activity, "Font")
        assertEquals(R.drawable.txt_box_green, shadowOf(fonts.findViewById<View>(R.id.font_style_7).background).createdFromResId)
    }

    @Test
    fun backgroundFromTheWebIsLoadedIntoThePicture() {
        val editor = editor("Verse", "Chapter")
        editor.binding.addImgBtn.performClick()
        // The launch is only recorded, so the picker is started by hand below with the same
        // intent.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ImageFromWebActivity::class.java.name, request.intent.component!!.className)
        assertEquals(101, request.requestCode)

        val picker = TestHost.launch(ImageFromWebActivity::class.java, request.intent)
        // Loading is asynchronous, so the test waits until the adapter holds the two Nature images
        // from the server.
        TestHost.waitFor("the Nature images") { picker.adapter.itemCount == 2 }
        val categories = picker.findViewById<ChipGroup>(R.id.category_grp)
        assertEquals(listOf("Nature", "Sky", "Warm"), (0 until categories.childCount).map { (categories.getChildAt(it) as TextView).text.toString() })
        // The second chip is Sky; its click starts a new request, and the list changes when the
        // reply arrives, with a first url ending in blue.png.
        categories.getChildAt(1).performClick()
        TestHost.waitFor("the Sky images") { picker.adapter.currentList.firstOrNull()?.endsWith("/images/blue.png") == true }
        val list = picker.findViewById<RecyclerView>(R.id.images_recycler)
        // The row for position 1 is created and bound directly through the adapter, and its
        // container is then clicked; that item's url ends in purple.png.
        val row = picker.adapter.createViewHolder(list, picker.adapter.getItemViewType(1)).also { picker.adapter.bindViewHolder(it, 1) }
        row.itemView.findViewById<View>(R.id.container).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val url = shadowOf(picker).resultIntent.getStringExtra("url")!!
        assertTrue(url.endsWith("/images/purple.png"))

        // The picker's result is delivered to the editor under the original request, and the test
        // waits until the image view shows a bitmap not made from the placeholder.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("url", url))
        TestHost.waitFor("the picked picture") { editor.binding.imgView.drawable is android.graphics.drawable.BitmapDrawable && shadowOf(editor.binding.imgView.drawable).createdFromResId != R.drawable.placeholder }
    }

    @Test
    fun pickerReportsAServerThatIsDown() {
        // Stopped before the picker launches, so its first request fails, onFailure shows the
        // toast, and the adapter stays empty.
        server.stop(0)
        val picker = TestHost.launch(ImageFromWebActivity::class.java)
        TestHost.waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Something went wrong..Please try again...." }
        assertEquals(0, picker.adapter.itemCount)
    }
}
