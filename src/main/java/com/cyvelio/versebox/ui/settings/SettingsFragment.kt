/*
 * Runs the app's settings screen: it binds the settings layout, fills the "get the Bible app" card
 * from the stored language, and connects each button to a theme dialog, a system intent or the
 * contact form. Preferences are read and written through one preference manager, and the theme
 * helper applies a theme choice when its dialog closes. Contact works in two steps: contactDialog
 * validates the form and passes the four fields to submitContactMessage, which posts them
 * asynchronously through the API service and calls itself again on timeouts. The view binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.cyvelio.versebox.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.cyvelio.versebox.LanguageActivity
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.APIService
import com.cyvelio.versebox.api.ApiUtils
import com.cyvelio.versebox.api.VerseImageResponse
import com.cyvelio.versebox.databinding.FragmentSettingsBinding
import com.cyvelio.versebox.misc.Preferencemanager
import com.cyvelio.versebox.misc.ThemeHelper
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsFragment : Fragment() {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null accessor for the binding. It throws if read before onCreateView or after
     * onDestroyView, so listeners and callbacks that outlive the view must not reach it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView. submitContactMessage uses it, so calling that method before the
     * view is created fails with an uninitialized-property error.
     */
    lateinit var mAPIService: APIService
    private lateinit var preferenceManager: Preferencemanager
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Built from the host activity, so the fragment must be attached at this point. Every
        // language and theme check below reads from this one instance.
        preferenceManager = Preferencemanager(requireActivity())
        mAPIService = ApiUtils.getAPIService()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Play Store package of the Bible app matching the selected language
        var packageid: String = ""
        // Each branch compares the stored language value exactly. For example, a stored "ml"
        // selects the first package and its texts, while a value matching no branch leaves the
        // title and description as the layout defines them.
        if (preferenceManager.language == "ml") {
            packageid = "com.cyvelio.bible"
            binding.bibleTitle.setText("Get Malayalam Bible App")
            binding.bibleDesc.setText("Install our Malayalam Bible App from google play store")
        } else if (preferenceManager.language == "tl") {
            packageid = "com.cyvelio.tamilbible"
            binding.bibleTitle.setText("Get Tamil Bible App")
            binding.bibleDesc.setText("Install our Tamil Bible App from google play store")
        } else if (preferenceManager.language == "hi") {
            packageid = "com.a4akhilsuda.hindibible"
            binding.bibleTitle.setText("Get Hindi Bible App")
            binding.bibleDesc.setText(("Install our Hindi Bible App from google play store"))
        } else if (preferenceManager.language == "telugu") {
            packageid = "com.cyvelio.telugubible"
            binding.bibleTitle.setText("Get Telugu Bible App")
            binding.bibleDesc.setText(("Install our Telugu Bible App from google play store"))
        } else if (preferenceManager.language == "german") {
            packageid = "com.cyvelio.germanbible"
            binding.bibleTitle.setText("Get German Bible (Die Bibel) App")
            binding.bibleDesc.setText(("Install our German Bible (Die Bibel) App from google play store"))
        } else if (preferenceManager.language == "french") {
            packageid = "com.cyvelio.frenchbible"
            binding.bibleTitle.setText("Get French Bible (La Sainte Bible) App")
            binding.bibleDesc.setText(("Install our French Bible (La Sainte Bible) App from google play store"))
        } else if (preferenceManager.language == "spanish") {
            packageid = "com.cyvelio.spanishbible"
            binding.bibleTitle.setText("Get Spanish Bible (La Santa Biblia) App")
            binding.bibleDesc.setText(("Install our Spanish Bible (La Santa Biblia) App from google play store"))
        } else if (preferenceManager.language == "romanian") {
            packageid = "com.cyvelio.bibliaromana"
            binding.bibleTitle.setText("Get Romanian Bible (Biblia Romana) App")
            binding.bibleDesc.setText(("Install our Romanian Bible (Biblia Romana) App from google play store"))
        } else if (preferenceManager.language == "fi") {
            packageid = "com.cyvelio.bibliyafilipino"
            binding.bibleTitle.setText("Get Tagalog Bible (Ang Biblia) App")
            binding.bibleDesc.setText(("Install our Tagalog Bible (Ang Biblia) App from google play store"))
        } else if (preferenceManager.language == "en") {
            packageid = "com.cyvelio.englishbible"
            binding.bibleTitle.setText("Get Holy Bible (KJV) App")
            binding.bibleDesc.setText(("Install our Holy Bible (KJV) App from google play store"))
        }
        // Opens a theme picker that stores the choice in preferences and applies it when the
        // dialog closes.
        binding.darkModeContainer.setOnClickListener{
            val mDialogView: View
            val dialog = AlertDialog.Builder(requireActivity()).create()
            val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mDialogView = inflater.inflate(R.layout.dialog_theme, null)
            dialog.setView(mDialogView)
            dialog.show()
            // Replaces the dialog window's default background with a transparent one, so only what
            // the inflated layout draws is visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val themeRdoGrp=mDialogView.findViewById<RadioGroup>(R.id.theme_rdo_grp)
            val lightRdo=mDialogView.findViewById<RadioButton>(R.id.light_rdo)
            val darkRdo=mDialogView.findViewById<RadioButton>(R.id.dark_rdo)
            val defaultRdo=mDialogView.findViewById<RadioButton>(R.id.default_rdo)
            // Checks the radio button for the stored theme before the change listener is attached,
            // so this first selection neither writes preferences nor dismisses the dialog. A
            // stored value other than the three listed leaves all buttons unchecked.
            when(preferenceManager.darkTheme){
                "default"->defaultRdo.isChecked=true
                "light"->lightRdo.isChecked=true
                "dark"->darkRdo.isChecked=true
            }
            // Each choice writes the preference first and then dismisses, so the dismiss listener
            // below reads the new value. For example, tapping dark stores "dark" and then applies
            // it.
            themeRdoGrp.setOnCheckedChangeListener { group, checkedId ->
                when(checkedId){
                    R.id.light_rdo->{
                        preferenceManager.darkTheme="light"
                        dialog.dismiss()
                    }
                    R.id.dark_rdo->{
                        preferenceManager.darkTheme="dark"
                        dialog.dismiss()
                    }
                    R.id.default_rdo->{
                        preferenceManager.darkTheme="default"
                        dialog.dismiss()
                    }
                }
            }
            // Runs on every dismissal, including a back press or a touch outside. In those cases
            // the unchanged stored theme is applied again.
            dialog.setOnDismissListener{
                ThemeHelper.applyTheme(preferenceManager.darkTheme!!)
            }

        }
        binding.shareBtn.setOnClickListener {
            val i = Intent()
            i.action = Intent.ACTION_SEND
            // The share text is the share-words string resource, a newline, then the short share
            // URL resource, so translated resources are used when present.
            val shareText = """${resources.getString(R.string.appShareWords)}
${resources.getString(R.string.shortShareUrl)}"""
            i.putExtra(Intent.EXTRA_TEXT, shareText)
            i.type = "text/plain"
            startActivity(i);
        }
        binding.notificationBtn.setOnClickListener {
            val i = Intent()
            // Newer Android versions read EXTRA_APP_PACKAGE and older ones read the "app_package"
            // and "app_uid" extras, so all three are sent to open this app's notification page on
            // both.
            i.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            i.putExtra("app_package", requireActivity().packageName)
            i.putExtra("app_uid", requireActivity().applicationInfo.uid)
            i.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)

            startActivity(i)
        }
        binding.contactUsBtn.setOnClickListener {
            // Builds a new contact dialog on each tap; submission continues in
            // submitContactMessage.
            contactDialog()
        }
        binding.visitUsBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(resources.getString(R.string.appWebsite))
            startActivity(intent)
        }
        binding.rateUsBtn.setOnClickListener {
            // The market scheme opens the store app directly. When no activity handles it,
            // startActivity throws ActivityNotFoundException and the same listing opens as a web
            // page instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.cyvelio.versebox")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.cyvelio.versebox")
                    )
                )
            }
        }
        // Uses the same store-then-web fallback as the rate button, but for the package chosen by
        // the language chain above.
        binding.bibleBtn.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageid")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageid")
                    )
                )
            }
        }

        // langBtn is shown only when the isAdmin string resource is exactly "true". Any other
        // value sets it to GONE, which also removes its space from the layout.
        if (resources.getString(R.string.isAdmin)==("true")) {
            binding.langBtn.visibility=View.VISIBLE
        } else {
            binding.langBtn.visibility=View.GONE
        }
        binding.langBtn.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    LanguageActivity::class.java
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be collected while the fragment itself
        // lives on, for example in the back stack.
        _binding = null
    }

    /**
     * Shows the contact form and validates it on submit. The dialog stays open until every field
     * passes or the user taps cancel.
     */
    fun contactDialog() {
        val mDialogView: View
        val dialog = AlertDialog.Builder(requireActivity()).create()
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mDialogView = inflater.inflate(R.layout.dialog_contact, null)
        dialog.setView(mDialogView)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val name = mDialogView.findViewById<EditText>(R.id.report_user_name)
        val email = mDialogView.findViewById<EditText>(R.id.report_user_email)
        val place = mDialogView.findViewById<EditText>(R.id.report_user_place)
        val message = mDialogView.findViewById<EditText>(R.id.report_txt)
        val nametxt = mDialogView.findViewById<TextInputLayout>(R.id.report_user_name_hint)
        val emailtxt = mDialogView.findViewById<TextInputLayout>(R.id.report_user_email_hint)
        val placetxt = mDialogView.findViewById<TextInputLayout>(R.id.report_user_place_hint)
        val messagetxt = mDialogView.findViewById<TextInputLayout>(R.id.message_hint)
        val submit = mDialogView.findViewById<Button>(R.id.submit_btn)
        val cancel = mDialogView.findViewById<Button>(R.id.cancel_btn)
        cancel.setOnClickListener { dialog.dismiss() }
        submit.setOnClickListener {
            // Fields are checked in order and only the first failing one gets an error. Name needs
            // at least one character; email, place and message need at least two, so an email "a"
            // fails while "ab" passes.
            if (name.text.toString().length == 0) {
                nametxt.error = "Please enter your name"
            } else if (email.text.toString().length < 2) {
                emailtxt.error = "Please enter a valid email"
            } else if (place.text.toString().length < 2) {
                placetxt.error = "Please enter a valid place"
            } else if (message.text.toString().length < 2) {
                messagetxt.error = "Please enter a your request"
            } else {
                // The form is dismissed before submitting, so the progress dialog opened by
                // submitContactMessage is the only one showing.
                dialog.dismiss()
                submitContactMessage(
                    name.text.toString(), place.text.toString(),
                    email.text.toString(), message.text.toString()
                )
            }
        }
    }
    /**
     * Sends the contact form to the API behind a blocking progress dialog and reports the outcome
     * with a toast. A timeout is retried at most [retries] more times.
     */
    fun submitContactMessage(
        name: String,
        place: String,
        email: String,
        message: String,
        retries: Int = 2
    ) {
        val mDialogView: View
        val dialog = AlertDialog.Builder(requireActivity()).create()
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mDialogView = inflater.inflate(R.layout.dialog_progress, null)
        dialog.setView(mDialogView)
        // Because the dialog is not cancelable, a back press cannot close it; only the callbacks
        // below dismiss it.
        dialog.setCancelable(false)
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The first argument joins a fixed prefix with the stored language, so language "en" gives
        // "VerseBox_en"; name, place, email and message follow in that order. enqueue runs the
        // call off the main thread and Retrofit delivers the callbacks on it.
        mAPIService.submitMessage(
            "VerseBox_" + preferenceManager.language!!,
            name,
            place,
            email,
            message,
            "message",
            "0"

        )
            .enqueue(object : Callback<VerseImageResponse?> {
                override fun onResponse(
                    call: Call<VerseImageResponse?>,
                    response: Response<VerseImageResponse?>
                ) {
                    dialog.dismiss()
                    // An answer for a fragment that is no longer attached, e.g. after rotation,
                    // is dropped.
                    if (activity == null) return
                    // A successful HTTP reply shows a toast only when the body's status equals
                    // "success". A reply with an unsuccessful code shows the failure toast.
                    if (response.isSuccessful) {
                        val messageResponse = response.body()!!
                        if (messageResponse.status == "success") {
                            Toast.makeText(
                                requireActivity(),
                                "Message Submitted Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "Couldn't Submit Your Message.. Please Try Again Later..",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Retrofit calls this for network or conversion errors, not for HTTP error codes,
                // which arrive in onResponse.
                override fun onFailure(
                    call: Call<VerseImageResponse?>,
                    t: Throwable
                ) {
                    dialog.dismiss()
                    if (activity == null) return
                    // A failure whose description contains "timeout" reissues the same request
                    // while retries are left; any other failure, or the last timeout, only shows
                    // a toast.
                    if (t.toString().contains("timeout") && retries > 0) {
                        Toast.makeText(requireActivity(), "Timeout", Toast.LENGTH_SHORT)
                            .show()
                        // Each retry opens a new progress dialog and passes one fewer retry. With
                        // the default of 2, three timeouts in a row mean three attempts, two
                        // "Timeout" toasts and then the generic message.
                        submitContactMessage(name, place, email, message, retries - 1)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "Something went wrong ... Please try again later....",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Logged after every failure, including timeouts that are retried.
                    Log.e("TAG", "Unable to submit post to API.")
                }
            })
    }

}
