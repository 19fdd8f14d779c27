/*
 * Inflates the popup layout at full width and content height, lists positions vertically in its
 * RecyclerView, and lets the caller switch between that list and the empty layout.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.jwjob.salary.adapter.RemunerationPositionAdapter

/**
 * The drop-down under the salary inquiry's position input: the matching positions, or a line
 * saying none matches.
 */
class RemunerationPositionPopup(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(com.quasaro.jwjob.R.layout.remuneration_position_popup, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {

    private val list: RecyclerView = contentView.findViewById(com.quasaro.jwjob.R.id.recyclerview)

    init {
        list.layoutManager = LinearLayoutManager(context)
        // A background together with outside-touchable lets a touch outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        isOutsideTouchable = true
    }

    fun setAdapter(adapter: RemunerationPositionAdapter) {
        list.adapter = adapter
    }

    /**
     * After each call exactly one of the two views is visible, and true shows the empty layout.
     */
    fun showEmptyView(empty: Boolean) {
        contentView.findViewById<View>(com.quasaro.jwjob.R.id.empty_layout).visibility = if (empty) View.VISIBLE else View.GONE
        list.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
