/*
 * Lets the user pick one language from a chip group and, on confirmation, records it and opens the
 * main screen. The chip listener keeps the lang field and the continue button's enabled state and
 * tint in step with the selection. The click handler reads lang, writes firstTime and language to
 * Preferencemanager, subscribes to a Firebase Messaging topic built from lang, then finishes.
 * Because firstTime becomes "1", SplashScreenActivity sends later launches straight to
 * MainActivity.
 */
package com.cyvelio.versebox

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.cyvelio.versebox.databinding.ActivityLanguageBinding
import com.cyvelio.versebox.misc.Preferencemanager
import com.google.firebase.messaging.FirebaseMessaging

class LanguageActivity : AppCompatActivity() {

    lateinit var binding: ActivityLanguageBinding
    lateinit var preferencemanager: Preferencemanager
    /**
     * Holds the code of the checked chip. An empty value means nothing is selected, and the
     * continue handler then refuses to proceed.
     */
    var lang:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language)
        preferencemanager = Preferencemanager(this)


        binding.chipGrp.setOnCheckedChangeListener { group, checkedId ->
            binding.continueBtn.isEnabled=true
            binding.continueBtn.backgroundTintList=ColorStateList.valueOf(Color.parseColor("#48a979"))
            // Any other id, such as when the selection is cleared, resets lang and disables the
            // button again.
            when (checkedId) {
                R.id.english_chip->{
                    lang="en"
                }
                R.id.spanish_chip->{
                    lang="spanish"
                }
                R.id.french_chip->{
                    lang="french"
                }
                R.id.german_chip->{
                    lang="german"
                }
                R.id.romanian_chip->{
                    lang="romanian"
                }
                R.id.tagalog_chip->{
                    lang="fi"
                }
                R.id.telugu_chip->{
                    lang="telugu"
                }
                R.id.tamil_chip->{
                    lang="tl"
                }
                R.id.hindi_chip->{
                    lang="hi"
                }
                R.id.malayalam_chip->{
                    lang="ml"
                }
                else->{
                    lang=""
                    binding.continueBtn.isEnabled=false
                    binding.continueBtn.backgroundTintList=ColorStateList.valueOf(Color.parseColor("#E3E1E1"))
                }
            }
        }

        binding.continueBtn.setOnClickListener {
            if(!lang.isNullOrEmpty()){
                preferencemanager.firstTime="1"
                preferencemanager.language=lang
                // Topic names differ by platform level: with lang "hi", API 31 and above subscribe
                // to "VerseBox12hi", while API 30 and below subscribe to "VerseBoxhi".
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    FirebaseMessaging.getInstance().subscribeToTopic("VerseBox12"+lang)
                }
                else{
                    FirebaseMessaging.getInstance().subscribeToTopic("VerseBox"+lang)
                }
                startActivity(Intent(this,MainActivity::class.java))
                // Finishing removes the language screen, so pressing back from MainActivity does
                // not return to it.
                finish()
            }
            else{
                Toast.makeText(this,"please select your preferred language",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
