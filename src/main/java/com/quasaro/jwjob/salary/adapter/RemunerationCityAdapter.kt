/*
 * Shows a single-choice list of Content entries as radio rows, with a filled icon on the entry
 * whose isSelect is true and an empty one on the rest. setData copies a new list in and redraws
 * it. Tapping a row moves the selection to it and then reports that entry to the callback
 * registered through setListener.
 */
package com.quasaro.jwjob.salary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.Content
import unnamed.ModuleR

class RemunerationCityAdapter : RecyclerView.Adapter<RemunerationCityAdapter.Holder>() {

    /**
     * Holds the same Content instances the caller passed to setData, so changing isSelect here
     * also changes the caller's objects.
     */
    var items = mutableListOf<Content>()
    private var listener: ((Content) -> Unit)? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<TextView>(ModuleR.id.radio_text).text =
            items[position].name
        // The icon is picked from isSelect on every bind, so the rows always show the flags as
        // they are now.
        if (items[position].isSelect) {
            holder.itemView.findViewById<ImageView>(ModuleR.id.radio_image).setImageResource(R.drawable.ic_radio_pre)
        } else {
            holder.itemView.findViewById<ImageView>(ModuleR.id.radio_image).setImageResource(R.drawable.ic_radio_nor)
        }

        // Tapping the row that is already selected only reports it again. Tapping another row
        // first clears every flag, so at most one entry stays selected.
        holder.itemView.setOnClickListener {
            val isSelect = items[position].isSelect
            if (isSelect) { // 已选
                listener?.invoke(items[position])

            } else {
                for (item in items) {
                    item.isSelect = false
                }
                items[position].isSelect = true

                // A full refresh is needed because the row that was selected before can be
                // anywhere in the list. For example, with A selected, tapping B clears A, sets B
                // and redraws both icons before the callback receives B.
                notifyDataSetChanged()
                listener?.invoke(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.remuneration_city_item, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: (Content) -> Unit) {
        this.listener = listener
    }

    fun setData(list : MutableList<Content> ){
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
