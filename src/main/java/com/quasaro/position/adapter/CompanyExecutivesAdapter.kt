/*
 * Lists company executives in a plain RecyclerView.Adapter. setData replaces the staffs list and
 * redraws every row, and onBindViewHolder fills each row with the name, an avatar text taken from
 * StringUtils.firstLetter of the name, and a job line.
 */
package com.quasaro.position.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quasaro.position.bean.Staff

import unnamed.ResourceIds
import unnamed.StringUtils

/**
 * 企业高管
 */
class CompanyExecutivesAdapter : RecyclerView.Adapter<CompanyExecutivesAdapter.Holder>() {

    /**
     * The list is readable from outside, but only setData sends change notices, so edits made
     * directly through this list need their own notify call.
     */
    val staffs = mutableListOf<Staff>()

    fun setData(list: List<Staff>) {
        staffs.clear()
        staffs.addAll(list)
        notifyDataSetChanged()
    }

    //创建item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyExecutivesAdapter.Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds.Layout2.company_executives_item, parent, false)
        )
    }

    //数据绑定
    override fun onBindViewHolder(holder: CompanyExecutivesAdapter.Holder, i: Int) {
        val staff = staffs[i]

        holder.itemView.findViewById<TextView>(ResourceIds.Id.executives_name).text = staff.name
        // The logo view is a TextView, so the avatar is text derived from the name rather than an
        // image.
        holder.itemView.findViewById<TextView>(ResourceIds.Id.executives_logo).text=StringUtils.firstLetter(staff.name).toString()
        // Only the first type_join entry is shown as the job. The text is cleared when that list
        // has no entries.
        if (staff.type_join.isNullOrEmpty().not()) {
            holder.itemView.findViewById<TextView>(ResourceIds.Id.executives_job).text =
                staff.type_join!![0]
        } else {
            holder.itemView.findViewById<TextView>(ResourceIds.Id.executives_job).text = ""
        }
    }

    //count
    override fun getItemCount(): Int {
        return staffs.size
    }

    /**
     * Holds no view references, so each bind looks its views up by id from itemView.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

}
