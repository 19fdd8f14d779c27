/*
 * Draws a fixed-width horizontal scroll indicator centred along the bottom of a RecyclerView after
 * its children, so it sits on top of them. A track line is drawn first, then a shorter thumb line
 * whose position follows the list's scroll offset, or a full-width line when there is nothing to
 * scroll.
 */
package com.ellavik.jwcommon.view

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppResources
import unnamed.DensityUtil

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val barHeight = DensityUtil.dp(3f)
        val barWidth = DensityUtil.dp(120f)
        val xBarWidth = DensityUtil.dp(40f)
        // 滚动条的起始位置
        val xOffset = (parent.width / 2 - barWidth / 2).toFloat()
        val yOffset = (parent.height - barHeight).toFloat()
        // 绘制背景线
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = parent.context.resources.getColor(AppResources.ColorRes.home_scoller_bg_color)
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = barHeight.toFloat()
        c.drawLine(xOffset, yOffset, xOffset + barWidth, yOffset, paint)

        // 计算滚动
        val scrollExtent: Int = parent.computeHorizontalScrollExtent()
        val scrollRange: Int = parent.computeHorizontalScrollRange()
        val scrollOffset: Int = parent.computeHorizontalScrollOffset()

        // 绘制滚动线(滚动触发条)
        val scrollRangeVaild = (scrollRange - scrollExtent).toFloat()
        if (scrollRangeVaild > 0) {
            // Scale runs from 0 to 1 over the scrollable distance; for example, range 1000, extent
            // 400 and offset 300 give 0.5, which moves the thumb halfway along barWidth -
            // xBarWidth.
            val scale = scrollOffset / scrollRangeVaild
            val itemOffset = (barWidth - xBarWidth) * scale
            paint.color = parent.context.resources.getColor(AppResources.ColorRes.home_scoller_bar_color)
            c.drawLine(
                xOffset + itemOffset, yOffset, xOffset + xBarWidth + itemOffset, yOffset,
                paint
            )
        } else {
            paint.color = parent.context.resources.getColor(AppResources.ColorRes.home_scoller_bar_color)
            c.drawLine(xOffset, yOffset, xOffset + barWidth, yOffset, paint)
        }
    }

}
