/*
 * Shows a home screen that greets the user by stored name, loads a dated verse banner and an image
 * list from the API, and opens preview screens for emotion categories. onCreateView creates the
 * binding and preferences, then onViewCreated formats today's date and calls getDailyVerse.
 * getDailyVerse blocks the screen with a progress dialog and enqueues a request keyed by the
 * stored language and that date. On success its callback fills bannerImage through Glide, wires
 * the share button and hands the list to the adapter; on failure it opens an error dialog whose
 * retry runs getDailyVerse again. Emotion buttons call getVerseByEmotion, which passes the
 * returned list to PreviewActivity.
 */
package com.cyvelio.versebox.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import com.cyvelio.versebox.NameActivity
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.APIService
import com.cyvelio.versebox.api.ApiUtils
import com.cyvelio.versebox.api.DailyVerseResponse
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.api.VerseImageResponse
import com.cyvelio.versebox.databinding.FragmentHomeBinding
import com.cyvelio.versebox.misc.Preferencemanager
import com.cyvelio.versebox.preview.PreviewActivity
import com.cyvelio.versebox.preview.VerseImageListActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment passes itself to HomeVerseImageListAdapter, whose constructor takes this
 * OnImageClickListener, so item taps can reach the two listener methods below.
 */
class HomeFragment : Fragment(), OnImageClickListener {

    /**
     * Holds the binding; set in onCreateView and cleared in onDestroyView so the fragment does not
     * keep a destroyed view hierarchy.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Network callbacks check _binding
     * first, so an answer that arrives after the view is destroyed is dropped.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; both request methods and every retry depend on it being set
     * before they run.
     */
    lateinit var mAPIService: APIService
    lateinit var whatsappAdapter: HomeVerseImageListAdapter
    /**
     * Captured once per view creation; date is derived from it, so a view kept alive past midnight
     * keeps requesting the earlier day until the view is recreated.
     */
    lateinit var c: Date
    lateinit var df: SimpleDateFormat
    lateinit var day: SimpleDateFormat
    /**
     * Created in onCreateView rather than onViewCreated, so it is ready before onViewCreated and
     * onResume read userName and language.
     */
    lateinit var preferencemanager: Preferencemanager
    /**
     * On 5 March the pattern "dd MMM" gives "05 Mar", with the month abbreviation taken from the
     * default locale; this string is sent with the daily request.
     */
    lateinit var date: String
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        preferencemanager = Preferencemanager(requireActivity())
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the hour check because the late-night branch replaces it with the "Hello"
        // form.
        binding.userNameTxt.text = "Welcome " + preferencemanager.userName
        mAPIService = ApiUtils.getAPIService()
        whatsappAdapter = HomeVerseImageListAdapter(this)
        binding.recyclerView.adapter = whatsappAdapter
        c = Calendar.getInstance().time
        df = SimpleDateFormat("dd MMM")
        day = SimpleDateFormat("dd")
        date = df.format(c)
        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone.
        val timeOfDay: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // The hours split as 0–11 morning, 12–15 afternoon and 16–20 evening; 21–23 fall to else,
        // so at 22 the screen shows "Hello <name>" with "Welcome Back".
        if (timeOfDay >= 0 && timeOfDay <= 11) {
            binding.salutaionTxt.text = "Good Morning !"

        } else if (timeOfDay in 12..15) {
            binding.salutaionTxt.text = "Good Afternoon !"
        } else if (timeOfDay in 16..20) {
            binding.salutaionTxt.text = "Good Evening !"
        } else {
            binding.userNameTxt.text = "Hello " + preferencemanager.userName
            binding.salutaionTxt.text = "Welcome Back"
        }
        // Runs on every view creation, so a view rebuilt from the back stack loads the data again.
        getDailyVerse()
        // A name changed in NameActivity appears on return because onResume reads userName again.
        binding.userNameTxt.setOnClickListener {
            startActivity(Intent(requireActivity(), NameActivity::class.java))
        }
        // Each button passes its fixed category string unchanged as the emotion argument of the
        // request.
        binding.angryBtn.setOnClickListener {
            getVerseByEmotion("Angry")
        }
        binding.sadBtn.setOnClickListener {
            getVerseByEmotion("Sad")
        }
        binding.happyBtn.setOnClickListener {
            getVerseByEmotion("Happy")
        }
        binding.brokenBtn.setOnClickListener {
            getVerseByEmotion("Broken")
        }
        binding.confusedBtn.setOnClickListener {
            getVerseByEmotion("Confused")
        }
        binding.lonelyBtn.setOnClickListener {
            getVerseByEmotion("Lonely")
        }

