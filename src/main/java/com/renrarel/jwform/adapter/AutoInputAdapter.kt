/*
 * Shows each Option's label as a tappable row and passes the tapped option to the listener given
 * at construction. The options list is the only data source. setData replaces it, addOptions
 * appends to it and clearOptions empties it. Each of these then refreshes every row.
 */
package com.renrarel.jwform.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option

class AutoInputAdapter(val module: Module, itemClickListener: OnOptionClickListener): RecyclerView.Adapter<AutoInputAdapter.ViewHolder>() {

    val options: MutableList<Option> = mutableListOf()

    val clickListener: OnOptionClickListener = itemClickListener

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Option>) {
        // Clearing before adding means the list holds exactly the given options, so an empty list
        // shows no rows.
        options.clear()
        options.addAll(data)

        notifyDataSetChanged()
    }

    fun addOptions(data: List<Option>) {
        options.addAll(data)
        notifyDataSetChanged()
    }

    fun clearOptions() {
        options.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    interface OnOptionClickListener {
        fun onOptionClick(option: Option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.auto_input_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both the label and the click handler are set on every bind, because recycled row views
        // would otherwise keep an earlier option's text and handler.
        holder.itemView.findViewById<TextView>(R.id.auto_input_text).text = options[position].label
        holder.itemView.setOnClickListener {
            // The option is read from the list when the row is tapped, at the index the row was
            // bound with.
            clickListener.onOptionClick(options[position])
        }
    }

    override fun getItemCount(): Int { return options.size }

}
