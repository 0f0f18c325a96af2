/*
 * Shows verse images in a RecyclerView, where tapping a picture reports it to
 * OnImageClickListener.onImageListClickListener and tapping share sends it through a chooser. The
 * adapter only looks up the item and hands it, its position and the listener to ViewHolder.bind.
 * Bind loads the image as a Bitmap through Glide and keeps it in local state that the share button
 * reads, so sharing works only once that load has delivered. shareImg then stores the bitmap as a
 * PNG in the cache and opens the chooser.
 */
package com.cyvelio.versebox.preview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.databinding.VerseImageListItemBinding
import com.cyvelio.versebox.ui.home.DiffCallback
import com.cyvelio.versebox.ui.home.OnImageClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Adapter for the full verse image list; ListAdapter diffs submitted lists with DiffCallback, and
 * each row loads its image as a Bitmap so the share button can use it.
 */
class VerseImagesListAdapter(var onImageClickListener: OnImageClickListener) :ListAdapter<VerseImage,VerseImagesListAdapter.ViewHolder>(DiffCallback()) {
    /**
     * Binds the current item and its adapter position; the row's click listener keeps the position
     * as it was at bind time.
     */
    override fun onBindViewHolder(holder: VerseImagesListAdapter.ViewHolder, position: Int) {
        var item=getItem(position);
        holder.bind(item,position,onImageClickListener);
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VerseImagesListAdapter.ViewHolder {
        return VerseImagesListAdapter.ViewHolder.from(parent);
    }

    /**
     * The id is just the position, so an item moved to another index gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, and RecyclerView reuses a holder only for the same type,
     * so a holder made for one row is not rebound to a row at another index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder private constructor(val binding: VerseImageListItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(verseImageListItem: VerseImage,position: Int,onImageClickListener:OnImageClickListener) {
            binding.executePendingBindings();
            // isLoaded and img live per bind call and are shared by the Glide target and the share
            // listener below; each new bind starts them again at false and null.
            var isLoaded=false;
            var img: Bitmap? =null;
            // The load goes into a CustomTarget rather than straight into the ImageView so the
            // Bitmap itself can be kept for sharing; the target puts it on the view by hand.
            Glide.with(binding.root.context)
                .asBitmap()
                .transition(BitmapTransitionOptions.withCrossFade())
                .load(verseImageListItem.image)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        isLoaded=true;
                        binding.imageView.setImageBitmap(resource);
                        img=resource;
                    }
                    // Glide may reuse a cleared bitmap, so the view and the share let go of it.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isLoaded=false;
                        img=null;
                        binding.imageView.setImageDrawable(placeholder);
                    }
                });

            // Passes the bind-time position and item to onImageListClickListener, not to
            // onImageClickListener, which the home rows use.
            binding.imageView.setOnClickListener {
                onImageClickListener.onImageListClickListener(position, verseImageListItem);
            }
            binding.shareBtn.setOnClickListener {
                // img!! holds here because the target callbacks set and clear isLoaded and img
                // together.
                if(isLoaded){
                    shareImg(img!!)

                }else{
                    Toast.makeText(binding.root.context,"Please wait until the image is loaded.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Writes the bitmap to cacheDir/images/image.png, wraps it in a FileProvider content Uri
         * and opens a share chooser. A failed write shares nothing and says so.
         */
        fun shareImg(bitmap: Bitmap){
            try {
                val cachePath = File(binding.root.context.cacheDir, "images")
                cachePath.mkdirs() // don't forget to make the directory
                val stream = FileOutputStream("$cachePath/image.png") // overwrites this image every time
                // PNG is lossless, so compress ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.close()
                val newFile = File(cachePath, "image.png")
                // The authority string must match a FileProvider declared by the app whose paths
                // cover cacheDir/images.
                val contentUri = FileProvider.getUriForFile(
                    binding.root.context,
                    "com.cyvelio.versebox.fileprovider",
                    newFile
                )
                if (contentUri != null) {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
                    // For a .png file, FileProvider reports the MIME type image/png.
                    shareIntent.setDataAndType(
                        contentUri,
                        binding.root.context.contentResolver.getType(contentUri)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    // The caption joins the app_name and shortShareUrl string resources around
                    // fixed text.
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Shared Via *" + binding.root.context.resources.getString(R.string.app_name) + " : Daily Inspirational Bible Verses App* : " +
                                binding.root.context.resources.getString(R.string.shortShareUrl));
                    binding.root.context.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(binding.root.context, "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
            }
        }
        companion object {
            /**
             * Inflates the row without attaching it to parent, since RecyclerView adds the view
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val binding = VerseImageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


                return ViewHolder(binding)
            }
        }
    }
}
