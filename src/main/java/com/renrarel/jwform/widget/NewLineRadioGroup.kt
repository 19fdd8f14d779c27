/*
 * Gives a RadioGroup the same row wrapping when horizontal: children that would pass the right
 * padding move to a new row, and vertical orientation defers to RadioGroup. Only measuring and
 * placement are overridden, so checking buttons stays with RadioGroup. onMeasure measures all
 * children, then walks them to total the row heights and keep the widest row, and onLayout walks
 * them again with the same fit test.
 */
package com.renrarel.jwform.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

class NewLineRadioGroup @JvmOverloads constructor(context: Context,
                        attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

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
                // The cast relies on the children carrying margin layout params, which
                // RadioGroup's own params do.
                val lp = child.layoutParams as MarginLayoutParams
                if (lineLeft + lp.leftMargin + child.measuredWidth + lp.rightMargin + paddingRight > r - l) {
                    lineLeft = paddingLeft
                    lineTop += lineHeight
                    // The wrapped child opens the new row, so its height alone starts lineHeight
                    // before later children can raise it.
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
                // Padding is added here while the row width excludes it, matching onLayout, where
                // lineLeft already starts at paddingLeft.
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
                // Example: rows of heights 40 and 30 with padding 8 top and bottom give 86 when
                // the height mode is not EXACTLY.
                if (i == count - 1) {
                    totalHeight += lineHeight
                    totalWidth = maxOf(lineWidth, totalWidth)
                }
            }

            setMeasuredDimension(
                if (widthMode == MeasureSpec.EXACTLY) widthSize else totalWidth + paddingLeft + paddingRight,
                if (heightMode == MeasureSpec.EXACTLY) heightSize else totalHeight + paddingTop + paddingBottom
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
