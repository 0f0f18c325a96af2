/*
 * Shows a list of verse images, one per row, and lets the user share the image in any row. Each
 * row loads its image with Glide into a zoomable view. The share button draws that view as it is
 * currently shown into a bitmap and writes it to the app's cache as a PNG. The file is then handed
 * to other apps through a FileProvider content URI in a system chooser. Share errors end in a
 * short toast rather than a crash.
 */
package com.cyvelio.versebox.preview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.databinding.PreviewItemBinding
import com.cyvelio.versebox.ui.home.DiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PreviewImageListAdapter :
    ListAdapter<VerseImage, PreviewImageListAdapter.ViewHolder>(DiffCallback()) {



    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return  position;
    }
    override fun getItemId(position: Int): Long {
        return  position.toLong();
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor( val binding: PreviewItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    {
        /**
         * The item must not be null, because the Glide load below unwraps it with !!.
         */
        fun bind(verseImage: VerseImage?,position: Int) {
            binding.verseImage=verseImage
            // Applies the data binding now instead of on the next frame, so the row shows the new
            // item before the image request starts.
            binding.executePendingBindings()


            val glideRequestManager = Glide.with(binding.root.context)
            val glideRequestBuilder = glideRequestManager
                .load(verseImage!!.image)
                .transition(DrawableTransitionOptions.withCrossFade())
            glideRequestBuilder.into(binding.myZoomageView)



            // drawToBitmap throws if the view has not been laid out yet; that error, and any other
            // thrown while sharing, ends in the toast below.
            binding.shareBtn.setOnClickListener {
                try {
                    val bitmapNew: Bitmap = binding.myZoomageView.drawToBitmap()
                    shareImg(bitmapNew)
                }
                catch (e:Exception){
                    e.printStackTrace()
                    Toast.makeText(binding.root.context, "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
                }
            }

        }
        /**
         * Every share writes to the same cache file, images/image.png, so each share replaces the
         * file from the one before. Only IOException is handled here; any other error goes back to
         * the caller.
         */
        fun shareImg(bitmap: Bitmap) {

            try {
                val root = File(binding.root.context.cacheDir, "images")
                root.mkdirs()
                val outputStream = FileOutputStream(root.toString() + "/image.png")
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()


                var imageFile = File(root, "image.png");


                // The authority must match a FileProvider declared for the app, and the file must
                // sit under one of its configured paths.
                val imageUri: Uri? = FileProvider.getUriForFile(
                    binding.root.context,
                    "com.cyvelio.versebox.fileprovider",
                    imageFile
                )
                if (imageUri != null) {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    // Lets the receiving app read the content URI without needing storage
                    // permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.setDataAndType(
                        imageUri,
                        binding.root.context.getContentResolver().getType(imageUri)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Shared Via *" + binding.root.context.getResources()
                            .getString(R.string.app_name) + " : " + "Daily Inspirational Bible Verses App" + "* : " + binding.root.context.getResources()
                            .getString(R.string.shortShareUrl)
                    )
                    binding.root.context.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(binding.root.context, "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
            }
        }
        companion object {
                fun from(parent: ViewGroup): ViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    // The view is not attached to the parent here, because RecyclerView attaches
                    // each row itself.
                    val binding = PreviewItemBinding.inflate(layoutInflater, parent, false)
                    return ViewHolder(binding)
                }
            }
        }
}
