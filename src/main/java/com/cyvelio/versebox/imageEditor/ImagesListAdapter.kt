/*
 * Shows a list of image URL strings in a RecyclerView and reports taps to an ImageClickListener.
 * ListAdapter diffs submitted lists through DiffCallback. onBindViewHolder hands each URL, its
 * position and the listener to ViewHolder.bind. bind loads the image with Glide and attaches the
 * click handler.
 */
package com.cyvelio.versebox.imageEditor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyvelio.versebox.R
import com.cyvelio.versebox.databinding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImagesListAdapter(var imageClickListener: ImageClickListener) :
    ListAdapter<String, ImagesListAdapter.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The position passed here is captured in the click lambda, so taps report the position as
        // of the last bind.
        holder.bind(item, position, imageClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.from(parent)

    override fun getItemId(position: Int):
            Long = position.toLong()

    /**
     * Returning the position gives every row its own view type, so a held view is only reused for
     * the same position.
     */
    override fun getItemViewType(position: Int) = position

    class ViewHolder private constructor(val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(image: String, position: Int, imageClickListener: ImageClickListener) {
            // This flushes pending data-binding changes before Glide writes into the view.
            binding.executePendingBindings()
            // Glide cross-fades the centre-cropped image in and shows the placeholder while
            // loading and after a failed load.
            Glide.with(binding.root.context).load(image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(binding.imgView)
            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows.
            binding.container.setOnClickListener {
                imageClickListener.onImageClickListener(position = position, url = image)
            }
        }

        companion object {
            fun from(
                parent: ViewGroup
            ): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val binding = ImageItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
