/*
 * Shows verse images on the home screen: each row loads its image with Glide straight into the
 * ImageView, and the row at index 4 also shows a container that opens VerseImageListActivity. Taps
 * on a row go to OnImageClickListener.onImageClickListener with the bind-time position. The share
 * button copies whatever the ImageView draws into a new Bitmap and passes it to shareImg. shareImg
 * writes a PNG to the cache and opens a share chooser with a FileProvider Uri, and a failure in
 * either step ends in a toast.
 */
package com.cyvelio.versebox.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.graphics.applyCanvas
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.R
import com.cyvelio.versebox.api.VerseImage
import com.cyvelio.versebox.databinding.VerseImageItemBinding
import com.cyvelio.versebox.preview.VerseImageListActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class HomeVerseImageListAdapter(var onImageClickListener:OnImageClickListener) : ListAdapter<VerseImage,HomeVerseImageListAdapter.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: HomeVerseImageListAdapter.ViewHolder, position: Int) {
        var item=getItem(position);
        holder.bind(item,position,onImageClickListener);
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeVerseImageListAdapter.ViewHolder {
        return HomeVerseImageListAdapter.ViewHolder.from(parent);
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per position means holders are not shared between rows at different indexes.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder private constructor(val binding: VerseImageItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * verseImage is nullable here but must be non-null, since the !! in the load throws
         * otherwise.
         */
        fun bind(verseImage: VerseImage?,position: Int,onImageClickListener:OnImageClickListener) {
            // Setting the data-binding variable and then executing pending bindings applies the
            // layout's expressions now, before the row is drawn, instead of on the next frame.
            binding.verseImage = verseImage;
            binding.executePendingBindings();
            // Instantiate a Glide request manager
            val manager: RequestManager = Glide.with(binding.root.context);
            // Loading into the ImageView ties the request to that view, so Glide cancels an
            // earlier load on it when the holder is bound again.
            manager
                .load(verseImage!!.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageView);


            // Only the fifth row, index 4, offers the more container; every other index hides it
            // with GONE so it takes no space.
            if(position==4){
                binding.containerMore.visibility=View.VISIBLE
            }else{
                binding.containerMore.visibility=View.GONE
            }
            binding.container.setOnClickListener {
                onImageClickListener.onImageClickListener(position, verseImage);

            }
            binding.containerMore.setOnClickListener {
                var intent=Intent(binding.root.context, VerseImageListActivity::class.java);
                intent.putExtra("status","status");
                binding.root.context.startActivity(intent);
            }
            binding.shareBtn.setOnClickListener {
                try{
                // The share button grabs whatever the ImageView currently draws, so before Glide
                // finishes it shares the placeholder or an empty view. The view is drawn at its
                // size even when a row shown again has not been laid out anew.
                var image=binding.imageView;
               // createBitmap throws if the view's width or height is 0, as before its first
               // layout, and the catch below turns that into a toast.
               var actualBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).applyCanvas { image.draw(this) };
                    shareImg(actualBitmap)
                }catch (ex:Exception){
                    ex.printStackTrace()
                    Toast.makeText(binding.root.context, "Couldn't share image.. Please try again...", Toast.LENGTH_SHORT).show()
                }

            }
        }
        /**
         * Same steps as sharing from the full list: one fixed PNG in cacheDir/images, a
         * FileProvider Uri, and a chooser with the app caption in EXTRA_TEXT.
         */
        fun shareImg(bitmap: Bitmap){
            try {
                val cachePath = File(binding.root.context.cacheDir, "images")
                cachePath.mkdirs() // don't forget to make the directory
                val stream = FileOutputStream("$cachePath/image.png") // overwrites this image every time
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.close()
                val newFile = File(cachePath, "image.png")
                // The authority must match the app's declared FileProvider, whose paths must
                // include cacheDir/images.
                val contentUri = FileProvider.getUriForFile(
                    binding.root.context,
                    "com.cyvelio.versebox.fileprovider",
                    newFile
                )
                if (contentUri != null) {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
                    shareIntent.setDataAndType(
                        contentUri,
                        binding.root.context.contentResolver.getType(contentUri)
                    )
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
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
             * The row is inflated unattached; RecyclerView attaches it when the holder is placed.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = VerseImageItemBinding.inflate(layoutInflater, parent, false)


                return ViewHolder(binding)
            }
        }
    }
}
