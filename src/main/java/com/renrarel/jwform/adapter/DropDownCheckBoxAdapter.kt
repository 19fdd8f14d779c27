/*
 * A multi-select list in which each row shows a label and a checked or unchecked image, and a tap
 * toggles that row up to an optional limit. The current choice is kept as indices in
 * selectedPositions. setData seeds these indices from each option's isSelect flag. Taps change
 * only the indices and never the Option flags. Every tap triggers a full refresh so all images are
 * redrawn.
 */
package com.renrarel.jwform.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.Option
import unnamed.AppResources

class DropDownCheckBoxAdapter(maxCount: Int?) : RecyclerView.Adapter<DropDownCheckBoxAdapter.ViewHolder>() {

    val options: MutableList<Option> = mutableListOf()
    val maxCount: Int? = maxCount
    /**
     * Holds the indices of the selected options, not the options themselves.
     */
    val selectedPositions: MutableList<Int> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Option>) {
        options.clear()
        options.addAll(data)
        // The selection is rebuilt from the new data. For example, flags false, true, true give
        // selectedPositions [1, 2].
        selectedPositions.clear()
        data.forEachIndexed { index, option ->
            if (option.isSelect) {
                selectedPositions.add(index)
            }
        }
        notifyDataSetChanged()
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.drop_down_checkbox_item, parent, false)

        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.checkbox_text).text = options[position].label

        if (selectedPositions.contains(position)) {
            holder.itemView.findViewById<ImageView>(R.id.checkbox_image).setImageResource(AppResources.DrawableRes2.img_check_yes)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.checkbox_image).setImageResource(AppResources.DrawableRes2.img_check_no)
        }

        holder.itemView.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                if(selectedPositions.contains(position)) {
                    // On a MutableList<Int>, remove takes the value rather than an index, so this
                    // drops the entry equal to position.
                    selectedPositions.remove(position)
                } else {
                    // Once the limit is reached, tapping an unselected row leaves the selection
                    // unchanged, though the list still refreshes.
                    if (canSelectMore()) {
                        selectedPositions.add(position)
                    }
                }

                notifyDataSetChanged()
            }

        })

    }

    override fun getItemCount(): Int { return options.size }

    /**
     * A null maxCount means no limit. With maxCount 2 and two indices selected this returns false,
     * and maxCount 0 allows no selection at all.
     */
    fun canSelectMore(): Boolean {
        if (maxCount == null) return true
        return selectedPositions.size < maxCount
    }
}
