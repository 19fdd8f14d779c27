/*
 * Lists salary disclosures on top of RecvHeaderFooterAdapter. createHolder supplies the rows,
 * getDataCount gives the row count, and each Holder fills one row from its SalaryBean. Tapping a
 * row opens ScoopDetailActivity with the entry's id and the adapter's type. setData replaces the
 * list and addItems appends a further page, and both redraw the whole list.
 */
package com.quasaro.jwjob.salary.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.SalaryBean
import com.quasaro.jwjob.salary.ScoopDetailActivity
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import unnamed.ModuleR
import unnamed.TimeUtils

/**
 * type is passed unchanged to the detail screen as the "type" extra, and context is used to start
 * that screen.
 */
class SalaryAdapter(var context: Context, var type: Int) : RecvHeaderFooterAdapter() {
    val items = mutableListOf<SalaryBean>()

    override fun createHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.salary_child_item, parent, false)
        val recvHolder = Holder(v, viewType)
        return recvHolder
    }

    /**
     * Counts only the SalaryBean rows.
     */
    override fun getDataCount(): Int {
        return items.size
    }

    inner class Holder(val view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun bindView(holder: RecvHolder?, position: Int) {
            view.findViewById<TextView>(ModuleR.id.company).text = items[position].enterprise_name
            // Puts a monthly-thousands suffix after the raw value, so "15" is shown as "15K/月".
            view.findViewById<TextView>(ModuleR.id.salary).text = items[position].monthly_salary + "K/月"
            // The value is compared as text, so a 12-month salary hides both the count and its
            // separator. Any other value, such as 13, shows "13薪".
            if (items[position].months_of_salary.toString() == "12"){
                view.findViewById<TextView>(ModuleR.id.count).visibility = View.GONE
                view.findViewById<TextView>(ModuleR.id.point).visibility = View.GONE

            } else {
                view.findViewById<TextView>(ModuleR.id.count).visibility = View.VISIBLE
                view.findViewById<TextView>(ModuleR.id.point).visibility = View.VISIBLE
                view.findViewById<TextView>(ModuleR.id.count).text = "${items[position].months_of_salary}薪"

            }
            view.findViewById<TextView>(ModuleR.id.position).text = items[position].position_name
            view.findViewById<TextView>(ModuleR.id.city).text = items[position].city
            view.findViewById<TextView>(ModuleR.id.education).text = items[position].education
            // TextUtils.isEmpty treats null and "" alike, so missing notes hide the description
            // view rather than leaving a blank line.
            if (TextUtils.isEmpty(items[position].other_notes)) {
                view.findViewById<TextView>(ModuleR.id.description).visibility = View.GONE
            } else {
                view.findViewById<TextView>(ModuleR.id.description).visibility = View.VISIBLE
                view.findViewById<TextView>(ModuleR.id.description).text = items[position].other_notes
            }
            // disclosure_time is turned into a Long and shown only as year and month.
            view.findViewById<TextView>(ModuleR.id.time).text =
                TimeUtils.formatTime(items[position].disclosure_time.toLong(), "yyyy年M月")
            view.findViewById<TextView>(ModuleR.id.school).text = items[position].graduation_school
            view.setOnClickListener { openDetail(it, position) }
        }

        /**
         * context must be able to start an activity, because no FLAG_ACTIVITY_NEW_TASK is added to
         * the intent.
         */
        private fun openDetail(v: View, pos: Int) {
            val intent = Intent(context, ScoopDetailActivity::class.java)
            intent.putExtra("id", items[pos].id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    fun setData(list: MutableList<SalaryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, for later pages, and then redraws every row.
     */
    fun addItems(list: MutableList<SalaryBean>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    lateinit var view: View
}
