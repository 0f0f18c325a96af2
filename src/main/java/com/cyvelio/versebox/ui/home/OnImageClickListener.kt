/*
 * Callbacks for taps on a verse image, one from the home rows and one from the full list.
 */
package com.cyvelio.versebox.ui.home

import com.cyvelio.versebox.api.VerseImage

interface OnImageClickListener {
    fun onImageClickListener(position: Int, verseImage: VerseImage);
    fun onImageListClickListener(position: Int, verseImage: VerseImage);
}
