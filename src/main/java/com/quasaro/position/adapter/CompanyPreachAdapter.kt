/*
 * Shows a list of talks in a recycler list that can also hold header and footer rows, binding each
 * talk's cover, name, time, booking text and state badge into one inflated row. Callers fill the
 * backing list with setData to replace it or with addTalks to append more. Both methods notify the
 * adapter, so rows rebind from the same list. Each bind reads the talk at its position. A row tap
 * goes to LiveNavigator, and a booking tap goes to the "/position/apply" route through ARouter.
 */
package com.quasaro.position.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.Talk
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import unnamed.AppResources
import unnamed.ArouterNavigator
import unnamed.ImageOptions
import unnamed.LiveNavigator
import unnamed.ResourceIds
import com.alibaba.android.arouter.launcher.ARouter

class CompanyPreachAdapter : RecvHeaderFooterAdapter() {

    /**
     * This is the only data store: getDataCount and every bind read from it, so it should change
     * only together with a notify call.
     */
    private val talks = ArrayList<Talk>()

    fun addTalks(newItems: List<Talk>) {
        talks.addAll(newItems)
        // The inserted range starts at the old size. With 5 talks and 3 new ones, the list grows
        // to 8 and positions 5 to 7 are announced, leaving earlier rows untouched. An empty batch
        // announces a range of zero.
        notifyItemRangeInserted(talks.size - newItems.size, newItems.size)
    }

    fun setData(newItems: List<Talk>) {
        talks.clear()
        talks.addAll(newItems)
        // A full refresh is used because the new list may differ from the old one at any position.
        notifyDataSetChanged()
    }

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceIds.Layout2.company_preach_item, 


            parent, false)
        // viewType is handed to RecvHolder along with the inflated row.
        return Holder(view, viewType)
    }

    override fun getDataCount(): Int {
        return talks.size
    }

    inner class Holder(itemView: View, type: Int) : RecvHolder(itemView, type) {
        override fun onBindData(holder: RecvHolder, position: Int) {
            val data = talks[position]
            ImageLoader.load(data.cover)
                .options(ImageOptions.defaultOptions())
                .into(holder.itemView.findViewById<RCImageView>(ResourceIds.Id.preach_image))
            holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_name).text = data.name
            holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_date).text = data.activity_time
            // The booking text is shown only for flag 1 talks whose has_apply_btn is true, and
            // every other case hides it. Visibility is set in both branches so a recycled row
            // never keeps the previous talk's button.
            if (data.flag == 1 && data.has_apply_btn) {
                holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text).visibility = View.VISIBLE
                // is_apply picks between two fixed labels and colours, so a booked talk looks
                // different from one still open.
                if (data.is_apply) {
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text).text = "已预约"
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text)
                        .setTextColor(Color.parseColor("#7B8FAF"))
                } else {
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text).text = "预约"
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text)
                        .setTextColor(Color.parseColor("#0077FF"))
                }
                holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text).setOnClickListener {
                    onSignClick(data, it)
                }
            } else {
                holder.itemView.findViewById<TextView>(ResourceIds.Id.sign_text).visibility = View.GONE
            }
            // flag drives the badge: 1 and 2 each get their own text and background, and any other
            // value hides it. Each branch sets visibility again for recycled rows.
            when (data.flag) {
                1 -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state).text = "直播预告"
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state)
                        .setBackgroundResource(AppResources.Drawable.bg_0077ff_radius2)
                }
                2 -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state).text = "直播中"
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state)
                        .setBackgroundResource(AppResources.Drawable.live_state_bg)
                }
                else -> {
                    holder.itemView.findViewById<TextView>(ResourceIds.Id.preach_state).visibility =
                        View.GONE
                }
            }

            // A row tap passes the talk id and flag to LiveNavigator, so the opened screen gets
            // the same flag the badge was chosen from.
            holder.itemView.setOnClickListener {
                LiveNavigator.start(holder.itemView.context, data.id, data.flag)
            }
        }

        /**
         * Both branches build the same "/position/apply" route with the talk id, the fixed source
         * value and the id from unit_info. When unit_info.is_login is true, the request goes
         * through ArouterNavigator.navigate; otherwise navigation() is called on it directly.
         */
        private fun onSignClick(data: Talk, it: View) {
            if (data.unit_info.is_login) {
                val navi =
                    ARouter.getInstance().build("/position/apply")
                        .withInt("apply_career_id", data.id)
                        .withInt("source", 10000)
                        .withInt("apply_id", data.unit_info.id)
                ArouterNavigator.navigate(navi)
            } else {
                ARouter.getInstance().build("/position/apply")
                    .withInt("apply_career_id", data.id)
                    .withInt("source", 10000)
                    .withInt("apply_id", data.unit_info.id)
                    .navigation()
            }
        }
    }
}
