/*
 * Callback contract for editor controls. Each method reports one changed setting, such as
 * brightness, sizes, colour, font or frame.
 */
package com.cyvelio.versebox.imageEditor

interface ImageEditListener {

    fun onBrightnessChangedListener(value: Float)
    fun onChapterFontSizeChangedListener(value: Float)
    fun onFontColorListener(color: String)
    /**
     * Both the font and its type are passed as plain strings.
     */
    fun onFontStyleChangedListener(font: String, type: String)
    fun onFrameListener(frame: String)
    fun onTextShadowSizeChangedListener(value: Int)
    fun onVerseFontSizeChangedListener(value: Float)
}
