/*
 * Stand-in for the colour wheel library's GradientSeekBar (the library is not served): a bar from
 * the transparent to the opaque start colour that reports the alpha under the touch.
 */
package com.github.antonpopoff.colorwheel.gradientseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class GradientSeekBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var startColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
    var listener: ((Float, Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The offset along the bar (0 to 1) and the start colour at that alpha. */
    fun colorAt(x: Float): Pair<Float, Int> {
        val offset = (x / width).coerceIn(0f, 1f)
        return offset to Color.argb(Math.round(offset * 255), Color.red(startColor), Color.green(startColor), Color.blue(startColor))
    }

    override fun onDraw(canvas: Canvas) {
        val opaque = startColor or 0xFF000000.toInt()
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, opaque and 0x00FFFFFF, opaque, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val (offset, color) = colorAt(event.x)
        listener?.invoke(offset, color)
        return true
    }
}

fun GradientSeekBar.setAlphaChangeListener(listener: (Float, Int) -> Unit) {
    this.listener = listener
}
