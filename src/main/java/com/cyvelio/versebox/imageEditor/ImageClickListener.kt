/*
 * Callback through which ImagesListAdapter reports a tapped image's position and URL.
 */
package com.cyvelio.versebox.imageEditor

interface ImageClickListener {
    fun onImageClickListener(position: Int, url: String?)
}
