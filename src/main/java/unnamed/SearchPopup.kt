package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.weight.adapter.SearchReceiptAdapter

/** A drop-down list of suggestions under a field, with a line for "no result"; it leaves the focus with the field. */
class SearchPopup(activity: Activity) : PopupWindow(
    FrameLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false
) {
    private val list = RecyclerView(activity)
    private val emptyText = TextView(activity)

    init {
        list.layoutManager = LinearLayoutManager(activity)
        emptyText.text = "暂无匹配结果"
        emptyText.setPadding(24, 24, 24, 24)
        emptyText.visibility = View.GONE
        (contentView as FrameLayout).apply {
            addView(list)
            addView(emptyText)
        }
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
    }

    fun setAdapter(adapter: SearchReceiptAdapter) {
        list.adapter = adapter
    }

    fun setEmpty(empty: Boolean) {
        emptyText.visibility = if (empty) View.VISIBLE else View.GONE
        list.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** Back to the list's top, before showing new suggestions. */
    fun reset() {
        setEmpty(false)
        list.scrollToPosition(0)
    }
}
