/*
 * Lists a company's job openings in a header/footer-capable recycler adapter, with one row for
 * each JobListBean.JobItemBean. setData and appendJobs replace or extend the private jobs list and
 * send matching change notices. The inner ViewHolder binds the title, income, recruiter avatar and
 * nickname, rebuilds a row of small tag views, and opens the job details route on a tap.
 * shareSiteId and careerTalkId are read when the tap happens, not when the row is bound, so
 * changing them later also affects rows already on screen.
 */
package com.quasaro.position.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.renrarel.jwform.widget.SingleLineTabLayout
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.job.JobListBean
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import com.ellavik.jwcommon.weight.CircleImageView

import unnamed.DensityUtil
import unnamed.DrawableUtils
import unnamed.ImageOptions
import unnamed.ResourceIds
import com.alibaba.android.arouter.launcher.ARouter

/**
 *    企业主页 - 职位
 */
class CompanyPositionAdapter : RecvHeaderFooterAdapter() {

    private val jobs = arrayListOf<JobListBean.JobItemBean>()

    /**
     * Zero means not set: openJobDetails adds the matching route extra only when the value is
     * non-zero.
     */
    var shareSiteId: Int = 0
    var careerTalkId: Int = 0

    fun setData(list: List<JobListBean.JobItemBean>) {
        jobs.clear()
        jobs.addAll(list)
        notifyDataSetChanged()
    }

    fun appendJobs(list: List<JobListBean.JobItemBean>) {
        jobs.addAll(list)
        // The start index is the old size, so 15 jobs plus 5 new ones gives a size of 20 and an
        // insert notice of 5 items starting at index 15.
        notifyItemRangeInserted(jobs.size - list.size, list.size)
    }

    //创建item
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds.Layout2.company_position_item, parent, false),
            viewType = viewType
        )
    }

    //数据绑定
    inner class ViewHolder(view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun onBindViewHolder(holder: RecvHolder, i: Int) {
            val itemBean = jobs[i]

            holder.itemView.findViewById<TextView>(ResourceIds.Id.position_name).text =
                itemBean.position_name
            holder.itemView.findViewById<TextView>(ResourceIds.Id.position_income).text =
                itemBean.income
            ImageLoader.load(itemBean.company_members.avatar)
                .options(ImageOptions.iconOptions())
                .into(holder.itemView.findViewById<CircleImageView>(ResourceIds.Id.hr_header_image))
            holder.itemView.findViewById<TextView>(ResourceIds.Id.hr_name).text =
                itemBean.company_members.nickname

            // Rows are recycled, so the tags from the previous entry are removed before this
            // entry's tags are added.
            holder.itemView.findViewById<SingleLineTabLayout>(ResourceIds.Id.single_line_tab_layout)
                .removeAllViews()

            // Only the first job type becomes a tag, styled with that type's own text and
            // background colors. Those strings must be in a form Color.parseColor accepts, such as
            // #RRGGBB or #AARRGGBB, or the call throws.
            if (itemBean.types.isNotEmpty()) {
                var tagView = TextView(holder.itemView.context)
                tagView.textSize = 10f
                tagView.includeFontPadding = false
                tagView.setPadding(
                    DensityUtil.dp2px(5f),
                    DensityUtil.dp2px(2f),
                    DensityUtil.dp2px(5f),
                    DensityUtil.dp2px(2f)
                )
                tagView.text = itemBean.types[0].name
                tagView.setTextColor(Color.parseColor(itemBean.types[0].color))
                tagView.background = DrawableUtils.createRoundRectDrawable(
                    Color.parseColor(itemBean.types[0].background_color),
                    DensityUtil.dp2px(2f)
                )
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = DensityUtil.dp2px(4f)
                holder.itemView.findViewById<SingleLineTabLayout>(ResourceIds.Id.single_line_tab_layout)
                    .addView(
                        tagView,
                        params
                    )
            }

            // The city, education and years tags follow in that order, and each is skipped when
            // its string is empty. A job with only a city and years shows the type tag, then the
            // city, then the years.
            if (itemBean.city.isNotEmpty()) {
                addTagView(
                    holder.itemView.context,
                    holder.itemView.findViewById<SingleLineTabLayout>(ResourceIds.Id.single_line_tab_layout),
                    itemBean.city
                )
            }
            if (itemBean.educ.isNotEmpty()) {
                addTagView(
                    holder.itemView.context,
                    holder.itemView.findViewById<SingleLineTabLayout>(ResourceIds.Id.single_line_tab_layout),
                    itemBean.educ
                )
            }
            if (itemBean.years.isNotEmpty()) {
                addTagView(
                    holder.itemView.context,
                    holder.itemView.findViewById<SingleLineTabLayout>(ResourceIds.Id.single_line_tab_layout),
                    itemBean.years
                )
            }

            holder.itemView.setOnClickListener { view ->
                openJobDetails(itemBean, this@CompanyPositionAdapter, view)
            }
        }

        private fun openJobDetails(
            jobItemBean: JobListBean.JobItemBean,
            adapter: CompanyPositionAdapter, view: View
        ) {
            // The job id goes under data and its push flag under data_extra. The two optional ids
            // are added next, and navigation runs last so that it carries all of them.
            val postcard = ARouter.getInstance().build("/position/details").withInt("data",jobItemBean.id)
                .withBoolean("data_extra", jobItemBean.isIs_push())
            if (adapter.shareSiteId != 0) {
                postcard.withInt("share_site_id", adapter.shareSiteId!!)
            }
            if (adapter.careerTalkId != 0) {
                postcard.withInt("career_talk_id", adapter.careerTalkId!!)
            }
            postcard.navigation()
        }

        /**
         * Creates one tag with the same text size, padding and margin as the type tag but with
         * fixed colors: gray text on a rounded fill. The fill is given in #AARRGGBB form, and its
         * low alpha byte makes it mostly transparent.
         */
        fun addTagView(context: Context, tagsLayout: SingleLineTabLayout, text: String) {
            var tagView = TextView(context)
            tagView.textSize = 10f
            tagView.includeFontPadding = false
            tagView.setPadding(
                DensityUtil.dp2px(5f),
                DensityUtil.dp2px(2f),
                DensityUtil.dp2px(5f),
                DensityUtil.dp2px(2f)
            )
            tagView.text = text
            tagView.setTextColor(Color.parseColor("#7B8FAF"))
            tagView.background =
                DrawableUtils.createRoundRectDrawable(Color.parseColor("#0A0077FF"), DensityUtil.dp2px(2f))
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The right margin spaces consecutive tags apart; the last tag in the row keeps it
            // too.
            params.rightMargin = DensityUtil.dp2px(4f)
            tagsLayout.addView(tagView, params)
        }

    }

    //count
    override fun getDataCount(): Int {
        return jobs.size
    }


}
