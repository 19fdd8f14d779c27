/*
 * Binds hot meetings, choosing the row layout when each holder is created. While meetings holds
 * more than one entry, new holders use hot_meeting_item, otherwise double_choose_meeting_item. The
 * choice therefore depends on the list size at creation time, not on the row being bound. Both
 * layouts get the image, the name and a click that routes to "/activity/doublechooseinfo" with the
 * meeting id and is_apply(). setData replaces the list and addMeetings appends to it, and both
 * redraw every row.
 */
package com.quasaro.activity.ui.adapter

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

class HotActivityAdapter : RecvHeaderFooterAdapter() {
    /**
     * Keeps only the view most recently inflated in onCreateContentViewHolder; inside Holder, the
     * constructor's own view property shadows it.
     */
    lateinit var view: View
    val meetings = mutableListOf<MeetingData>()
    fun addMeetings(list: List<MeetingData>) {
        this.meetings.addAll(list)
        notifyDataSetChanged()
    }


    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        // A single meeting is shown with the full item layout
        view = if (meetings.size > 1) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hot_meeting_item, parent, false)

        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.double_choose_meeting_item, parent, false)

        }
        // The holder gets the view just inflated, so its layout stays fixed for its whole life.
        return Holder(view, viewType)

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
            var data = meetings[position]
            com.renrarel.jwnet.img.ImageLoader.load(data.h5_background_url)
                .options(ImageOptions.defaultOptions())
                .into(view.findViewById<RoundImageView>(R.id.meeting_iv))
            view.findViewById<TextView>(R.id.meeting_name).text = data.name
            // The branch follows the layout this holder was built with. The line, time and
            // address fields are filled only for the double_choose layout. A list of several
            // meetings sets just the image, the name and the click.
            if (view.findViewById<View>(R.id.line) != null) {
                // The divider in the full item layout is hidden in this list.
                view.findViewById<View>(R.id.line).visibility = View.GONE

                if (TimeUtils.isSameDay(data.start_time, data.end_time)) {
                    view.findViewById<TextView>(R.id.meeting_time).text =
                        data.activity_time
                    view.findViewById<TextView>(R.id.meeting_end_time).visibility =
                        View.GONE
                } else {

                    // Splits on "-". For example, "09:00-17:00" becomes "09:00-" and "17:00". With
                    // fewer than two parts the whole text is shown as the start time.
                    val split = data.activity_time.split("-")
                    if (split.isNullOrEmpty() || split.size < 2) {
                        view.findViewById<TextView>(R.id.meeting_time).text =
                            data.activity_time
                        // Cleared so that a recycled row does not keep a previous meeting's end
                        // time.
                        view.findViewById<TextView>(R.id.meeting_end_time).text = ""
                    } else {
                        view.findViewById<TextView>(R.id.meeting_time).text =
                            "${split[0]}-"
                        view.findViewById<TextView>(R.id.meeting_end_time).text = split[1]
                    }

                    // Unlike the same-day branch, the end label stays visible here even when it
                    // was just cleared to empty text.
                    view.findViewById<TextView>(R.id.meeting_end_time).visibility =
                        View.VISIBLE
                }


                view.findViewById<TextView>(R.id.meeting_address).text = data.address
            }
            // The listener captures this bind's data, so the route gets the id of the meeting
            // currently shown.
            view.setOnClickListener {
                ARouter.getInstance().build("/activity/doublechooseinfo")
                    .withString("data_extra", data.id)
                    .withBoolean("is_apply", data.is_apply())
                    .navigation()
            }
        }

    }
}
