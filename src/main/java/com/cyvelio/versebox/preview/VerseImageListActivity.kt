/*
 * Fetches the verse images for the saved language over Retrofit and shows them in a list with
 * pull-to-refresh. Tapping an item opens PreviewActivity with a copy of the whole list and the
 * tapped position. The screen also loads a banner ad, which retries after failures, and an
 * interstitial ad that is shown once it loads. The lifecycle callbacks pass pause, resume and
 * destroy on to the banner. The adapter and API service are set up before the first fetch, because
 * the response callbacks use both.
 */
package com.cyvelio.versebox.preview

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.APIService
import com.cyvelio.versebox.api.ApiUtils
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.api.VerseImageResponse
import com.cyvelio.versebox.databinding.ActivityVerseImageListBinding
import com.cyvelio.versebox.misc.Preferencemanager
import com.cyvelio.versebox.ui.home.OnImageClickListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Arrays
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerseImageListActivity : AppCompatActivity(), OnImageClickListener {
     lateinit var binding: ActivityVerseImageListBinding
    lateinit var adapter: VerseImagesListAdapter
    lateinit var preferencemanager: Preferencemanager
    lateinit var mAPIService: APIService


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_verse_image_list
        )
        // The completion callback is empty, so the ads below are requested without waiting for
        // initialization to finish.
        MobileAds.initialize(this) {}
        preferencemanager= Preferencemanager(this)

        loadAdView()

        loadInterStitialAd()

        mAPIService= ApiUtils.getAPIService()
        adapter= VerseImagesListAdapter(this)
        binding.backBtn.setOnClickListener{onBackPressed()}
        binding.recyclerView.adapter=adapter;
        getVerseImages()
        binding.swiperefresh.setOnRefreshListener {
            getVerseImages();
        }
    }

    /**
     * Each pull to refresh calls this with the default count. For example, three timeouts in a row
     * go from 2 to 1 to 0, and the third shows the general error.
     */
    private fun getVerseImages(retries: Int = 2) {
        if (!binding.swiperefresh.isRefreshing) {
            binding.swiperefresh.isRefreshing = true
        }

        // A null saved language throws here, because of the !! unwrap.
        mAPIService.getVerseImages(preferencemanager.language!!).enqueue(object :
            Callback<VerseImageResponse> {

            override fun onResponse(
                call: Call<VerseImageResponse>,
                response: Response<VerseImageResponse>
            ) {
                if ((binding.swiperefresh.isRefreshing)) {
                    binding.swiperefresh.isRefreshing = false
                }

                // A successful HTTP reply whose status is not "success" changes nothing on screen.
                // A successful reply with an empty body throws at the !! unwrap.
                if (response.isSuccessful) {

                    if (response.body()!!.status.equals("success")) {
                        adapter.submitList(response.body()!!.data);
                        // The placeholder is only ever hidden here, and it stays hidden after
                        // later failures.
                        binding.noItemImage.visibility=View.GONE

                    }
                } else {
                    Toast.makeText(
                        this@VerseImageListActivity,
                        "Something went wrong ... Please try again later....",
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }

            override fun onFailure(call: Call<VerseImageResponse>, t: Throwable) {
                // The spinner is stopped before a retry call, which turns it on again.
                if ((binding.swiperefresh.isRefreshing)) {
                    binding.swiperefresh.isRefreshing = false

                }

                // A timeout retries right away while retries are left, at most twice.
                if (t.toString().contains("timeout") && retries > 0) {
                    Toast.makeText(
                        this@VerseImageListActivity,
                        "Timeout",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    getVerseImages(retries - 1);
                } else {
                    Toast.makeText(
                        this@VerseImageListActivity,
                        "Something went wrong ... Please try again later....",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // This runs after every failure, including the ones that retry.
                Log.e(
                    "TAG",
                    "Unable to submit post to API."
                )
            }
        })
    }

    override fun onImageListClickListener(position: Int, verseImage: VerseImage) {
        val intent = Intent(this, PreviewActivity::class.java)
        intent.putExtra("position", position);
        // Passes a snapshot of the adapter's current list, so later refreshes do not change what
        // the preview received.
        intent.putExtra("data", ArrayList(adapter.getCurrentList().toList()))
        startActivity(intent)
    }

    /**
     * Clicks that arrive through this callback do nothing on this screen.
     */
    override fun onImageClickListener(position: Int, verseImage: VerseImage) {

    }

    /**
     * Holds the last interstitial that loaded. It is null until one loads and is set back to null
     * when loading fails.
     */
    var mInterstitialAd: InterstitialAd? = null
     fun loadInterStitialAd(){
        // Test device IDs come from a string-array resource and are spread into a list.
        val testDeviceIds: List<String> = Arrays.asList(*resources.getStringArray(R.array.testDevices))
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        // The request configuration applies to the whole process. loadAdView sets an empty one, so
        // whichever call runs last decides the test devices for later requests.
        MobileAds.setRequestConfiguration(configuration)

        var adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            resources.getString(R.string.interstitial_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // The interstitial is shown as soon as it loads, unless the user has left
                    // this screen.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) mInterstitialAd!!.show(this@VerseImageListActivity);
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.i("TAG", loadAdError.message)
                    mInterstitialAd = null
                }
            }
        )
    }

     /**
      * Each retry also resets the request configuration to an empty one, which drops the test
      * device IDs set for the interstitial.
      */
     fun loadAdView(retries: Int = 3) {
        val configuration = RequestConfiguration.Builder().build()
        MobileAds.setRequestConfiguration(configuration)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        // Each call installs a new listener that holds that call's reduced retry count, replacing
        // the listener from the call before.
        binding.adView.setAdListener(object : AdListener() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // A failure loads again at once while retries are left, at most three times.
                if (retries > 0) loadAdView(retries - 1)
            }

            override fun onAdClosed() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdOpened() {
            }
        })
    }

    override fun onPause() {
        // The banner is paused before the activity pauses, and any exception is discarded.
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
            // The banner resumes only after the activity has resumed.
            binding.adView.resume()
        } catch (e: Exception) {
             e.toString()
        }
    }
    override fun onDestroy() {
        try {
            // The banner is destroyed before the activity is, and any exception is discarded.
            binding.adView.destroy()
        } catch (e: Exception) {
             e.toString()
        }
        super.onDestroy()
    }
}
