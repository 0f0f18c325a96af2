/*
 * Shows a splash layout for two seconds, then routes by the firstTime value in Preferencemanager.
 * An empty or "0" value starts NameActivity. Any other value starts MainActivity and carries along
 * a "url" extra if it starts with "http". onDestroy relies on onCreate having assigned the timer.
 */
package com.cyvelio.versebox

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.cyvelio.versebox.misc.Preferencemanager
import com.google.android.gms.ads.MobileAds

class SplashScreenActivity : AppCompatActivity() {
    lateinit var preferencemanager: Preferencemanager
    lateinit var timer: CountDownTimer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_splash_screen)
            preferencemanager = Preferencemanager(this)

            MobileAds.initialize(this) {}

            // Waits 2000 ms before routing; the ticks are not used. Leaving the screen cancels it.
            timer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // LanguageActivity sets firstTime to "1", so only launches before a language
                    // was confirmed go to NameActivity.
                    if (preferencemanager.firstTime.isNullOrEmpty() || preferencemanager.firstTime=="0") {

                        startActivity(Intent(this@SplashScreenActivity, NameActivity::class.java))
                        finish()
                    } else {
                        val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
                        if(this@SplashScreenActivity.intent.hasExtra("url")){
                            // A url that does not start with "http" is dropped, and MainActivity
                            // starts without it. The early return keeps the activity from being
                            // started twice.
                            if(this@SplashScreenActivity.intent.getStringExtra("url")!!.startsWith("http")){
                                intent.putExtra("url",this@SplashScreenActivity.intent.getStringExtra("url"))
                                startActivity(intent)
                                finish()
                                return
                            }
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }.start()

    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
