package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.ellavik.jwcommon.bean.Item

/**
 * One row of a cascade level (layout tanghy_view_cascade_item_layout): the node's name, blue when
 * it is the checked one.
 */
class ItemView(val view: View) {
    private val nameView: TextView = view.findViewById(AppResources.IdRes.tv_title)

    fun bind(item: Item) {
        nameView.text = item.name
        nameView.isSelected = item.checked
        nameView.setTextColor(if (item.checked) Color.parseColor("#FF0077FF") else Color.parseColor("#FF132234"))
    }
}
