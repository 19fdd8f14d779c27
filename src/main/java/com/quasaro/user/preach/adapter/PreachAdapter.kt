/*
 * Binds a list of career-talk entries to the content rows of a header/footer RecyclerView adapter,
 * each row showing a cover, title, time, a heat counter and sections that depend on the entry's
 * flag. Callers fill the shared items list through setData, which replaces it, or addItems, which
 * appends to it, and both redraw the whole list. On bind, each Holder reads the entry at its
 * position and wires taps through ARouter, either to the reservation route or to a web page built
 * from the entry's name and src.
 */
package com.quasaro.user.preach.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.gcssloop.widget.RCImageView
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.JobtMoreDelResponse
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import java.math.BigDecimal
import unnamed.AppResources
import unnamed.ImageOptions
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter

class PreachAdapter() : RecvHeaderFooterAdapter() {
    /**
     * Single backing list for both the row count and binding, so it must only be changed through
     * setData or addItems, which notify the adapter.
     */
    val items: MutableList<JobtMoreDelResponse.CareerTalksBean> = ArrayList()

    /**
     * Appends without removing duplicates, so an entry passed twice appears in two rows.
     */
    fun addItems(list: List<JobtMoreDelResponse.CareerTalksBean>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateContentHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.preach_item, parent, false), viewType)
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    /**
     * Clears the list before adding, so an empty list leaves the adapter with no content rows.
     */
    fun setData(list: List<JobtMoreDelResponse.CareerTalksBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Holder binds itself: the holder parameter is ignored and every view is looked up again from
     * itemView on each bind.
     */
    inner class Holder(val itemView: View, viewType: Int) : RecvHolder(itemView, viewType) {

        override fun onBindViewHolder(holder: RecvHolder?, position: Int) {

            val item = items[position]

            ImageLoader.load(item.cover).options(ImageOptions.defaultOptions())
                    .into(itemView.findViewById<RCImageView>(R.id.preach_image))
            itemView.findViewById<TextView>(R.id.preach_title).text = item.name
            itemView.findViewById<TextView>(R.id.preach_time).text = item.activity_time
            // The icon uses >= but the text below uses >, so exactly 10000 shows the icon with the
            // plain text "10000热度".
            if (item.hot_num >= 10000) {
                itemView.findViewById<ImageView>(R.id.hot_image).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.hot_image).visibility = View.GONE
            }
            if (item.hot_num > 10000) {
                // shown in units of ten thousand, truncated to one decimal place
                val b = BigDecimal((item.hot_num / 10000.0).toString())
                // Going through the Double's string keeps the exact decimal before truncating,
                // e.g. 12345 becomes 1.2345, then 1.2, so the text is "1.2W热度"; 19999 gives 1.9,
                // and 10001 gives "1.0W热度".
                itemView.findViewById<TextView>(R.id.hot_text).text = b.setScale(1, BigDecimal.ROUND_DOWN).toDouble().toString() + "W热度"
            } else {
                itemView.findViewById<TextView>(R.id.hot_text).text = item.hot_num.toString() + "热度"
            }
            // The reservation button appears only when both conditions hold; every other case
            // hides it, so a recycled row never keeps an earlier entry's button.
            if (item.flag == 1 && item.isHas_apply_btn) {
                itemView.findViewById<TextView>(R.id.preach_reserve).visibility = View.VISIBLE
                if (item.isIs_apply) {
                    itemView.findViewById<TextView>(R.id.preach_reserve).text = "已预约"
                } else {
                    itemView.findViewById<TextView>(R.id.preach_reserve).text = "预约"
                }
                // The listener is set again on each bind, replacing the previous one, so it always
                // captures the current entry's id and banner_id.
                itemView.findViewById<TextView>(R.id.preach_reserve).setOnClickListener {
                    ARouter.getInstance().build("/position/apply")
                            .withInt("apply_career_id", item.id)
                            .withInt("apply_id", item.banner_id)
                            .navigation()
                }
            } else {
                (itemView.findViewById<TextView>(R.id.preach_reserve)).visibility = View.GONE
            }

            // Each branch sets both layouts' visibility, because a recycled row may still show the
            // other entry's layout.
            when (item.flag) {
                1 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.live_layout).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.notice_layout).visibility = View.VISIBLE
                }
                2 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.live_layout).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.notice_layout).visibility = View.GONE
                    // Flag 2 loads the animation, loops it with no end and starts it on every bind
                    // of such a row.
                    itemView.findViewById<LottieAnimationView>(R.id.live_lottie).setAnimation(AppResources.raw.home_live)
                    itemView.findViewById<LottieAnimationView>(R.id.live_lottie).repeatCount = LottieDrawable.INFINITE
                    itemView.findViewById<LottieAnimationView>(R.id.live_lottie).playAnimation()
                }
                else -> {
                    itemView.findViewById<ConstraintLayout>(R.id.live_layout).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.notice_layout).visibility = View.GONE
                }
            }

            // A tap anywhere on the row opens the common web route, with the entry's name and src
            // passed as extras.
            itemView.setOnClickListener {
                ARouter.getInstance().build("/common/commonweb")
                        .withString("data_extra", item.name)
                        .withString("data_url", item.src)
                        .navigation()
            }
        }
    }
}
