package com.cyvelio.versebox.imageEditor

import androidx.recyclerview.widget.DiffUtil

/**
 * Image URLs are their own identity and content.
 */
class DiffCallback : DiffUtil.ItemCallback<String>() {
    /**
     * Equal strings are one item; a url listed twice cannot be told apart.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
