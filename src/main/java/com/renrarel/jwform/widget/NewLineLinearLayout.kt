/*
 * Wraps the children of a horizontal LinearLayout into rows, starting a new row when the next
 * child and its margins would pass the right padding; vertical orientation keeps plain
 * LinearLayout behaviour. onMeasure replays this wrapping to find the widest row and the summed
 * row heights, and onLayout repeats the same fit test against the final width to place children,
 * so the two must change together.
 */
package com.renrarel.jwform.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class NewLineLinearLayout @JvmOverloads constructor(context: Context,
                               attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or else searches this view and its descendants by id and caches a
     * hit. Misses are not stored, so they search again, and cached entries stay until
     * clearViewCache even if the view is removed.
     */
    fun getCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }



    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (orientation == HORIZONTAL) {
            val count = childCount
            var lineLeft = paddingLeft
            var lineTop = paddingTop
            var lineHeight = 0
            for (i in 0 until count) {
                val child = getChildAt(i)
                val lp = child.layoutParams as MarginLayoutParams
                // A child wider than the whole row still goes first on a line: lineHeight is 0
                // then, so the wrap adds no empty row and the child overflows.
                if (lineLeft + lp.leftMargin + child.measuredWidth + lp.rightMargin + paddingRight > r - l) {
                    lineLeft = paddingLeft
                    lineTop += lineHeight
                    lineHeight = getChildAt(i).measuredHeight + lp.topMargin + lp.bottomMargin
                } else {
                    lineHeight = maxOf(lineHeight,
                                       child.measuredHeight + lp.topMargin + lp.bottomMargin)
                }
                child.layout(lineLeft + lp.leftMargin,
                             lineTop + lp.topMargin,
                             lineLeft + lp.leftMargin + child.measuredWidth,
                             lineTop + lp.topMargin + child.measuredHeight)
                lineLeft += lp.leftMargin + child.measuredWidth + lp.rightMargin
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
                // Example: width 300, padding 10 each side, child widths with margins 120, 120 and
                // 100. 140 and 260 fit but 360 does not, so the rows are 240 and 100 wide and
                // totalWidth is 240.
                if (lineWidth + childWidth + paddingLeft + paddingRight > widthSize) {
                    totalWidth = maxOf(lineWidth, totalWidth)
                    totalHeight += lineHeight
                    lineHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
                    lineWidth = childWidth
                } else {
                    lineWidth += childWidth
                    lineHeight =
                        maxOf(lineHeight,
                              child.measuredHeight + lp.topMargin + lp.bottomMargin)
                }
                // The open row is only closed here; with no children the loop never runs and the
                // size is padding alone.
                if (i == count - 1) {
                    totalHeight += lineHeight
                    totalWidth = maxOf(lineWidth, totalWidth)
                }
            }

            // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED take the computed content
            // plus padding.
            setMeasuredDimension(
                if (widthMode == MeasureSpec.EXACTLY) widthSize else totalWidth + paddingLeft + paddingRight,
                if (heightMode == MeasureSpec.EXACTLY) heightSize else totalHeight + paddingTop + paddingBottom
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
