/*
 * Shows career talks in a recycler list that can also hold header and footer rows, binding cover,
 * title, time, a heat figure, a reservation text and a live-or-notice layout for each talk.
 * setData replaces the list, addItems appends to it, and both rebind everything. onSignUpSuccess
 * marks the matching talk as applied so its reservation label changes on the next bind. Row taps
 * open the talk's src in the common web route, and reservation taps open "/position/apply".
 */
package com.quasaro.position.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.gcssloop.widget.RCImageView
import com.quasaro.position.bean.SignUpSuccessEvent
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.JobtMoreDelResponse
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import java.math.BigDecimal
import unnamed.AppResources
import unnamed.ImageOptions
import unnamed.ResourceIds
import com.alibaba.android.arouter.launcher.ARouter

class PreachAdapter : RecvHeaderFooterAdapter() {

    /**
     * Public and mutable, and read by every bind. Changing it from outside without a notify leaves
     * rows out of date.
     */
    val items = mutableListOf<JobtMoreDelResponse.CareerTalksBean>()

    fun setData(newItems: List<JobtMoreDelResponse.CareerTalksBean>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<JobtMoreDelResponse.CareerTalksBean>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Finds the first talk whose banner_id equals the event's sigupId, sets it as applied and
     * refreshes. The loop stops there, so any later talk with the same banner_id is left as it
     * was, and when nothing matches nothing changes.
     */
    fun onSignUpSuccess(signUpSuccessEvent: SignUpSuccessEvent) {
        for (item in items) {
            if (item.banner_id == signUpSuccessEvent.sigupId) {
                item.isIs_apply = true
                notifyDataSetChanged()
                break
            }
        }
    }

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                ResourceIds.Layout2.preach_item, 


                parent, false
            )
        return Holder(view, viewType)
    }

    override fun getDataCount(): Int {
        return items.size
    }

    inner class Holder(itemView: View, viewType: Int) : RecvHolder(itemView, viewType) {

        val rootView = itemView

        override fun onBindData(holder: RecvHolder?, position: Int) {
            val data = items[position]
            ImageLoader.load(data.cover)
                .options(ImageOptions.defaultOptions())
                .into(rootView.findViewById<RCImageView>(ResourceIds.Id.preach_image))
            rootView.findViewById<TextView>(ResourceIds.Id.preach_title).text = data.name
            rootView.findViewById<TextView>(ResourceIds.Id.preach_time).text = data.activity_time
            // The image check uses >= and the text check uses >, so a hot_num of exactly 10000
            // shows the hot image but still gets the plain-number text.
            if (data.hot_num >= 10000) {
                rootView.findViewById<ImageView>(ResourceIds.Id.hot_image).visibility = View.VISIBLE
            } else {
                rootView.findViewById<ImageView>(ResourceIds.Id.hot_image).visibility = View.GONE
            }
            if (data.hot_num > 10000) {
                // For example, hot_num 12345 becomes 1.2345, which is truncated to one decimal as
                // 1.2, so the text reads "1.2W" followed by the label. Building the BigDecimal
                // from the string form keeps the digits as printed.
                val a = data.hot_num / 10000.toDouble()
                val b = BigDecimal(a.toString())
                val hotNum = b.setScale(1, BigDecimal.ROUND_DOWN).toDouble()
                rootView.findViewById<TextView>(ResourceIds.Id.hot_text)
                    .text = "${hotNum.toString()}W热度"
            } else {
                rootView.findViewById<TextView>(ResourceIds.Id.hot_text)
                    .text = "${data.hot_num?.toString()}热度"
            }

            // The reservation text appears only for flag 1 talks where isHas_apply_btn is true,
            // and is hidden otherwise. Its label follows isIs_apply, which onSignUpSuccess can
            // set.
            if (data.flag == 1 && data.isHas_apply_btn) {
                rootView.findViewById<TextView>(ResourceIds.Id.preach_reserve).visibility = View.VISIBLE
                if (data.isIs_apply) {
                    rootView.findViewById<TextView>(ResourceIds.Id.preach_reserve).text = "已预约"
                } else {
                    rootView.findViewById<TextView>(ResourceIds.Id.preach_reserve).text = "预约"
                }
                rootView.findViewById<TextView>(ResourceIds.Id.preach_reserve).setOnClickListener {
                    onReserveClick(data, it)
                }
            } else {
                rootView.findViewById<TextView>(ResourceIds.Id.preach_reserve).visibility = View.GONE
            }
            // flag 2 shows the live layout with its animation, flag 1 shows the notice layout, and
            // any other value hides both. Each branch sets both layouts so recycled rows do not
            // keep stale state.
            when (data.flag) {
                2 -> {
                    rootView.findViewById<ConstraintLayout>(ResourceIds.Id.live_layout).visibility = View.VISIBLE
                    rootView.findViewById<ConstraintLayout>(ResourceIds.Id.notice_layout).visibility = View.GONE
                    rootView.findViewById<LottieAnimationView>(ResourceIds.Id.live_lottie)
                        .setAnimation(AppResources.Raw.home_live)
                    // A repeat count of -1 makes Lottie loop the animation with no end.
                    rootView.findViewById<LottieAnimationView>(ResourceIds.Id.live_lottie).repeatCount =
                        -1
                    rootView.findViewById<LottieAnimationView>(ResourceIds.Id.live_lottie).playAnimation()
                }
                1 -> {
                    rootView.findViewById<ConstraintLayout>(ResourceIds.Id.live_layout).visibility = View.GONE
                    rootView.findViewById<ConstraintLayout>(ResourceIds.Id.notice_layout).visibility =
                        View.VISIBLE
                }
                else -> {
                    rootView.findViewById<ConstraintLayout>(ResourceIds.Id.live_layout).visibility = View.GONE
                    rootView.findViewById<ConstraintLayout>(ResourceIds.Id.notice_layout).visibility = View.GONE
                }
            }
            rootView.setOnClickListener {
                onLiveClick(data, it)
            }
        }

        /**
         * 打开网页
         */
        private fun onLiveClick(
            data: JobtMoreDelResponse.CareerTalksBean,
            it: View
        ) {
            // The talk name and its src URL go to the common web route as extras.
            ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", data.name)
                .withString("data_url", data.src)
                .navigation()
        }

        /**
         * 点击预约
         */
        private fun onReserveClick(
            data: JobtMoreDelResponse.CareerTalksBean,
            it: View
        ) {
            // banner_id is sent as apply_id, which is the same field onSignUpSuccess later matches
            // against the event's sigupId.
            ARouter.getInstance().build("/position/apply")
                .withInt("apply_career_id", data.id)
                .withInt("apply_id", data.banner_id)
                .navigation()
        }
    }
}