        binding.sickBtn.setOnClickListener {
            getVerseByEmotion("Sick")
        }
        binding.scaredBtn.setOnClickListener {
            getVerseByEmotion("Scared")
        }
        binding.blessedBtn.setOnClickListener {
            getVerseByEmotion("Blessed")
        }
        binding.jealousBtn.setOnClickListener {
            getVerseByEmotion("Jealous")
        }
        binding.bdayBtn.setOnClickListener {
            getVerseByEmotion("Birthday")
        }
        binding.anniversaryBtn.setOnClickListener {
            getVerseByEmotion("Anniversary")
        }
        binding.achievementBtn.setOnClickListener {
            getVerseByEmotion("Achievement")
        }
        binding.farewellBtn.setOnClickListener {
            getVerseByEmotion("Farewell")
        }
        binding.loveBtn.setOnClickListener {
            getVerseByEmotion("Love")
        }
        binding.friendshipBtn.setOnClickListener {
            getVerseByEmotion("Friendship")
        }
        binding.familyBtn.setOnClickListener {
            getVerseByEmotion("Family")
        }
        binding.educationBtn.setOnClickListener {
            getVerseByEmotion("Education")
        }
        // The extra uses "status" as both key and value; the activity is started through the root
        // view's context instead of the fragment's startActivity.
        binding.viewAllBtn.setOnClickListener{
            val intent = Intent(requireActivity(), VerseImageListActivity::class.java)
            intent.putExtra("status","status")
            binding.root.context.startActivity(intent)
        }
  }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding here is what lets the callbacks' _binding check detect that the view
        // is gone.
        _binding = null
    }

    /**
     * The progress dialog is dismissed as the first step of both callbacks, before the view check,
     * so it is closed even when the answer is then dropped.
     */
    private fun getDailyVerse() {
        val dialog = AlertDialog.Builder(requireActivity()).create()
        val inflater: LayoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_progress, null)
        dialog.setView(dialogView)
        // Not cancelable, so Back cannot close it and the user waits for the callback.
        dialog.setCancelable(false)
        dialog.show()
        val window: Window = dialog.getWindow()!!
        // A transparent window background leaves only the inflated progress layout visible,
        // without the default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Requires a stored language: the !! throws NullPointerException if it is null.
        mAPIService.getVerseImagesHome(preferencemanager.language!!, date).enqueue(object :
            Callback<DailyVerseResponse> {
            override fun onResponse(
                call: Call<DailyVerseResponse>,
                response: Response<DailyVerseResponse>
            ) {
                dialog.dismiss()
                // The dialog is dismissed first; the view is checked before anything touches
                // binding.
                if (_binding == null) return
                if (response.isSuccessful) {
                    // Success needs both an HTTP 2xx and a body status of "success"; any other
                    // status shows the server's statusMessage.
                    if (response.body()!!.status == "success") {
                        try {
                            // The same drawable serves as placeholder and error image, so a failed
                            // image load leaves the placeholder in the banner.
                            Glide.with(this@HomeFragment.requireActivity())
                                .load(response.body()!!.verseOfTheDay)
                                .transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.placeholder).error(
                                    R.drawable.placeholder)
                                .into(binding.bannerImage)
                            // The share handler is set only after a successful load, and it is set
                            // again on each successful reload.
                            binding.dailyVerseShareBtn.setOnClickListener{
                                try{
                                    // drawToBitmap captures whatever the ImageView shows right
                                    // now, which can still be the placeholder if Glide has not
                                    // finished.
                                    val bitmap = binding.bannerImage.drawToBitmap()
                                    shareImg(bitmap)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    Toast.makeText(requireActivity(), "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
                                }

                            }
                            // The list under the banner comes from the same response as the
                            // banner.
                            whatsappAdapter.submitList(response.body()!!.data)
                        }
                        catch (e:Exception){
                            showErrorMessage("Something went wrong... Please check your internet connection or please try again after some time.")
                            Toast.makeText(requireActivity(), "Something went wrong..Please try again....", Toast.LENGTH_SHORT).show()
                        }


                    }else{
                        // The server's own message is shown first, then the generic retry dialog.
                        Toast.makeText(requireActivity(), response.body()!!.statusMessage, Toast.LENGTH_SHORT).show()
                        showErrorMessage("Something went wrong... Please check your internet connection or please try again after some time.")
                    }

                } else {
                    showErrorMessage("Something went wrong... Please check your internet connection or please try again after some time.")
                    Toast.makeText(requireActivity(), "Something went wrong..Please try again....", Toast.LENGTH_SHORT).show()
                }

            }

            // Called for network errors or failures to convert the response, not for HTTP error
            // codes.
            override fun onFailure(call: Call<DailyVerseResponse>, t: Throwable) {
                dialog.dismiss()
                if (_binding == null) return
                Toast.makeText(requireActivity(), "Something went wrong..Please try again....", Toast.LENGTH_SHORT).show()
                showErrorMessage("Something went wrong... Please check your internet connection or please try again after some time.")

                Log.e("TAG", "Unable to submit post to API.")
            }
        })
    }

    /**
     * Sends a copy of the adapter's whole current list, made into an ArrayList for the extra,
     * together with the tapped index, so the preview opens at that item.
     */
    override fun onImageClickListener(position: Int, verseImage: VerseImage) {
        val intent = Intent(requireActivity(), PreviewActivity::class.java)
        intent.putExtra("data", ArrayList(whatsappAdapter.currentList))
        intent.putExtra("position", position)
        startActivity(intent)
    }

    override fun onImageListClickListener(position: Int, verseImage: VerseImage) {

    }

    /**
     * Uses the same blocking progress dialog as getDailyVerse; on success it opens PreviewActivity
     * at position 0 with the returned list, and failures only show a toast, without a retry
     * dialog.
     */
    private fun getVerseByEmotion(emotion: String) {
        val dialog = AlertDialog.Builder(requireActivity()).create()
        val inflater: LayoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_progress, null)
        dialog.setView(dialogView)
        dialog.setCancelable(false)
        dialog.show()
        val window: Window = dialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAPIService.getVerseByEmotion(preferencemanager.language!!,emotion).enqueue(object : Callback<VerseImageResponse> {
            override fun onResponse(
                call: Call<VerseImageResponse>,
                response: Response<VerseImageResponse>
            ) {
                dialog.dismiss()
                // An answer for a fragment that is no longer attached, e.g. after rotation, is dropped.
                if (activity == null) return
                if (response.isSuccessful) {
                    if (response.body()!!.status == "success") {
                        val intent = Intent(requireActivity(), PreviewActivity::class.java)
                        // The cast succeeds only if data is already an ArrayList at runtime; the
                        // !! throws if data is null.
                        intent.putExtra("data", response.body()!!.data!! as ArrayList<VerseImage>)
                        intent.putExtra("position",0)
                        startActivity(intent)
                    }else{
                        Toast.makeText(requireActivity(), response.body()!!.statusMessage, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    Toast.makeText(requireActivity(), "Something went wrong..Please try again...!", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<VerseImageResponse>, t: Throwable) {
                dialog.dismiss()
                // The same attachment check as in onResponse, so requireActivity below cannot
                // throw.
                if (activity == null) return
                Toast.makeText(requireActivity(), "Something went wrong..Please try again...!", Toast.LENGTH_SHORT).show()
                Log.e("TAG", "Unable to submit post to API.")
            }
        })
    }



    /**
     * This repeats the greeting logic so it stays right when the fragment comes back to the
     * foreground, for example after crossing 12:00 or after the name was changed.
     */
    override fun onResume() {
        // onResume also runs right after onViewCreated, so on first display the greeting is set
        // twice.
        super.onResume()
        binding.userNameTxt.text = "Welcome " + preferencemanager.userName
        val timeOfDay: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (timeOfDay >= 0 && timeOfDay <= 11) {
            binding.salutaionTxt.text = "Good Morning !"

        } else if (timeOfDay in 12..15) {
            binding.salutaionTxt.text = "Good Afternoon !"
        } else if (timeOfDay in 16..20) {
            binding.salutaionTxt.text = "Good Evening !"
        } else {
            binding.userNameTxt.text = "Hello " + preferencemanager.userName
            binding.salutaionTxt.text = "Welcome Back"
        }
    }
    /**
     * Writes the bitmap as a PNG into the cache, turns the file into a content URI through
     * FileProvider and offers it with promotional text in a chooser.
     */
    fun shareImg(bitmap: Bitmap) {
        try {
            val cachePath = File(binding.root.context.cacheDir, "images")
            // mkdirs returns false when the folder already exists; that result is ignored because
            // only the folder's existence matters.
            cachePath.mkdirs()
            val stream = FileOutputStream("$cachePath/image.png") // overwrites this image every time
            // PNG is lossless, so the quality value 100 has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
            val newFile = File(cachePath, "image.png")
            // The authority must match a FileProvider declared for the app that covers the images
            // folder; otherwise getUriForFile throws IllegalArgumentException, which the catch
            // below does not handle.
            val contentUri: Uri? = FileProvider.getUriForFile(
                binding.root.context,
                "com.cyvelio.versebox.fileprovider",
                newFile
            )
            if (contentUri != null) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // The read grant lets the receiving app open the content URI without storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The MIME type comes from the FileProvider, which for a .png file is image/png.
                shareIntent.setDataAndType(contentUri, binding.root.context.contentResolver.getType(contentUri))
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Shared Via *${resources.getString(R.string.app_name)} : Daily Inspirational Bible Verses App* : ${resources.getString(
                        R.string.shortShareUrl)}"
                )
                binding.root.context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Choose an app"
                    )
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(binding.root.context, "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Opens a non-cancelable error dialog with the given message: Retry dismisses it and runs
     * getDailyVerse again, and Exit finishes the host activity.
     */
    fun showErrorMessage(message: String) {
        val dialog = AlertDialog.Builder(requireActivity()).create()
        val inflater: LayoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_error, null)
        dialog.setView(dialogView)
        dialog.setCancelable(false)
        dialog.show()
        val window: Window = dialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val messageTxt = dialogView.findViewById<TextView>(R.id.message_txt)
        messageTxt.text = message
        val retryBtn = dialogView.findViewById<Button>(R.id.retry_btn)
        retryBtn.setOnClickListener {
            dialog.dismiss()
            // Each retry builds a new progress dialog and, if it fails again, a new error dialog,
            // so the user can keep retrying indefinitely.
            getDailyVerse()
        }
        val exitBtn = dialogView.findViewById<Button>(R.id.exit_btn)
        exitBtn.setOnClickListener {
            dialog.dismiss()
            requireActivity().finish()
        }
    }
}
