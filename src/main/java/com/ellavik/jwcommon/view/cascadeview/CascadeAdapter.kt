/*
 * Binds a list of TabItem entries to rows, each built as a CascadeView whose lambda forwards its
 * TabItem argument to the adapter's callback.
 */
package com.ellavik.jwcommon.view.cascadeview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.bean.TabItem
import unnamed.CascadeView

class CascadeAdapter(
    val dataSet: MutableList<TabItem>,
    val callback: (TabItem) -> Unit): RecyclerView.Adapter<CascadeAdapter.CascadeHolder>() {

    override fun onBindViewHolder(holder: CascadeHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CascadeHolder {
        return CascadeHolder(CascadeView(LayoutInflater.from(parent.context), parent,
            { callback.invoke(it) }))
    }

    override fun getItemCount():Int = dataSet.size

    /**
     * Keeps the CascadeView so that bind can hand each recycled row its new TabItem.
     */
    class CascadeHolder(val cascadeView: CascadeView) : RecyclerView.ViewHolder(cascadeView.view) {
        fun bind(item: TabItem) {
            cascadeView.bind(item)
        }
    }

}
