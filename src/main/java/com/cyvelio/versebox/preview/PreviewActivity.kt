/*
 * Shows a swipeable pager of verse images passed in through the launching Intent, and lets the
 * user share, send to WhatsApp, save to the gallery or edit the page currently shown. Each action
 * button reads the item at the pager's current position from the adapter list. It then downloads
 * that item's image URL on a coroutine while a progress dialog is up, and hands the decoded bitmap
 * to either the save routine or the share routine. Save and WhatsApp first check storage
 * permissions; when one is missing, they show an explanation dialog whose button asks Android for
 * it, and the answer comes back through onRequestPermissionsResult. A banner ad is loaded on
 * creation and paused, resumed and destroyed with the activity lifecycle.
 */
package com.cyvelio.versebox.preview

import android.Manifest
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.APIService
import com.cyvelio.versebox.api.ApiUtils
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.databinding.ActivityPreviewBinding
import com.cyvelio.versebox.imageEditor.ImageEditorActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PreviewActivity : AppCompatActivity() {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any int
     * works as long as both places use this field.
     */
    val STORAGE_PERMISSION = 100;
    lateinit var binding: ActivityPreviewBinding
    lateinit var mAPIService: APIService

    /**
     * The pager reads its pages from this adapter, and every button handler looks up
     * adapter.currentList at the pager's currentItem to find the item to act on.
     */
    lateinit var adapter: PreviewImageListAdapter

    /**
     * Buttons are wired only when the Intent carries a "data" list, so without it the pager is
     * empty and share, save and edit have no listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        // The completion callback is empty, and loadAdView runs right after without waiting for
        // initialization to finish.
        MobileAds.initialize(this) {}

        loadAdView()

        mAPIService = ApiUtils.getAPIService()

        binding.backBtn.setOnClickListener { onBackPressed() }

        adapter = PreviewImageListAdapter()
        binding.viewpager.adapter = adapter
        if (intent.hasExtra("data")) {
            // The extra must be a serializable ArrayList of VerseImage; the unchecked cast throws
            // at runtime if another type arrives.
            adapter.submitList(intent.getSerializableExtra("data") as ArrayList<VerseImage>)
            if (intent.hasExtra("position")) {
                // Passing false jumps straight to the tapped page without animating, e.g. position
                // 3 opens on the fourth image.
                binding.viewpager.setCurrentItem(intent.getIntExtra("position", 0), false)
            }
            // Runs after the position is set, so the first edit-button visibility check inside
            // initiateButtons sees the chosen page.
            initiateButtons()
        }
    }

    /**
     * Writes the bitmap to a fixed cache file, wraps it in a content URI from the FileProvider
     * authority and sends it with a promo text line. A type of "share" opens the system chooser
     * and "whatsapp" targets that package directly; any other value builds the Intent but starts
     * nothing.
     */
    fun shareImg(bitmap: Bitmap, type: String) {
        try {
            val file: File = File(binding.root.context.cacheDir, "images")
            file.mkdirs()
            // The fixed name means each share overwrites the previous image in cache/images.
            val outfile: String = "image.png"
            val outputStream = FileOutputStream("$file/$outfile")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
            val myfile: File = File(file, outfile)
            // The authority string must match the provider declared for this app, and cache/images
            // must be one of its exposed paths, or getUriForFile throws IllegalArgumentException,
            // which reaches getBitmap's general catch.
            val puri: Uri? = FileProvider.getUriForFile(
                binding.root.context,
                "com.cyvelio.versebox.fileprovider",
                myfile
            )

            if (puri != null) {
                val intent: Intent = Intent()
                intent.action = Intent.ACTION_SEND
                // Lets the receiving app read the cache file through the content URI alone.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(puri, binding.root.context.contentResolver.getType(puri))
                intent.putExtra(Intent.EXTRA_STREAM, puri)
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Shared Via *" + resources.getString(R.string.app_name) + " : Daily Inspirational Bible Verses App* : " + resources.getString(
                        R.string.shortShareUrl
                    )
                )
                if (type.equals("share")) {
                    startActivity(Intent.createChooser(intent, "Choose an app"))
                } else if (type.equals("whatsapp")) {
                    try {
                        // startActivity throws ActivityNotFoundException when that package is not
                        // installed, and the catch turns that into a Toast.
                        intent.setPackage("com.whatsapp")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(
                                this@PreviewActivity,
                                "Couldn't sent to whatsapp..Please try again..",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Toasts go through runOnUiThread because this method is reached from getBitmap's
            // coroutine.
            runOnUiThread {
                Toast.makeText(this@PreviewActivity, "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then on a coroutine opens the URL, decodes the
     * stream into a bitmap and routes it: "save" goes to saveMediaToStorage, and anything else
     * ("share" or "whatsapp") goes to shareImg.
     */
    private fun getBitmap(url: String, type: String) {
        val builder = AlertDialog.Builder(this)
        val dialog = builder.create()
        val layoutInflater = getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_progress, null)
        dialog.setView(dialogView)
        dialog.setCancelable(false)
        dialog.show()
        // The transparent background and the cleared dim flag leave only the inflated progress
        // layout visible, with the pager undimmed behind it.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the network read
        // stays off the main thread; this is also why the UI work below goes through
        // runOnUiThread.
        GlobalScope.launch {
            try {
                val urlconnection = URL(url).openConnection() as HttpURLConnection
                urlconnection.doInput = true
                urlconnection.connect()
                val input = urlconnection.inputStream
                // decodeStream returns null for data that is not an image, and assigning that to
                // the non-null Bitmap type throws, which lands in the catch below.
                val bitmap: Bitmap = input.use { BitmapFactory.decodeStream(it) }
                dialog.dismiss()
                if (type.equals("save"))
                    saveMediaToStorage(bitmap)
                else
                    shareImg(bitmap, type)
            } catch (e: Exception) {
                // Errors from the connection, the decoding or shareImg end here, while
                // saveMediaToStorage catches its own.
                Log.d("ak", e.toString())
                dialog.dismiss()
                runOnUiThread {
                    Toast.makeText(
                        this@PreviewActivity,
                        "Couldn't share image.. Please try again...",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Picks a target by API level. From Q it inserts a MediaStore row under Pictures/<app name>
     * and opens a stream to it; below Q it writes a file straight into the public Pictures/<app
     * name> directory.
     */
    fun saveMediaToStorage(bitmap: Bitmap) {
        try {
            // The name uses seconds, e.g. an app name of "A B" at 1234567 ms gives "AB_1234.jpg",
            // so two saves in the same second share a name.
            val currentTimeStampInSec = (System.currentTimeMillis() / 1000).toString()
            var filename = (resources.getString(R.string.app_name).replace(" ", "") + "_"
                    + currentTimeStampInSec + ".jpg")
            var fos: OutputStream? = null
            // Q is API 29, where RELATIVE_PATH is available and MediaStore places the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues: ContentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +
                            "/" + resources.getString(R.string.app_name)
                )
                // insert can return null, which leaves fos null and shows the failure toast.
                val imageUri: Uri? =
                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                try {
                    // openOutputStream can throw FileNotFoundException; it is only printed here,
                    // so the null-stream branch below reports the failure.
                    fos = imageUri?.let { contentResolver.openOutputStream(it) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                // This branch runs only below Q, where the button handlers required
                // WRITE_EXTERNAL_STORAGE before the download started.
                val imagesDir: String = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString() + "/" + resources.getString(R.string.app_name)
                val file: File = File(imagesDir)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val image: File = File(imagesDir, filename)
                try {
                    // On failure the catch shows the exception text, and because fos stays null, a
                    // second "Couldn't save image" Toast follows.
                    fos = FileOutputStream(image)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    runOnUiThread {
                        Toast.makeText(
                            this@PreviewActivity,
                            "" + e,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            if (fos != null) {
                // The bitmap is stored as JPEG at quality 100 even though the share path uses PNG;
                // the stream is closed once written.
                fos.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                runOnUiThread {
                    Toast.makeText(
                        this@PreviewActivity,
                        "Image Saved to Gallery !",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } else {
                runOnUiThread {
                    Toast.makeText(
                        this@PreviewActivity,
                        "Couldn't save image",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Anything else thrown in this method is only printed, and the user sees no Toast for
            // it.
            e.printStackTrace()
        }
    }

    /**
     * Each click handler reads the current page at click time, so it acts on whatever page is
     * visible at that moment rather than the one shown when the listeners were set.
     */
    private fun initiateButtons() {
        // Plain share checks no storage permission, since the image goes through the app cache and
        // a FileProvider URI.
        binding.shareBtn.setOnClickListener {
            getBitmap(adapter.currentList.get(binding.viewpager.currentItem).image, "share")
        }

        binding.wpShareBtn.setOnClickListener {
            // From Q only READ_EXTERNAL_STORAGE is checked; below Q both WRITE and READ must be
            // granted. Otherwise the explanation dialog appears and nothing is downloaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDialog()
                } else {
                    getBitmap(adapter.currentList.get(binding.viewpager.currentItem).image, "whatsapp")
                }

            } else {
                if (ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDialog()
                } else {
                    getBitmap(adapter.currentList.get(binding.viewpager.currentItem).image, "whatsapp")
                }
            }
        }

        // Same permission gate as the WhatsApp button, then downloads with type "save".
        binding.saveBtn.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                if (ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDialog()
                } else {
                    getBitmap(adapter.currentList.get(binding.viewpager.currentItem).image, "save")
                }

            } else {
                if (ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDialog()
                } else {
                    getBitmap(adapter.currentList.get(binding.viewpager.currentItem).image, "save")
                }
            }
        }

        // Edit visibility is decided for the page shown at startup, and again for the page shown
        // after each swipe.
        val editRule = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // An item with a null or empty verse has nothing to edit, so the button is hidden
                // with INVISIBLE, which keeps its layout space.
                if (adapter.currentList.get(position).verse == null || adapter.currentList.get(
                        position
                    ).verse.length == 0
                ) {
                    binding.editBtn.visibility = View.INVISIBLE
                } else {
                    binding.editBtn.visibility = View.VISIBLE
                }
            }
        }
        editRule.onPageSelected(binding.viewpager.currentItem)
        binding.viewpager.registerOnPageChangeCallback(editRule)
        binding.editBtn.setOnClickListener {
            var intent = Intent(this, ImageEditorActivity::class.java)
            // ImageEditorActivity receives only the verse and chapter text as "verse" and
            // "chapter" extras; the image URL is not passed.
            intent.putExtra("verse", adapter.currentList.get(binding.viewpager.currentItem).verse)
            intent.putExtra("chapter", adapter.currentList.get(binding.viewpager.currentItem).chapter)
            startActivity(intent)
        }

    }

    /**
     * A grant does nothing here, so the user has to tap the button again to run the action.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial shows the explanation dialog again only while Android would still ask; once the
        // permission is denied for good, or never granted on this version, it stays closed.
        if (!(requestCode == STORAGE_PERMISSION && (grantResults.size != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            && permissions.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            permissionDialog()
        }
    }

    /**
     * Shows a non-cancelable explanation dialog whose grant button requests READ_EXTERNAL_STORAGE
     * from Q or WRITE_EXTERNAL_STORAGE below it, unless already granted, and then closes the
     * dialog.
     */
    fun permissionDialog() {
        val builder = AlertDialog.Builder(this@PreviewActivity)
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_permission, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Set after show() but still in effect, so back-press and outside touches cannot dismiss
        // it.
        dialog.setCancelable(false)
        val grantBtn = dialogView.findViewById<Button>(R.id.grant_btn)
        grantBtn.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION
                    )
                }
            } else {
                if (ActivityCompat.checkSelfPermission(
                        this@PreviewActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION
                    )
                }

            }
            // The dialog closes whether or not a request was made, leaving the system permission
            // prompt on screen when one was.
            dialog.dismiss()
        }
    }

    /**
     * Builds a default request configuration and ad request and loads the banner; the listener
     * acts only on failures.
     */
    fun loadAdView(retries: Int = 3) {
        val requestConfiguration = RequestConfiguration
            .Builder()
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        val adRequest = AdRequest
            .Builder()
            .build()
        binding.adView.loadAd(adRequest)
        // The listener is set after loadAd, and each retry replaces it with one that holds the
        // smaller retries value.
        binding.adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // A failed load immediately requests another ad while retries are left, so
                // without connectivity it stops after three more tries.
                if (retries > 0) loadAdView(retries - 1)
            }
            override fun onAdClosed() {
            }
            override fun onAdOpened() {
            }
        }
    }

    /**
     * The ad is paused before super.onPause, and any exception from the ad view is swallowed so
     * the super call still runs.
     */
    override fun onPause() {
        try {
            binding.adView.pause()
        } catch (e: Exception) {
            e.toString()
        }
        super.onPause()
    }

    /**
     * Resuming comes after super.onResume, the reverse of the order used in onPause.
     */
    override fun onResume() {
        super.onResume()
        try {
            binding.adView.resume()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * The ad view is destroyed before super.onDestroy, with exceptions swallowed as in the other
     * lifecycle methods.
     */
    override fun onDestroy() {
        try {
            binding.adView.destroy()
        } catch (e: Exception) {
            e.toString()
        }
        super.onDestroy()
    }
}
