/*
 * Shows each item's name in a platform one-line text row and passes the tapped item, not its
 * position, to a single callback.
 */
package com.ellavik.jwcommon.weight.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.bean.JwApplayItemInfo

/** The suggestions under a search field (school, major, company names); a tap hands the item to the listener. */
class SearchReceiptAdapter : RecyclerView.Adapter<SearchReceiptAdapter.Holder>() {
    interface OnItemSelectListener {
        fun onItemSelect(info: JwApplayItemInfo)
    }

    private val items = ArrayList<JwApplayItemInfo>()
    /**
     * Both setters write this one slot, so whichever is called last wins. The interface form is
     * wrapped in a lambda.
     */
    private var listener: ((JwApplayItemInfo) -> Unit)? = null

    fun setData(list: List<JwApplayItemInfo>) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not show until setData is called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemSelectListener(l: OnItemSelectListener) {
        listener = { l.onItemSelect(it) }
    }

    fun setOnItemClickListener(l: (JwApplayItemInfo) -> Unit) {
        listener = l
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        // The listener is read at tap time, so one set after binding still gets taps.
        holder.text.setOnClickListener { listener?.invoke(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
