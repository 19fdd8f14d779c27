/*
 * Shows salary report cards made of a cover image, title, digest, author and date. Each card has
 * two click targets. Tapping the card goes through ARouter to the report info screen with the
 * report's id. Tapping its button passes the report to the callback set with setListener. setData
 * replaces the contents with a full redraw, while addItems appends and announces only the new
 * range.
 */
package com.quasaro.jwjob.salary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.SalaryReportInfoBean
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import unnamed.ImageOptions
import unnamed.ModuleR
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.TimeUtils

class SalaryReportAdapter : RecvHeaderFooterAdapter() {
    /**
     * Private, so setData and addItems are the only ways to change the rows.
     */
    private val items = mutableListOf<SalaryReportInfoBean>()
    private var listener: ((SalaryReportInfoBean) -> Unit)? = null

    override fun createHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.salary_report_item, parent, false)
        val recvHolder = Holder(v, viewType)
        return recvHolder
    }

    override fun getDataCount(): Int {
        return items.size
    }

    inner class Holder(view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun bindView(holder: RecvHolder, position: Int) {
            // The bound item is captured once, so both click handlers act on the report shown in
            // this row.
            val info = items[position]
            // ImageOptions.defaultOptions() controls how the cover is loaded into the rounded
            // image view.
            ImageLoader.load(info.cover_image)
                .options(ImageOptions.defaultOptions())
                .into(holder.itemView.findViewById<RCImageView>(ModuleR.id.salary_report_image))
            holder.itemView.findViewById<TextView>(ModuleR.id.salary_report_title).text = info.title
            holder.itemView.findViewById<TextView>(ModuleR.id.salary_report_info).text = info.digest
            holder.itemView.findViewById<TextView>(ModuleR.id.salary_report_author).text = info.author
            holder.itemView.findViewById<TextView>(ModuleR.id.salary_report_time).text =
                TimeUtils.formatTime(info.time, "yyyy年M月")
            holder.itemView.setOnClickListener { openReport(info, it) }
            // The button has its own listener, so a tap on it calls dispatchListener and does not
            // open the report.
            holder.itemView.findViewById<TextView>(ModuleR.id.salary_report_button).setOnClickListener {
                dispatchListener(
                    info,
                    it
                )
            }
        }

        private fun openReport(info: SalaryReportInfoBean, v: View) {
            // The route path and the "report_id" key must match what the target screen expects.
            ARouter.getInstance().build("/app/salary/report/info/activity")
                .withInt("report_id", info.id)
                .navigation()
        }

        private fun dispatchListener(info: SalaryReportInfoBean, v: View) {
            // Does nothing if setListener was never called.
            listener?.invoke(info)
        }
    }

    fun addItems(list: MutableList<SalaryReportInfoBean>) {
        items.addAll(list)
        // The start is the old size. For example, 10 rows plus 5 new ones give a size of 15, so it
        // announces 5 insertions starting at 10.
        notifyItemRangeInserted(items.size - list.size, list.size)
    }

    fun setListener(listener: (SalaryReportInfoBean) -> Unit) {
        this.listener = listener
    }

    /**
     * Unlike addItems, this replaces every row and needs a full redraw.
     */
    fun setData(list: MutableList<SalaryReportInfoBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
