package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.bean.TabItem
import com.ellavik.jwcommon.view.cascadeview.ItemAdapter

/**
 * The page of one cascade level: its nodes as a single-choice list. Picking a node records it as
 * the level's selection and hands the level to onSelect.
 */
class CascadeView(inflater: LayoutInflater, parent: ViewGroup, private val onSelect: (TabItem) -> Unit) {
    val view = RecyclerView(inflater.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(parent.context)
    }

    fun bind(tab: TabItem) {
        view.adapter = ItemAdapter(tab.items) {
            tab.selected = it
            onSelect(tab)
        }
    }
}
