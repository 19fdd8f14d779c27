/*
 * Adds horizontal item offsets so that adjacent items sit space pixels apart, half from each side,
 * while the list's outer ends get no offset.
 */
package com.ellavik.jwcommon.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalItemDecoration(val space: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取当前View在RecyclerView中的位置
        val position = parent.getChildAdapterPosition(view)
        // 获取RecyclerView的所有数目
        val count = parent.adapter!!.itemCount
        // Branches are tried in order, so a single item matches 0 and keeps right = space / 2; an
        // odd space such as 9 gives 4 + 4.
        when (position) {
            0 -> {
                // 第一项
                outRect.left = 0
                outRect.right = space / 2
            }
            count - 1 -> {
                // 最后一项
                outRect.left = space / 2
                outRect.right = 0
            }
            else -> {
                // 其他项
                outRect.left = space / 2
                outRect.right = space / 2
            }
        }
    }
}
