package com.cyvelio.versebox.ui.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvelio.versebox.api.VerseImage

/**
 * Verse images are the same item when they show the same image, and unchanged when their verse
 * and chapter match too.
 */
class DiffCallback : DiffUtil.ItemCallback<VerseImage>() {
    /**
     * Identity is the image alone, so one image with a new verse or chapter counts as the same
     * item with changed content.
     */
    override fun areItemsTheSame(oldItem: VerseImage, newItem: VerseImage) = oldItem.image == newItem.image

    override fun areContentsTheSame(oldItem: VerseImage, newItem: VerseImage) =
        oldItem.image == newItem.image && oldItem.verse == newItem.verse && oldItem.chapter == newItem.chapter
}
