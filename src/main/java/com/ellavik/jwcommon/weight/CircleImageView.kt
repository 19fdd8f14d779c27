/*
 * Clips the normal image drawing to a centred circle and strokes a ring on its edge when the
 * stroke width is above 0.
 */
package com.ellavik.jwcommon.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view that shows its picture cut to a circle (avatars, logos), with an optional ring. */
open class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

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
        clip.reset()
        // The path is rebuilt on each draw from the current size. The radius is half the shorter
        // side, so a 100 by 80 view gets 40.
        clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (border.strokeWidth > 0) {
            // A stroke is centred on its circle, so the radius is cut by half the width to keep
            // the ring inside: width 4 draws at 38 and reaches 40.
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - border.strokeWidth / 2, border)
        }
    }
}
