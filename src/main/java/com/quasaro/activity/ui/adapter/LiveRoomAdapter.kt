/*
 * Shows a list of Talk items in a RecvHeaderFooterAdapter list and opens a talk's detail page when
 * its row is tapped. setData replaces the list and addData extends it, and each change redraws the
 * whole list. The type passed in picks the row layout once for all rows. Type 1 rows also show
 * heat, a booking button and flag-dependent markers. Type 2 rows show only cover, name and time.
 */
package com.quasaro.activity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.Postcard
import com.quasaro.activity.R
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.Talk
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import com.william.widget.RoundImageView
import java.math.BigDecimal
import unnamed.ArouterNavigator
import unnamed.ImageOptions
import unnamed.LiveNavigator
import com.alibaba.android.arouter.launcher.ARouter

/**
 * context is kept for opening the detail page from a row. type decides both which layout is
 * inflated and how much of each row is bound.
 */
class LiveRoomAdapter(context: Context, type: Int) : RecvHeaderFooterAdapter() {
    /**
     * The adapter owns this backing list, and getContentItemCount and binding both read it. Change
     * it only through addData or setData, which notify the list.
     */
    val data: MutableList<Talk> = ArrayList()
    lateinit var view: View
    lateinit var mLiveRoomDetialModel: LiveNavigator
    var context = context
    var type = type
    /**
     * Appends after the rows already held. An empty list still triggers a full redraw.
     */
    fun addData(list: MutableList<Talk>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Drops every held row before adding the new ones, for example on a refresh or a first page.
     */
    fun setData(list: MutableList<Talk>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The layout depends only on the adapter's type, not on viewType, which is just passed on to
     * the holder. The inflated view is also stored in the view field, which every call overwrites.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        if (type == 1) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.live_room_item, parent, false)
        }
        if (type == 2) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.search_live_room_item, parent, false)
        }
        return Holder(view, viewType)
    }

    override fun getContentItemCount(): Int {
        return data.size;
    }

    inner class Holder(val view: View, viewType: Int) : RecvHolder(view, viewType) {

        override fun onBindViewHolder(holder: RecvHolder?, position: Int) {
            // position indexes straight into data, so it must be a content position within
            // getContentItemCount.
            val video: Talk = data.get(position)
            ImageLoader.load(video.cover)
                    .options(ImageOptions.coverOptions())
                    .into(view.findViewById<RoundImageView>(R.id.meeting_iv))
            view.findViewById<TextView>(R.id.meeting_name).setText(video.name)
            view.findViewById<TextView>(R.id.meeting_time).setText(video.activity_time)

            // Type 2 rows skip this whole block and get only cover, name, time and the row click.
            if (type == 1) {
                // Rows are recycled, so each branch here sets visibility both ways. Dropping an
                // else would leave a previous row's state showing.
                if (video.hot_num >= 10000) {
                    view.findViewById<ImageView>(R.id.fire_iv).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById<ImageView>(R.id.fire_iv).setVisibility(View.GONE)
                }
                // Above 10000 the heat is shown in units of ten thousand (W), cut to one decimal
                if (video.hot_num > 10000) {
                    // For example, 12345 / 10000.0 = 1.2345 is cut to 1.2, giving "1.2W热度", and
                    // 19999 gives 1.9, not 2.0. At exactly 10000 this branch is not taken, so the
                    // fire icon shows next to the plain "10000热度".
                    view.findViewById<TextView>(R.id.hot_num).setText(BigDecimal((video.hot_num / 10000.0).toString()).setScale(1, BigDecimal.ROUND_DOWN)
                            .toDouble().toString() + "W热度")
                } else {
                    view.findViewById<TextView>(R.id.hot_num).setText(video.hot_num.toString() + "热度")
                }

                // The booking button appears only for flag 1 talks with has_apply_btn set. Its
                // label depends on whether is_apply is already set.
                if (video.flag == 1 && video.has_apply_btn) {
                    view.findViewById<TextView>(R.id.live_flag).setVisibility(View.VISIBLE)
                    if (video.is_apply) {
                        view.findViewById<TextView>(R.id.live_flag).setText("已预约")
                    } else {
                        view.findViewById<TextView>(R.id.live_flag).setText("预约")
                    }
                    // The listener is set again on every bind, so it captures the current row's
                    // talk. Both branches open /position/apply with the talk id, source 10000 and
                    // the unit id. A logged-in user goes through ArouterNavigator.navigate;
                    // otherwise ARouter navigates directly.
                    view.findViewById<TextView>(R.id.live_flag).setOnClickListener { v ->
                        if (video.unit_info.is_login) {
                            val postcard: Postcard = ARouter.getInstance().build("/position/apply")
                                    .withInt("apply_career_id", video.id)
                                    .withInt("source", 10000)
                                    .withInt("apply_id", video.unit_info.id)
                            ArouterNavigator.navigate(postcard)
                        } else {
                            ARouter.getInstance().build("/position/apply")
                                    .withInt("apply_career_id", video.id)
                                    .withInt("source", 10000)
                                    .withInt("apply_id", video.unit_info.id)
                                    .navigation()
                        }
                    }
                } else {
                    view.findViewById<TextView>(R.id.live_flag).setVisibility(View.GONE)
                }

                // Flag 1 shows the advance notice panel and flag 2 the looping animation. Any
                // other flag hides both.
                if (video.flag == 1) {
                    view.findViewById<ConstraintLayout>(R.id.advance_notice).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById<ConstraintLayout>(R.id.advance_notice).setVisibility(View.GONE);
                }
                if (video.flag == 2) {
                    view.findViewById<ConstraintLayout>(R.id.live_lottie_cl).setVisibility(View.VISIBLE);
                    // The animation is loaded and restarted on each bind of a flag 2 row, and it
                    // repeats without end.
                    view.findViewById<LottieAnimationView>(R.id.live_lottie).setAnimation(R.raw.live)
                    view.findViewById<LottieAnimationView>(R.id.live_lottie).setRepeatCount(LottieDrawable.INFINITE)
                    view.findViewById<LottieAnimationView>(R.id.live_lottie).playAnimation()
                } else {
                    view.findViewById<ConstraintLayout>(R.id.live_lottie_cl).setVisibility(View.GONE);
                }
            }
            // A tap on the whole row opens the detail page for every type and flag.
            view.setOnClickListener { v -> porForward(video) }
        }

        private fun porForward(video: Talk) {
            // Uses the adapter's context and passes the talk's flag along with its id.
            LiveNavigator.startDetail(context, video.id, video.flag)
        }

    }
}
