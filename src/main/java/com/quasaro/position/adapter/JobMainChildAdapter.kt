/*
 * Shows a fixed set of three category tiles, mapping each position to one image and one tap
 * action. The first tile opens the company catalog route through ARouter. The second and third
 * tiles post MainTabEvent values on the default EventBus, to be handled by whichever subscriber
 * listens for that event.
 */
package com.quasaro.position.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.position.bean.JobMainChildBean
import com.ellavik.jwcommon.bean.event.MainTabEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ResourceIds
import com.alibaba.android.arouter.launcher.ARouter

class JobMainChildAdapter : RecyclerView.Adapter<JobMainChildAdapter.ViewHolder>() {

    var items = ArrayList<JobMainChildBean>()

    fun setData(newItems: List<JobMainChildBean>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceIds.Layout2.job_main_child_item, 


            parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions 0 to 2 match getItemCount. Each branch sets both the image and the click
        // listener, so a recycled view never keeps another tile's action.
        when (position) {
            0 -> {
                holder.itemView.findViewById<ImageView>(ResourceIds.Id.category_image)
                    .setImageResource(ResourceIds.Drawable2.company_catalog_category)
                holder.itemView.setOnClickListener {
                    openCompanyCatalog(it)
                }
            }
            1 -> {
                holder.itemView.findViewById<ImageView>(ResourceIds.Id.category_image)
                    .setImageResource(ResourceIds.Drawable2.remuneration_category)
                holder.itemView.setOnClickListener {
                    openRemunerationTab(it)
                }
            }
            2 -> {
                holder.itemView.findViewById<ImageView>(ResourceIds.Id.category_image)
                    .setImageResource(ResourceIds.Drawable2.double_category)
                holder.itemView.setOnClickListener {
                    openThirdTab(it)
                }
            }
        }
    }

    private fun openCompanyCatalog(it: View) {
        // This route takes no extras, so the catalog opens the same way every time.
        ARouter.getInstance().build("/position/company-catalog").navigation()
    }

    private fun openRemunerationTab(it: View) {
        // The two posting methods differ only in the number wrapped in MainTabEvent; what that
        // number selects is up to the subscriber.
        EventBus.getDefault().post(MainTabEvent(2))
    }

    private fun openThirdTab(it: View) {
        EventBus.getDefault().post(MainTabEvent(3))
    }

    override fun getItemCount(): Int {
        // The count is fixed at three and does not depend on items, so all three tiles appear even
        // if setData is never called.
        return 3
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
