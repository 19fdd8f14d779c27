/*
 * Binds meeting cards for a RecyclerView adapter with header and footer support. meetings is the
 * single list behind the count and binding; setData replaces it and addMeetings extends it, and
 * both redraw every row. bind loads the background image and name, then picks the time layout. A
 * meeting that starts and ends on the same day shows activity_time whole and hides the end label,
 * while a longer one is split on "-" into a start label and an end label. The status label is
 * hidden for "已结束", orange for "进行中" and blue otherwise. Tapping a row opens
 * "/activity/doublechooseinfo" with the meeting id and the is_apply() result.
 */
package com.quasaro.activity.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quasaro.activity.ui.bean.MeetingData
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import com.william.widget.RoundImageView
import unnamed.ImageOptions
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.TimeUtils

class DChooseMeetingAdapter : RecvHeaderFooterAdapter() {

    val meetings = mutableListOf<MeetingData>()
    fun addMeetings(list: List<MeetingData>) {
        this.meetings.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.double_choose_meeting_item, parent, false), viewType
        )
    }

    override fun getContentItemCount(): Int {
        return meetings.size
    }

    fun setData(list: List<MeetingData>) {
        this.meetings.clear()
        this.meetings.addAll(list)
        notifyDataSetChanged()
    }

    inner class Holder(val view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun bind(holder: RecvHolder?, position: Int) {

            val data = meetings[position]
            com.renrarel.jwnet.img.ImageLoader.load(data.h5_background_url)
                .options(ImageOptions.defaultOptions())
                .into(view.findViewById<RoundImageView>(R.id.meeting_iv))
            view.findViewById<TextView>(R.id.meeting_name).text = data.name

            if (TimeUtils.isSameDay(data.start_time, data.end_time)) {
                view.findViewById<TextView>(R.id.meeting_time).text = data.activity_time
                view.findViewById<TextView>(R.id.meeting_end_time).visibility = View.GONE
            } else {
                // For example, "09:00-17:00" puts "09:00-" on the first label and "17:00" on the
                // second. With three or more parts only the first two are shown.
                val split = data.activity_time.split("-")
                // With fewer than two parts activity_time is shown whole and the end label is
                // hidden.
                if (split.isNullOrEmpty() || split.size < 2) {
                    view.findViewById<TextView>(R.id.meeting_time).text = data.activity_time
                } else {
                    view.findViewById<TextView>(R.id.meeting_time).text = "${split[0]}-"
                    view.findViewById<TextView>(R.id.meeting_end_time).text = split[1]
                }
                // Visibility is set on every bind because a recycled row may come from the
                // same-day branch, where the end label was hidden.
                view.findViewById<TextView>(R.id.meeting_end_time).visibility =
                    if (split.size < 2) View.GONE else View.VISIBLE
            }
            view.findViewById<TextView>(R.id.meeting_address).text = data.address
            // Both branches set visibility, so a recycled row that was hidden for an earlier
            // meeting is shown again.
            if (data.activity_status == "已结束") {
                view.findViewById<TextView>(R.id.meeting_status).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.meeting_status).visibility = View.VISIBLE
            }
            if (data.activity_status == "进行中") view.findViewById<TextView>(R.id.meeting_status)
                .setTextColor(Color.parseColor("#FF7247"))
            else view.findViewById<TextView>(R.id.meeting_status).setTextColor(
                Color.parseColor(
                    "#0077FF"
                )
            )
            view.findViewById<TextView>(R.id.meeting_status).text =
                data.activity_status
            // The click carries this bind's data; rebinding replaces the listener.
            view.setOnClickListener {
                ARouter.getInstance().build("/activity/doublechooseinfo")
                    .withString("data_extra", data.id).withBoolean("is_apply", data.is_apply())
                    .navigation()
            }
        }

    }
}
