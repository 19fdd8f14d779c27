/*
 * Shows Content entries as plain name rows and sends the tapped entry to the callback set through
 * setListener. setData replaces the rows and clear empties them, and both call for a full redraw.
 */
package com.quasaro.jwjob.salary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.Content
import unnamed.ModuleR

class RemunerationPositionAdapter : RecyclerView.Adapter<RemunerationPositionAdapter.Holder>() {

    var items = mutableListOf<Content>()
    private var listener: ((Content) -> Unit)? = null

    /**
     * Empties the list and redraws, so the RecyclerView shows no rows until setData is called
     * again.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(ModuleR.id.name).text =
            items[position].name
        // Reports nothing if no listener has been set.
        holder.itemView.setOnClickListener {
            listener?.invoke(items[position])
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.remuneration_position_item, parent, false)
        return Holder(view)
    }

    fun setListener(click: (Content) -> Unit) {
        listener = click
    }

    /**
     * Copies the given entries into items, so later changes to the caller's list do not change the
     * rows shown.
     */
    fun setData(list: List<Content>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
