/*
 * Stand-in for the colour wheel library's ColorWheel (the library is not served): a hue and
 * saturation disc that picks the colour under the touch and reports it.
 */
package com.github.antonpopoff.colorwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

class ColorWheel(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var colorChangeListener: ((Int) -> Unit)? = null
    private var current = Color.WHITE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRgb(color: Int) {
        current = color
        invalidate()
    }

    private fun radius() = min(width, height) / 2f

    /** The colour at a point: hue from the angle around the centre, saturation from the distance. */
    fun colorAt(x: Float, y: Float): Int {
        val dx = x - width / 2f
        val dy = y - height / 2f
        val hue = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360).toFloat()
        val saturation = min(1f, hypot(dx, dy) / radius())
        return Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360, 1f, 1f)) }
        paint.shader = ComposeShader(
            SweepGradient(cx, cy, hues, null),
            RadialGradient(cx, cy, radius(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP),
            PorterDuff.Mode.SRC_OVER
        )
        canvas.drawCircle(cx, cy, radius(), paint)
        paint.shader = null
        paint.color = current
        canvas.drawCircle(cx, cy, radius() / 6, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        setRgb(colorAt(event.x, event.y))
        colorChangeListener?.invoke(current)
        return true
    }
}
