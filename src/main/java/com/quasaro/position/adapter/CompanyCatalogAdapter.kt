/*
 * Shows a list of company directory entries in a header/footer-capable recycler adapter, with one
 * row for each CompanyCatalogBean. The adapter owns the catalogs list. setData replaces the list
 * and redraws every row, and appendCatalogs adds a page at the end and announces only the new
 * range. Each row's Holder reads catalogs by position and fills in the logo, the name, an
 * HTML-colored info line and the position and talk counters. A tap on a row opens the company page
 * through ARouter with the entry's id, and getDataCount reports the list size as the number of
 * data rows.
 */
package com.quasaro.position.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gcssloop.widget.RCImageView
import com.quasaro.position.bean.CompanyCatalogBean
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter

import unnamed.ImageOptions
import unnamed.ResourceIds
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 企业目录列表
 */
class CompanyCatalogAdapter : RecvHeaderFooterAdapter() {

    /**
     * The list is public and mutable, so outside code can change it directly, but such changes
     * send no change notice; only setData and appendCatalogs notify the adapter.
     */
    var catalogs = arrayListOf<CompanyCatalogBean>()

    fun setData(list: List<CompanyCatalogBean>) {
        catalogs.clear()
        catalogs.addAll(list)
        notifyDataSetChanged()
    }

    fun appendCatalogs(list : List<CompanyCatalogBean>){
        catalogs.addAll(list)
        // The new items sit at the end, so the start index is the old size. With 20 entries and a
        // page of 10, the size becomes 30 and the insert notice covers 10 items starting at index
        // 20.
        notifyItemRangeInserted(catalogs.size - list.size, list.size)
    }

    //创建item
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        return Holder(
            rootView = LayoutInflater.from(parent.context)
                .inflate(ResourceIds.Layout2.company_catalog_item, parent, false),
            viewType = viewType
        )
    }

    //数据绑定
    inner class Holder(val rootView: View, viewType: Int) : RecvHolder(rootView, viewType) {
        /**
         * Rows are recycled, so every view touched here is set again for each entry, including
         * both branches of each visibility switch; otherwise a row would keep state from the entry
         * it showed before.
         */
        override fun onBindViewHolder(holder: RecvHolder, i: Int) {
            val catalogBean = catalogs[i]

            holder.itemView.setOnClickListener { view ->
                openCompanyInfo(catalogBean, view)
            }

            ImageLoader.load(catalogBean.logo)
                .options(ImageOptions.companyLogoOptions())
                .into(holder.itemView.findViewById<RCImageView>(ResourceIds.Id.company_logo))

            holder.itemView.findViewById<TextView>(ResourceIds.Id.company_name).text =
                catalogBean.company_name

            // Builds the subtitle as colored HTML. Capitalization and industry are each added only
            // when non-empty, with a gray bullet between parts, while scale is always added. With
            // capitalization A, scale B and no industry, the line reads A • B.
            var info = StringBuilder()
            if (catalogBean.capitalization.isNullOrEmpty().not())
                info.append("<font color='#132234'>${catalogBean.capitalization}</font><font color='#AEBACE'> • </font>")
            info.append("<font color='#132234'>${catalogBean.scale}</font>")
            if (catalogBean.industry.isNullOrEmpty().not())
                info.append("<font color='#AEBACE'> • </font><font color='#132234'>${catalogBean.industry}</font>")
            holder.itemView.findViewById<TextView>(ResourceIds.Id.company_info_text).text =
                Html.fromHtml(info.toString())

            // The counter strip is shown when either count is positive, and the placeholder takes
            // its place when both are zero. For 3 positions and 0 talks, the strip shows only the
            // text 职位 (3).
            if (catalogBean.position_count > 0 || catalogBean.job_talk_company_count > 0) {
                holder.itemView.findViewById<ConstraintLayout>(ResourceIds.Id.company_category_layout).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<View>(ResourceIds.Id.placeholder_view).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<ConstraintLayout>(ResourceIds.Id.company_category_layout).visibility =
                    View.GONE
                holder.itemView.findViewById<View>(ResourceIds.Id.placeholder_view).visibility =
                    View.VISIBLE
            }
            if (catalogBean.position_count > 0) {
                holder.itemView.findViewById<TextView>(ResourceIds.Id.company_position_text).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(ResourceIds.Id.company_position_text).text =
                    "职位 (" + catalogBean.position_count + ")"
            } else {
                holder.itemView.findViewById<TextView>(ResourceIds.Id.company_position_text).visibility =
                    View.GONE
            }

            if (catalogBean.job_talk_company_count > 0) {
                holder.itemView.findViewById<TextView>(ResourceIds.Id.company_preach_text).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(ResourceIds.Id.company_preach_text).text =
                    "宣讲会 (" + catalogBean.job_talk_company_count + ")"
            } else {
                holder.itemView.findViewById<TextView>(ResourceIds.Id.company_preach_text).visibility =
                    View.GONE
            }
        }

        private fun openCompanyInfo(catalogBean: CompanyCatalogBean, view: View) {
            ARouter.getInstance().build("/position/company-info")
                .withInt("company_id",catalogBean.id)
                .navigation()
        }
    }

    //count
    override fun getDataCount(): Int {
        return catalogs.size
    }


}
