/*
 * Lists a company's products or patents in a header/footer-capable recycler adapter, with one row
 * for each CompanyProductBean. setData replaces the private products list and redraws every row.
 * appendProducts adds a page at the end and notifies only the inserted range, which starts at the
 * old size. The inner Holder reads products by position, loads the icon through ImageLoader and
 * sets the name and brief text, while getDataCount gives the row count.
 */
package com.quasaro.position.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gcssloop.widget.RCImageView
import com.quasaro.position.bean.CompanyProductBean
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter

import unnamed.ImageOptions
import unnamed.ResourceIds

/**
 *  企业专利/产品列表适配器
 */
class CompanyPatentAdapter : RecvHeaderFooterAdapter() {

    private val products = mutableListOf<CompanyProductBean>()

    fun setData(list: List<CompanyProductBean>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    fun appendProducts(list: List<CompanyProductBean>){
        products.addAll(list)
        // Example: 12 products plus a page of 6 gives a size of 18, so the insert notice starts at
        // index 12 and covers 6 items.
        notifyItemRangeInserted(products.size - list.size, list.size)
    }

    //创建item
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        return Holder(
            view = LayoutInflater.from(parent.context)
                .inflate(ResourceIds.Layout2.company_patent_item, parent, false),
            viewType = viewType
        )
    }

    //数据绑定
    inner class Holder(view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun onBindViewHolder(holder: RecvHolder, i: Int) {
            val companyProductBean = products[i]

            ImageLoader.load(companyProductBean.icon)
                .options(ImageOptions.iconOptions())
                .into(holder.itemView.findViewById<RCImageView>(ResourceIds.Id.patent_icon))

            holder.itemView.findViewById<TextView>(ResourceIds.Id.patent_name).text = companyProductBean.name
            holder.itemView.findViewById<TextView>(ResourceIds.Id.patent_info).text = companyProductBean.brief
       }

    }

    //count
    override fun getDataCount(): Int {
        return products.size
    }


}
