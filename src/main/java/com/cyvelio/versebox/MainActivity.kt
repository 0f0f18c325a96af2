/*
 * Hosts the bottom-navigation screen, ties a banner ad's lifecycle to the activity's, and can pass
 * a launch URL on to an external viewer. onCreate connects the navigation controller to the bottom
 * bar, initializes the ads SDK and starts the first ad load. It then handles the "url" extra that
 * SplashScreenActivity passes on. loadAdView calls itself again from the failure callback with a
 * smaller retry count, and the pause, resume and destroy overrides pass the activity's lifecycle
 * on to the same adView.
 */
package com.cyvelio.versebox

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.cyvelio.versebox.databinding.ActivityMainBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Selecting a bottom item navigates the host fragment's graph, and the checked item
        // follows navigation changes.
        navView.setupWithNavController(navController)

        MobileAds.initialize(this) {}
        loadAdView()
        // The url extra is opened after the main screen is set up, so pressing back from the
        // browser returns to the app. A recreated screen does not open it again.
        if(savedInstanceState == null && intent.hasExtra("url")){
            // Only values starting with "http" are handed to ACTION_VIEW; any other value is
            // ignored.
            if(intent.getStringExtra("url")!!.startsWith("http")){
                val intent= Intent(Intent.ACTION_VIEW)
                intent.data= Uri.parse(this.intent.getStringExtra("url"))
                startActivity(intent)
            }
        }
    }
    override fun onPause() {
        // Exceptions from the ad view are caught and discarded, so the super call always runs.
        try {
            binding.adView.pause()
        } catch (e: Exception) {
            e.toString()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.adView.resume()
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onDestroy() {
        try {
            binding.adView.destroy()
        } catch (e: Exception) {
            e.toString()
        }
        super.onDestroy()
    }

    /**
     * Starting from the default of 3, failures step the count through 3, 2, 1 and 0, which gives
     * up to four load attempts for one call.
     */
    fun loadAdView(retries: Int = 3) {
        val configuration: RequestConfiguration = RequestConfiguration.Builder().build()
        MobileAds.setRequestConfiguration(configuration)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        binding.adView.adListener = object : AdListener() {
            override fun onAdLoaded() {

            }

            // A failure requests another ad while retries are left, so ads that keep failing are
            // asked for at most three more times.
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // Error details are shown in a toast only when the isAdmin string resource equals
                // "true".
                if(resources.getString(R.string.isAdmin).equals("true")){
                    Toast.makeText(
                        this@MainActivity,
                        error.cause.toString() + " - " + error.code + " - " + error.message,
                        Toast.LENGTH_SHORT
                    ).show()

                }

                if (retries > 0) loadAdView(retries - 1)
            }

            override fun onAdOpened() {
            }

            override fun onAdClosed() {

            }
        }
    }
}
