/*
 * Shows Item rows where a click makes the clicked item the only checked one. The click clears
 * every item's check, marks the clicked item, records it with its index in selection, redraws all
 * rows and then reports the item through callback.
 */
package com.ellavik.jwcommon.view.cascadeview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.bean.Item
import unnamed.AppResources
import unnamed.ItemView

class ItemAdapter(
    var dataSet: MutableList<Item>,
    val callback: (Item) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {
    var selection: SelectItem? = null
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(dataSet[position])
        // The listener is set again on every bind, so the captured position matches the row's
        // current binding; notifyDataSetChanged rebinds all rows, which refreshes both the check
        // marks and these listeners.
        holder.cascadeView.view.setOnClickListener {
            dataSet.forEach() { it.setCheck(false) }
            selection = SelectItem(dataSet[position] , position)
            selection!!.item.setCheck(true)
            notifyDataSetChanged()
            callback.invoke(dataSet[position])
        }

    }

    override fun getItemCount(): Int = dataSet.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            ItemView(
                LayoutInflater.from(parent.context)
                    .inflate(AppResources.LayoutRes.tanghy_view_cascade_item_layout, parent, false)
            )
        )
    }

    class ItemHolder(val cascadeView: ItemView) : RecyclerView.ViewHolder(cascadeView.view) {
        fun bind(item: Item) {
            cascadeView.bind(item)
        }
    }

    data class SelectItem(var item: Item, var index: Int)

}
