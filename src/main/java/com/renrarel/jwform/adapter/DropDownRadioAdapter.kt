/*
 * A single-choice list in which each row's radio image follows its option's isSelect flag.
 * Selection state lives in the Option objects themselves. The list holds the same references
 * passed to setData, so a tap also changes those callers' objects. A tap clears every flag, sets
 * the tapped one, refreshes and then reports the position to the listener.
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
import unnamed.RadioDropDown

class DropDownRadioAdapter(val listener: RadioDropDown.OnItemSelectListener) : RecyclerView.Adapter<DropDownRadioAdapter.ViewHolder>() {

    val options: MutableList<Option> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Option>) {
        options.clear()
        options.addAll(data)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.drop_down_radio_item, parent, false)

        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.radio_text).text = options[position].label

        if (options[position].isSelect) {
            holder.itemView.findViewById<ImageView>(R.id.radio_image).setImageResource(AppResources.DrawableRes2.ic_radio_pre)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.radio_image).setImageResource(AppResources.DrawableRes2.ic_radio_nor)
        }

        holder.itemView.setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View?) {
                // Tapping the already selected row skips the reset and refresh but still notifies
                // the listener, so repeated taps are reported too.
                if (options[position].isSelect) {
                    listener.onItemSelect(position)
                    return
                }

                // All flags are cleared first, so exactly one option is selected after a tap, even
                // if setData received several flagged options.
                for (option in options) {
                    option.isSelect = false
                }
                options[position].isSelect = true
                notifyDataSetChanged()

                // The listener runs after the flags change and the refresh, so it sees the updated
                // isSelect values.
                listener.onItemSelect(position)
            }

        })

    }

    override fun getItemCount(): Int { return options.size }

}
