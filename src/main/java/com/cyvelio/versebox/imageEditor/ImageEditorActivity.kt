/*
 * Shows a verse and its reference over a picture, lets the user restyle them, and writes the
 * composed view to a JPEG that is saved or shared. onCreate fills the two texts from the "verse"
 * and "chapter" extras, wires the buttons and asks for storage access. Each style button opens
 * ImageEditBottomSheetDialogFragment with the current value from a field. The ImageEditListener
 * callbacks apply a new value to the views and store it back in that field. saveMode is set just
 * before saveMediaToStorage, which draws the container into a bitmap and then either shows a toast
 * or starts a share.
 */
package com.cyvelio.versebox.imageEditor

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.cyvelio.versebox.R
import com.cyvelio.versebox.databinding.ActivityImageEditorBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.roundToInt

class ImageEditorActivity : AppCompatActivity(), ImageEditListener {

    /**
     * Assigned first in onCreate; every listener and lifecycle method below reads views through
     * it.
     */
    lateinit var binding: ActivityImageEditorBinding
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    val STORAGE_PERMISSION = 100

    /**
     * The verse size and chapterFontSize are only handed to the size sheet; their starting values
     * 18 and 14 are never applied to the views here.
     */
    var fontSize: Int = 18
    var chapterFontSize: Int = 14
    /**
     * One field for both texts: whichever text got the last font pick, verse or chapter, sets the
     * value shown next time.
     */
    var fontStyle = "font1" // font1
    /**
     * Must be a string Color.parseColor accepts, such as "#ffffff".
     */
    var fontColor = "#ffffff" //white
    /**
     * Expected to be one of "frame1" to "frame4", the names onFrameListener handles.
     */
    var verseFrame = "frame3" // grey


    /**
     * "save" only shows a toast after writing; any other value starts a share.
     */
    var saveMode = "save"

    /**
     * Replaced with a new bitmap on every save.
     */
    lateinit var bitmap: Bitmap

