/*
 * Binds notice rows for job messages on top of a header/footer list adapter, reading from items,
 * which setData replaces and addData extends. Each row shows the position name, income, company
 * and logo, the first job type tag, an unread dot, and a horizontal tag strip built from city,
 * education and years. messagePageType picks the lower block: feedback text below 10, an HR info
 * block from 10 up. The value 3 also enables the interview badge and sends clicks to the interview
 * record route, while other values go to position details. Every row click first calls
 * markNoticeRead on the view model, and updateInterviewStatus and markAsViewed edit an item in
 * place and then rebind every row.
 */
package com.quasaro.user.resume.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.user.bean.ChangeInterviewStatus
import com.quasaro.user.bean.MessageListBean
import com.quasaro.user.resume.viewmodel.MyFeedbackViewModel
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.adapter.SearchItemAdapter
import com.ellavik.jwcommon.bean.job.JobTreatment
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import com.ellavik.jwcommon.weight.CircleImageView
import com.ellavik.jwcommon.weight.SpaceItemDecoration
import unnamed.DensityUtil
import unnamed.DrawableUtils
import unnamed.ImageOptions
import unnamed.ResourceIds2
import com.alibaba.android.arouter.launcher.ARouter

class MessageListAdapter(
    val mContext: Context?,
    val myFeedbackViewModel: MyFeedbackViewModel,
    val messageType: Int,
    val messagePageType: Int
) : RecvHeaderFooterAdapter() {

    /**
     * bind reads items[position] and getDataCount reports its size, so both must see the same
     * list.
     */
    val items = mutableListOf<MessageListBean.Info>()

    fun setData(list: List<MessageListBean.Info>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<MessageListBean.Info>) {
        items.addAll(list)
        notifyDataSetChanged()

    }

    /**
     * 获取当前消息列表最后一条数据的消息id
     */
    fun getLastNoticeId(): Int {
        // Only call this while items is non-empty; an empty list gives lastIndex -1 and the lookup
        // throws.
        return items[items.lastIndex].notice_id
    }

    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int):  RecvHolder {
        val msgItemView = LayoutInflater.from(parent.context).inflate(ResourceIds2.LayoutIds.message_list_item, parent, false)

        // Every view type uses the same layout; viewType is only handed on to RecvHolder.
        return Holder(msgItemView, viewType)
    }

    override fun getDataCount(): Int {
        return items.size
    }

    fun updateInterviewStatus(changeInterviewStatus: ChangeInterviewStatus) {
        // Status changes are applied only on page type 3. find takes the first item with a
        // matching invited id, and with no match nothing is changed or refreshed.
        if (messagePageType == 3) {
            val info = items.find { it.invited.id == changeInterviewStatus.invitedId }
            info?.let {
                it.invited.status = changeInterviewStatus.status
                it.feedback.info = changeInterviewStatus.feed_info
                notifyDataSetChanged()
            }
        }
    }

    fun markAsViewed(noticeId: Int) {
        items.forEach {
            // Matches on the item's id field, and the return leaves markAsViewed from inside the
            // inline forEach, so only the first match is marked and no match means no refresh.
            if (it.id == noticeId) {
                it.is_view = true
                notifyDataSetChanged()
                return
            }
        }
    }

    inner class Holder(view: View, viewType: Int) : RecvHolder(view, viewType) {

        init {
            val linearLayoutManager = LinearLayoutManager(itemView.context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // The layout manager and spacing decoration are set once per holder here, since
            // addItemDecoration stacks a new decoration on each call.
            itemView.findViewById<RecyclerView>(ResourceIds2.ViewIds.areaRec).layoutManager = linearLayoutManager
            itemView.findViewById<RecyclerView>(ResourceIds2.ViewIds.areaRec).addItemDecoration(SpaceItemDecoration(0, 0, 8, 0))
            //标签列表的触摸事件交给条目处理
            itemView.findViewById<RecyclerView>(ResourceIds2.ViewIds.areaRec).run {
                // The listener returns the row's onTouchEvent result, so the tag strip consumes a
                // touch only when the row does.
                setOnTouchListener { _, event ->
                    itemView.onTouchEvent(event)
                }
            }
        }

        override fun bind(holder: RecvHolder?, position: Int) {
            val info = items[position]
            itemView.findViewById<TextView>(ResourceIds2.ViewIds.title).text = info.position_name
            itemView.findViewById<TextView>(ResourceIds2.ViewIds.dateText).text = info.income
            itemView.findViewById<TextView>(ResourceIds2.ViewIds.content).text = info.company_name
            ImageLoader.load(info.company_logo).options(ImageOptions.defaultOptions()).into(itemView.findViewById<ImageView>(ResourceIds2.ViewIds.logo))
            // Only the first type is shown, and its colour strings go through Color.parseColor,
            // which throws on a value it cannot parse.
            if (info.types.isEmpty()) {
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.job_type_text).visibility = View.GONE
            }else {
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.job_type_text).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.job_type_text).text = info.types[0].name
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.job_type_text).setTextColor(Color.parseColor(info.types[0].color))
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.job_type_text).background = DrawableUtils.createRoundBackground(Color.parseColor(info.types[0].background_color), DensityUtil.dp(2f))
            }

            // The dot marks unread notices and goes away once markAsViewed sets is_view.
            if (info.is_view) {
                itemView.findViewById<View>(ResourceIds2.ViewIds.message_point).visibility = View.GONE
            }else {
                itemView.findViewById<View>(ResourceIds2.ViewIds.message_point).visibility = View.VISIBLE
            }
            // A new tag adapter is built on every bind. Tags with empty names are dropped, so a
            // city and years with no education give two tags.
            val addressAdapter = SearchItemAdapter(mContext)
            val tagList = mutableListOf<JobTreatment>()


            val treatment1 = JobTreatment().apply {
                name = info.city
            }
            val treatment2 = JobTreatment().apply {
                name = info.educ
            }
            val treatment3 = JobTreatment().apply {
                name = info.years
            }

            if (!TextUtils.isEmpty(treatment1.name)) {
                tagList.add(treatment1)
            }
            if (!TextUtils.isEmpty(treatment2.name)) {
                tagList.add(treatment2)
            }
            if (!TextUtils.isEmpty(treatment3.name)) {
                tagList.add(treatment3)
            }
            addressAdapter.setData(tagList)
            itemView.findViewById<RecyclerView>(ResourceIds2.ViewIds.areaRec).adapter = addressAdapter

            // Below 10 only the feedback text shows; otherwise the HR block shows the avatar,
            // "nickname·position", and the feedback info as its status line.
            if (messagePageType < 10) {
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.feedback_text).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(ResourceIds2.ViewIds.hr_info_layout).visibility = View.GONE
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.feedback_text).text = info.feedback.info
            }else {
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.feedback_text).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(ResourceIds2.ViewIds.hr_info_layout).visibility = View.VISIBLE
                ImageLoader.load(info.hr_info.logo).options(ImageOptions.circleOptions()).into(itemView.findViewById<CircleImageView>(ResourceIds2.ViewIds.hr_logo_image))
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.hr_name_text).text = "${info.hr_info.nickname}·${info.hr_info.position}"
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.hr_states_text).text = info.feedback.info
            }

            if (messagePageType == 3) {
                // The badge shows only for invited status 1, which updateInterviewStatus can
                // change before the rebind.
                if (info.invited.status == 1) {
                    itemView.findViewById<TextView>(ResourceIds2.ViewIds.now_see).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(ResourceIds2.ViewIds.now_see).visibility = View.GONE
                }
                // The listener is replaced on every bind and captures this bind's info, so a
                // recycled row never opens an older item.
                itemView.setOnClickListener {
                    //跳转到面试记录页面
                    myFeedbackViewModel.markNoticeRead(info.notice_type, info.notice_id, info.id)
                    ARouter.getInstance()
                        .build("/user/interview/record")
                        .withInt("jobs_invited_id", info.invited.id)
                        .navigation()
                }

            } else {
                itemView.findViewById<TextView>(ResourceIds2.ViewIds.now_see).visibility = View.GONE
                itemView.setOnClickListener {
                    myFeedbackViewModel.markNoticeRead(info.notice_type, info.notice_id, info.id)
                    // Other page types open position details, passing the is_push flag and the
                    // item id.
                    ARouter.getInstance().build("/position/details")
                        .withBoolean("data_extra", info.is_push)
                        .withInt("data", info.id)
                        .navigation()
                }
            }

        }


    }


}
