/*
 * Shows a list of Type names in which the entry at selectedIndex is highlighted. setData replaces
 * the names and moves the highlight back to the first entry. A tap first reports the tapped Type
 * to the optional ItemClickListener, then moves the highlight there and rebinds every row.
 */
package com.quasaro.position.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.position.bean.Type
import unnamed.AppResources
import unnamed.ResourceIds

class JobMainTopAdapter : RecyclerView.Adapter<JobMainTopAdapter.Holder>() {

    private var itemClickListener: ItemClickListener? = null

    private val types = mutableListOf<Type>()
    
    /**
     * Index into types of the highlighted entry. setData resets it to 0, and a tap sets it to the
     * tapped position.
     */
    private var selectedIndex = 0
    /**
     * Filled in onCreateViewHolder from the parent view, so it is set before any bind reads
     * colours through it.
     */
    lateinit var mContext: Context

    fun setData(newItems: List<Type>) {
        types.clear()
        selectedIndex = 0
        types.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        mContext = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceIds.Layout2.job_main_top_item, 


            parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, @SuppressLint("RecyclerView") position: Int) {
        holder.nameText.text = types[position].name
        // The selected row shows the indicator view in bold with the main body colour, and the
        // other rows hide it and use grey regular text. Both branches set all three properties so
        // recycled rows never mix styles.
        if (position == selectedIndex) {
            holder.selectView.visibility = View.VISIBLE
            holder.nameText.setTextColor(mContext.resources.getColor(AppResources.Color.base_main_body_text_color))
            holder.nameText.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.selectView.visibility = View.GONE
            holder.nameText.setTextColor(mContext.resources.getColor(AppResources.Color.gray_888888))
            holder.nameText.typeface = Typeface.DEFAULT
        }
        holder.itemView.setOnClickListener {
            itemClicked(position, it)
        }
    }

    private fun itemClicked(position: Int, it: View) {
        // The listener hears about the tap first, and only then does the highlight move. A full
        // refresh is needed because both the old and the new selected rows must rebind.
        itemClickListener?.onItemClick(types[position])
        selectedIndex = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return types.size
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var nameText: TextView = view.findViewById(ResourceIds.Id.item_name)
        var selectView: View = view.findViewById(ResourceIds.Id.select_view)
    }
    
    /**
     * Set through setItemClickListener. If none is set, taps still move the highlight.
     */
    interface ItemClickListener {
        fun onItemClick(type: Type)
    }
}
