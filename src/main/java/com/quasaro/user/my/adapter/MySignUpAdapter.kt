/*
 * Shows the user's sign-up list in a RecyclerView. The screen hands in pages through setData,
 * which replaces everything, or addData, which appends. Each bind looks its views up again and
 * fills them from one MySignUpListBean.Item.
 */
package com.quasaro.user.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.bean.MySignUpListBean
import com.renrarel.jwnet.img.ImageLoader
import unnamed.ImageOptions
import unnamed.ResourceIds2

/** Rows of "my sign-ups": the fair or talk, when it starts, when the user signed up, the sign-up code. */
class MySignUpAdapter : RecyclerView.Adapter<MySignUpAdapter.Holder>() {
    private val items = mutableListOf<MySignUpListBean.Item>()

    /**
     * Clears before adding, so a list of 10 given after 30 were shown leaves 10 rows, and an empty
     * list empties the screen.
     */
    fun setData(list: List<MySignUpListBean.Item>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends to what is shown, e.g. 20 rows plus a page of 10 gives 30; notifyDataSetChanged
     * redraws every row, not only the new ones.
     */
    fun addData(list: List<MySignUpListBean.Item>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Gives the same count as getItemCount, for callers outside the adapter.
     */
    fun getDataCount(): Int = items.size

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(ResourceIds2.LayoutIds.my_signup_item, parent, false))

    /**
     * The holder keeps no view references, so each bind runs findViewById for all five views; the
     * three prefixed labels read start time, sign-up time and sign-up code.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.signup_item_name).text = item.name
        holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.signup_item_start_time).text = "开始时间：${item.start_time}"
        holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.signup_item_time).text = "报名时间：${item.time}"
        holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.signup_item_code).text = "报名码：${item.code}"
        ImageLoader.load(item.image).options(ImageOptions.defaultOptions())
            .into(holder.itemView.findViewById<ImageView>(ResourceIds2.ViewIds.signup_item_image))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
