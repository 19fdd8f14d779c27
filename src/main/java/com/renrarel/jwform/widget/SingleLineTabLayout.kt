/*
 * Lays out a horizontal LinearLayout as a single row: each child that fits in the width left after
 * the earlier shown children is placed, the rest get no room, and vertical orientation keeps
 * LinearLayout behaviour. onMeasure applies the same fit test to count only the shown children, so
 * the measured height is the tallest shown child and the width is their sum. onLayout must keep
 * the same test or the shown and measured sizes diverge.
 */
package com.renrarel.jwform.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 只做一行 tab 布局，超出一行就舍弃
 */
class SingleLineTabLayout @JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A hit from findViewById is stored; a miss returns null and is looked up again on the next
     * call.
     */
    fun getCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (orientation == HORIZONTAL) {
            val count = childCount
            var lineLeft = paddingLeft
            // lineTop never moves from paddingTop, so every shown child sits at the top of the
            // single row.
            var lineTop = paddingTop
            var lineHeight = 0
            for (i in 0 until count) {
                val child = getChildAt(i)
                val lp = child.layoutParams as MarginLayoutParams
                // A child that does not fit is skipped, not wrapped, and the loop continues. A
                // narrower later child can still take the space a wide one left, and skipped
                // children are given empty bounds in this pass.
                if (lineLeft + lp.leftMargin + child.measuredWidth + lp.rightMargin + paddingRight <= r - l) {
                    lineHeight = maxOf(lineHeight,
                                       child.measuredHeight + lp.topMargin + lp.bottomMargin)
                    child.layout(lineLeft + lp.leftMargin,
                                 lineTop + lp.topMargin,
                                 lineLeft + lp.leftMargin + child.measuredWidth,
                                 lineTop + lp.topMargin + child.measuredHeight)
                    lineLeft += lp.leftMargin + child.measuredWidth + lp.rightMargin
                } else {
                    child.layout(0, 0, 0, 0)
                }
            }
        } else {
            super.onLayout(changed, l, t, r, b)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == HORIZONTAL) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            measureChildren(widthMeasureSpec, heightMeasureSpec)

            val count = childCount
            var totalWidth = 0
            var totalHeight = 0
            var lineWidth = 0
            var lineHeight = 0
            for (i in 0 until count) {
                val child = getChildAt(i)
                val lp = child.layoutParams as MarginLayoutParams
                val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
                // Example: width 300, no padding, children 120, 200 and 100 wide with margins. 120
                // fits, 320 does not and is skipped, and 220 fits, so totalWidth is 220.
                if (lineWidth + childWidth + paddingLeft + paddingRight <= widthSize) {
                    lineWidth += childWidth
                    lineHeight =
                        maxOf(lineHeight,
                              child.measuredHeight + lp.topMargin + lp.bottomMargin)
                }

                // This runs even when the last child was skipped, because it sits outside the fit
                // check; there are no wraps, so totalHeight is just the tallest shown child.
                if (i == count - 1) {
                    totalHeight += lineHeight
                    totalWidth = maxOf(lineWidth, totalWidth)
                }
            }

            // With no children, or none that fit, the content size is 0 and only padding remains
            // unless a mode is EXACTLY.
            setMeasuredDimension(
                if (widthMode == MeasureSpec.EXACTLY) widthSize else totalWidth + paddingLeft + paddingRight,
                if (heightMode == MeasureSpec.EXACTLY) heightSize else totalHeight + paddingTop + paddingBottom
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
