/*
 * Loads images for the current category from the API with an asynchronous Retrofit call. On a
 * "success" body it hands the url list to the grid adapter and rebuilds the category chips from
 * the same response. Tapping a chip stores its name in category and repeats the request, and the
 * reply then redraws the chips with that chip checked. The adapter reports taps through
 * ImageClickListener, which ends the activity with the url as its result.
 */
package com.cyvelio.versebox.imageEditor

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.ApiUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the server's background images of one category in a grid, with the categories to choose
 * from; a tapped image's url goes back to the caller as the "url" extra.
 */
class ImageFromWebActivity : AppCompatActivity(), ImageClickListener {
    lateinit var adapter: ImagesListAdapter
    lateinit var categoryGrp: ChipGroup
    /**
     * Sent with every request; the first load asks for this category before any chip exists.
     */
    var category = "Nature"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_from_web)
        adapter = ImagesListAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.images_recycler)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        categoryGrp = findViewById(R.id.category_grp)
        findViewById<android.view.View>(R.id.back_btn).setOnClickListener { onBackPressed() }
        getImages()
    }

    private fun getImages() {
        ApiUtils.getAPIService().getImages(category).enqueue(object : Callback<ImageFromWebResponse> {
            override fun onResponse(call: Call<ImageFromWebResponse>, response: Response<ImageFromWebResponse>) {
                val body = response.body()
                // A null body, as Retrofit gives for an unsuccessful HTTP reply, or any status
                // other than "success" leaves the grid and the chips as they were.
                if (body != null && body.status == "success") {
                    adapter.submitList(body.data)
                    showCategories(body.categories.orEmpty())
                } else {
                    Toast.makeText(this@ImageFromWebActivity, body?.statusMessage ?: "Something went wrong..Please try again....", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ImageFromWebResponse>, t: Throwable) {
                Toast.makeText(this@ImageFromWebActivity, "Something went wrong..Please try again....", Toast.LENGTH_SHORT).show()
                Log.e("TAG", "Unable to load images.", t)
            }
        })
    }

    private fun showCategories(categories: List<String>) {
        // Cleared first, so each response replaces the chips rather than adding to them.
        categoryGrp.removeAllViews()
        for (name in categories) {
            val chip = Chip(this)
            chip.text = name
            chip.isCheckable = true
            chip.isChecked = name == category
            chip.setOnClickListener {
                category = name
                getImages()
            }
            categoryGrp.addView(chip)
        }
    }

    override fun onImageClickListener(position: Int, url: String?) {
        // The url is passed on as the adapter gave it, null included.
        setResult(RESULT_OK, Intent().putExtra("url", url))
        finish()
    }
}
