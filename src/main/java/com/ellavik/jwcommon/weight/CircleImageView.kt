package com.ellavik.jwcommon.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image cut to a circle, with an optional ring around it (logos, avatars).
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val clip = Path()
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setBorderColorResource(colorRes: Int) {
        border.color = context.getColor(colorRes)
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        border.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (border.strokeWidth > 0) {
            canvas.drawCircle(width / 2f, height / 2f, radius - border.strokeWidth / 2, border)
        }
    }
}