    var language =0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_image_editor)


        // Empty completion callback; loadAdView runs right after without waiting for it.
        MobileAds.initialize(this) { }

        binding.lifecycleOwner = this

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        loadAdView()

        binding.verseTxt.setText(intent.getStringExtra("verse"))
        binding.chapterTxt.setText(intent.getStringExtra("chapter"))

        // No chapter given: split a trailing "(Book x:y)" reference off the verse text
        if (intent.getStringExtra("chapter") == null  || intent.getStringExtra("chapter")!!.isEmpty()){
                // Here the "verse" extra must be present. All three characters only need to appear
                // somewhere, in any order; if one is missing, the texts set above stay as they are
                // and the chapter stays empty.
                if (intent.getStringExtra("verse")!!.contains("(")){
                    if (intent.getStringExtra("verse")!!.contains(":")){
                        if (intent.getStringExtra("verse")!!.contains(")")){
                            val verseWithBracket = intent.getStringExtra("verse")!!
                            var lastOpeningBracketIndex =0
                            // Only the last "(" is kept, so a verse that contains its own brackets
                            // still splits at the trailing reference.
                            for (i in 0 until verseWithBracket.length) {
                                if (verseWithBracket[i].toString() == "(") {
                                    lastOpeningBracketIndex = i
                                }
                            }

                            // mainText stops before the last "(", without the space before it.
                            // Example: "Love is patient (1 Cor 13:4)" gives "Love is patient" and
                            // chapter "1 Cor 13:4". A "(" as the first character leaves it empty.
                            val mainText = verseWithBracket.substring(0, lastOpeningBracketIndex).trimEnd()
                            // Text after the ")" is kept: "Peace (John 14:27) amen" gives "Peace"
                            // and chapter "John 14:27 amen".
                            val chapter = verseWithBracket.substring(lastOpeningBracketIndex, verseWithBracket.length)
                                .replace("(", "").replace(")", "").trim()


                            binding.verseTxt.setText(mainText)
                            binding.chapterTxt.setText(chapter)
                        }
                    }

                }
        }







        // Both buttons set saveMode first, because saveMediaToStorage reads it only after the file
        // is written.
        binding.saveBtn.setOnClickListener {
            saveMode = "save"
            saveMediaToStorage(
            )
        }

        binding.shareBtn.setOnClickListener {
            saveMode = "share"
            saveMediaToStorage(
            )
        }


        binding.addImgBtn.setOnClickListener {
            // Request code 101 is the one onActivityResult checks for.
            startActivityForResult(Intent(this, ImageFromWebActivity::class.java),101)
        }




        // On Q and later only read access is checked; before Q the dialog shows if either write or
        // read access is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED  ) {
                permissionDialog()
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            permissionDialog()
        }

    }

    /**
     * On a successful pick, loads the "url" extra into the picture; a successful result must carry
     * data. The placeholder shows while loading and again if the load fails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 101){
            Glide.with(this)
                .load(data!!.getStringExtra("url"))
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(binding.imgView)
        }
    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A denial shows the dialog again only while Android would still ask; once the permission
        // is denied for good, or never granted on this version, the dialog stays closed.
        if (!(requestCode == STORAGE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            && permissions.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            permissionDialog()
        }
    }


    /**
     * Both sizes go in one string, such as "18#14", under the "fontSize" key; each of these five
     * openers uses the tag "TAG".
     */
    fun imageFontSize(view: View){
        ImageEditBottomSheetDialogFragment.newInstance("$fontSize#$chapterFontSize","fontSize").show(supportFragmentManager,"TAG")
    }

    fun imageBgTransparency(view: View){
        // Inverse of onBrightnessChangedListener: alpha 0.45 is sent as "45", the value that gave
        // it.
        ImageEditBottomSheetDialogFragment.newInstance(
            (binding.imageBlackTransparencyView.alpha * 100).roundToInt().toString(),
            "brightness"
        ).show(supportFragmentManager,"TAG")
    }

    fun fontStyle(view: View){
        ImageEditBottomSheetDialogFragment.newInstance(fontStyle,"fontStyle").show(supportFragmentManager,"TAG")
    }

    fun fontColor(view: View){
        ImageEditBottomSheetDialogFragment.newInstance(fontColor,"color").show(supportFragmentManager,"TAG")
    }

    fun frame(view: View){
        ImageEditBottomSheetDialogFragment.newInstance(verseFrame,"frame").show(supportFragmentManager,"TAG")
    }






    /**
     * Builds a permission prompt that only its grant button can close. The transparent window
     * background lets the layout draw its own shape, and setCancelable(false) blocks back and
     * outside taps. The button requests access only if it is still missing, then always dismisses.
     * The answer arrives in onRequestPermissionsResult, which may open this dialog again.
     */
    fun permissionDialog() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_permission, null)
        builder.setView(view)
        val alertDialog = builder.create()
        val window = alertDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        alertDialog.setCancelable(false)


        val grantBtn = view.findViewById<Button>(R.id.grant_btn)
        grantBtn.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        STORAGE_PERMISSION
                    )
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION
                )
            }
            // Runs whether or not a request was made, so the dialog never stays open behind the
            // system prompt.
            alertDialog.dismiss()
        }
    }

    /**
     * Sets a default request configuration and loads one banner request into adView. The listener
     * overrides nothing, so ad events add no behaviour.
     */
    fun loadAdView() {
        val configuration = RequestConfiguration.Builder().build()
        MobileAds.setRequestConfiguration(configuration)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

        binding.adView.adListener = object : AdListener() {
        }
    }



    /**
     * Produces the saved image by drawing the container into a new ARGB_8888 bitmap of its
     * measured size. Whatever the container shows on screen is captured: picture, overlay, texts
     * and frame. It then opens an output for the file, in MediaStore on Q and later or by path
     * before Q. Both paths leave fos null when that fails.
     */
    fun saveMediaToStorage() {
        binding.container.isDrawingCacheEnabled = true;
        binding.container.buildDrawingCache()
        bitmap = Bitmap.createBitmap(
            binding.container.getMeasuredWidth(),
            binding.container.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        binding.container.draw(canvas)

        //Generating a file name
        val fileName = "${getResources().getString(R.string.app_name).replace(" ","")+"_"+(System.currentTimeMillis() /1000).toString()}.jpg"

        //Output stream
        var fos: OutputStream? = null
        var imageUri: Uri? = null

        //For devices running android >= Q
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            //Content resolver will process the contentvalues
            val contentValues = ContentValues().apply {

                //putting file information in content values
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                // The name, the type and the bytes of the compress call below are all JPEG.
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // Same Pictures/<app name> folder that the pre-Q branch builds by path.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name))
            }

            //Inserting the contentValues to contentResolver and getting the Uri
            imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            //Opening an outputstream with the Uri that we got; no Uri leaves fos null
            try {
                fos = imageUri?.let { contentResolver.openOutputStream(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {

            //Creating an outputstream
            try {


                // On versions before Q the file is written by direct path, and imageUri is the
                // FileProvider Uri of that file, so a share hands on the saved picture.
                val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/"+getResources().getString(R.string.app_name)
                val file = File(imagesDir)

                if (!file.exists()) {
                    file.mkdirs()
                }

                val image =  File(imagesDir,fileName)
                fos = FileOutputStream(image)
                // getUriForFile throws IllegalArgumentException when this authority or the file's
                // folder is not set up for the provider, and the catch below takes only
                // FileNotFoundException.
                imageUri = FileProvider.getUriForFile(this, "com.cyvelio.versebox.fileprovider", image)

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
            }
        }

        // fos is null only when no output could be opened in the branch above.
        if (fos != null) {

            //compressing the bitmap to a file
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()

            //Mode save
            if (saveMode == "save"){

                Toast.makeText(this, "Image Saved to Gallery !", Toast.LENGTH_SHORT).show()

            }else{
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"


                // imageUri is the MediaStore entry created above on Q and later, or the file's
                // FileProvider Uri before Q, so the receiving app reads the saved image through it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                // The text goes with the image, so the receiving app may post both.
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Shared Via *"+binding.root.context.resources.getString(R.string.app_name)+" : Daily Inspirational Bible Verses App* : https://play.google.com/store/apps/details?id=com.cyvelio.versebox")
                // The chooser lets the user pick the target app every time instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share Image Using"))

            }



        } else {
            Toast.makeText(this, "Couldn't save image", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * The verse size is set in dp, but the chapter below uses setTextSize(float), which is in sp.
     * Both fields keep the truncated value: 18.7 is stored as 18.
     */
    override fun onVerseFontSizeChangedListener(value: Float) {
        binding.verseTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value)

        fontSize = value.toInt()
    }

    override fun onChapterFontSizeChangedListener(value: Float) {
        binding.chapterTxt.setTextSize(value)
        chapterFontSize = value.toInt()
    }



    /**
     * Only reports the value; no view or field changes.
     */
    override fun onTextShadowSizeChangedListener(value: Int) {
       Toast.makeText(this, "shadow size $value", Toast.LENGTH_SHORT).show()
    }

    /**
     * A type of "chapter" restyles chapterTxt; any other type restyles verseTxt. A font name
     * outside "font1" to "font10" changes neither the view nor fontStyle.
     */
    override fun onFontStyleChangedListener(font: String,type: String) {

        when (font) {
            "font1" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface= ResourcesCompat.getFont(this, R.font.font1)
                }else{
                    binding.verseTxt.typeface= ResourcesCompat.getFont(this, R.font.font1)
                }

                fontStyle = "font1"
            }
            "font2" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font2)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font2)
                }

                fontStyle = "font2"
            }
            "font3" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font3)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font3)
                }
                fontStyle = "font3"
            }
            "font4" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font4)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font4)
                }
                fontStyle = "font4"
            }
            "font5" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font5)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font5)
                }
                fontStyle = "font5"
            }
            "font6" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font6)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font6)
                }
                fontStyle = "font6"
            }
            "font7" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font7)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font7)
                }
                fontStyle = "font7"
            }
            "font8" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font8)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font8)
                }
                fontStyle = "font8"
            }
            "font9" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font9)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font9)
                }
                fontStyle = "font9"
            }
            "font10" -> {
                if (type == "chapter"){
                    binding.chapterTxt.typeface = ResourcesCompat.getFont(this, R.font.font10)
                }else{
                    binding.verseTxt.typeface = ResourcesCompat.getFont(this, R.font.font10)
                }
                fontStyle = "font10"
            }


        }
    }



    /**
     * Maps a 0 to 100 slider value onto the overlay view's alpha: 45 becomes 0.45.
     */
    override fun onBrightnessChangedListener(value: Float) {
        binding.imageBlackTransparencyView.alpha =  value/100
    }

    override fun onFontColorListener(color: String) {
        // An unparseable string throws here, before any view or fontColor changes.
        binding.chapterTxt.setTextColor(Color.parseColor(color))
        binding.verseTxt.setTextColor(Color.parseColor(color))
        fontColor = color
    }

    override fun onFrameListener(frame: String) {

        // Stored before the match, so an unknown name is kept in verseFrame even though the
        // background stays as it was.
        verseFrame = frame
        when (frame) {
            "frame1" -> {
                binding.verseContainer.setBackgroundResource(R.color.transparent)
            }
            "frame2" -> {
                binding.verseContainer.setBackgroundResource(R.drawable.txt_box_white)
            }
            "frame3" -> {
                binding.verseContainer.setBackgroundResource(R.drawable.txt_box_grey)
            }
            "frame4" -> {
                binding.verseContainer.setBackgroundResource(R.drawable.txt_box_green)
            }


        }

    }

    override fun onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume. Any exception is
        // swallowed, because e.toString() has no effect.
        try {
            binding.adView.pause()
        }catch (e: Exception){
            e.toString()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.adView.resume()
        }catch (e: Exception){
            e.toString()
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, and any failure is ignored the same way.
        try {
            binding.adView.destroy()
        }catch (e: Exception){
            e.toString()
        }
        super.onDestroy()
    }
}
