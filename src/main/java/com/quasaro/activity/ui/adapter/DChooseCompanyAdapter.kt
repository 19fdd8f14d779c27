/*
 * Supplies company cards to a RecyclerView adapter with header and footer support. companies is
 * the one list behind both the content count and binding: setData replaces it and addCompanies
 * appends to it, and each follows the change with a full notifyDataSetChanged. Holder.bind gives
 * the logo a 3dp blue border and fills in the name and overview. It also rebuilds the label chips
 * and points the apply button at the "/position/company-info" route with the company id and the
 * shareSiteId passed to the constructor.
 */
package com.quasaro.activity.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quasaro.activity.ui.bean.DChooseCompanyBean
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import com.ellavik.jwcommon.weight.ChangeLineGroup
import com.ellavik.jwcommon.weight.CircleImageView
import unnamed.AppResources
import unnamed.DensityUtil
import unnamed.ImageOptions
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter

class DChooseCompanyAdapter(val mContext: Context, val shareSiteId: Int) : RecvHeaderFooterAdapter() {

    val companies = mutableListOf<DChooseCompanyBean>()
    /**
     * Appends after the existing entries; any duplicates in list are kept as given.
     */
    fun addCompanies(list: List<DChooseCompanyBean>) {
        this.companies.addAll(list)
        notifyDataSetChanged()
    }

    fun getLastCompanyId(): Int {
        // Requires a non-empty list: with no companies lastIndex is -1 and the lookup throws
        // IndexOutOfBoundsException.
        return companies[companies.lastIndex].id
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.double_choose_company_item, parent, false), viewType
        )
    }

    override fun getContentItemCount(): Int {
        return companies.size
    }

    fun setData(list: List<DChooseCompanyBean>) {
        this.companies.clear()
        this.companies.addAll(list)
        notifyDataSetChanged()
    }

    inner class Holder(val view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun bind(holder: RecvHolder?, position: Int) {
            val data = companies[position]
            view.findViewById<CircleImageView>(R.id.company_logo).setBorderColorResource(
                AppResources.ColorRes.blue_0077ff
            )
            view.findViewById<CircleImageView>(R.id.company_logo).setBorderWidth(
                DensityUtil.dpToPx(
                    3f
                )
            )
            com.renrarel.jwnet.img.ImageLoader.load(data.logo).options(ImageOptions.defaultOptions())
                .into(view.findViewById<CircleImageView>(R.id.company_logo))
            view.findViewById<TextView>(R.id.company_name).text = data.name
            view.findViewById<TextView>(R.id.company_overview).text = data.overview
            // The listener captures this bind's data, and each rebind replaces it, so a recycled
            // row opens the company it currently shows.
            view.findViewById<TextView>(R.id.apply).setOnClickListener {
                ARouter.getInstance().build("/position/company-info").withInt("company_id", data.id)
                    .withInt("share_site_id", shareSiteId)
                    .navigation()
            }
            // Rows are recycled, so chips from the previously bound company must be cleared before
            // this one's are added.
            view.findViewById<ChangeLineGroup>(R.id.labes).removeAllViews()
            for (label in data.labels) {
                // Each label becomes one chip with the labes_bg background, centred blue text, and
                // 8dp horizontal and 2dp vertical padding.
                val textView: TextView = TextView(mContext)

                textView.setBackgroundDrawable(
                    mContext.resources.getDrawable(
                        R.drawable.labes_bg
                    )
                )
                textView.setTextColor(Color.parseColor("#0077FF"))
                textView.gravity = Gravity.CENTER
                textView.text = label.name
                textView.setPadding(
                    DensityUtil.dpToPx(8f),
                    DensityUtil.dpToPx(2f),
                    DensityUtil.dpToPx(8f),
                    DensityUtil.dpToPx(2f)
                )
                view.findViewById<ChangeLineGroup>(R.id.labes).addView(textView)


            }

        }

    }


}
