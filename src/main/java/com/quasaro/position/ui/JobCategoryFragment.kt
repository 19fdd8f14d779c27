/*
 * Shows job categories as a linked two-pane list, with group names on the left and a grid of
 * entries under section headers on the right. initView wraps the recycler in a LoadSir load
 * service and sets its split and left-pane background. It then observes the view model's
 * categories and categoryError LiveData before asking it to load. When data arrives, each category
 * is flattened into a header followed by one item per child, and the list is passed to the
 * LinkageRecyclerView along with PrimaryAdapter and SecondaryAdapter. Tapping an entry sends its
 * text to the host activity's startSearch, and the load service's retry callback reloads the
 * categories.
 */
package com.quasaro.position.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.quasaro.position.bean.JobCategoryGroupedItem
import com.quasaro.position.viewmodel.JobCategoryViewModel
import com.ellavik.jwcommon.base.CustomerFragment
import com.kunminx.linkage.LinkageRecyclerView
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder
import com.kunminx.linkage.bean.BaseGroupedItem
import unnamed.AppResources
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig as LinkagePrimaryAdapter
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig as LinkageSecondaryAdapter
import com.kingja.loadsir.core.LoadSir
import unnamed.LoginRoute
import unnamed.LogUtils
import unnamed.ResourceIds

class JobCategoryFragment : CustomerFragment() {

    private val viewModel by viewModels<JobCategoryViewModel>()

    override fun initView(savedInstanceState: Bundle?) {


        // LoadSir covers this recycler with state pages, and its retry listener routes to
        // onRetryClicked so the user can request the categories again from an error page.
        val loadService = LoadSir.getDefault().register(requireView().findViewById<LinkageRecyclerView>(
            ResourceIds.Id.linkage_recyclerview)
        ) { view ->
            onRetryClicked(view)
        }

        requireView().findViewById<LinkageRecyclerView>(ResourceIds.Id.linkage_recyclerview)
            .setPercent(0.285F)

        requireView().findViewById<LinkageRecyclerView>(ResourceIds.Id.linkage_recyclerview)
            .setRvPrimaryBackground(Color.parseColor("#f7f9fc"))

        // This observer is bound to the fragment's lifecycle and runs on every emission, including
        // the one that follows a retry; each run builds a new list and passes it to init.
        viewModel.categories.observe(this) {
            loadService.showSuccess()

            // Worked example: categories A (children x, y) and B (child z) flatten to [header A,
            // x, y, header B, z]. A category with no children still adds its header.
            val items: MutableList<JobCategoryGroupedItem> = ArrayList()
            it.forEach {
                items.add(JobCategoryGroupedItem(true, it.name)); // append group header
                for (children in it.children) {
                    // Each entry stores its own title together with its parent category's name.
                    val itemInfo = JobCategoryGroupedItem.ItemInfo(
                        children.name,
                        it.name
                    ) // append group item
                    items.add(JobCategoryGroupedItem(itemInfo));
                }
            }

            val linkageRecyclerView = requireView().findViewById<LinkageRecyclerView>(ResourceIds.Id.linkage_recyclerview)

            linkageRecyclerView.init(items, PrimaryAdapter(), SecondaryAdapter())
            // Grid mode lays out the secondary entries with the layout from getGridLayoutId.
            linkageRecyclerView.setGridMode(true)

        }

        // On failure the error is logged and the LoginRoute callback page is shown over the
        // recycler, where retry can reload.
        viewModel.categoryError.observe(this) {
            LogUtils.d(it);
            loadService.showCallback(LoginRoute::class.java)

        }

        // This is called after both observers are registered, and its outcome arrives through
        // categories or categoryError.
        viewModel.loadCategories();

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Passing a null parent means the root's layout params are not resolved against container.
        return inflater.inflate(ResourceIds.Layout2.job_category_fragment, null);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * This is a nested rather than inner class, so it cannot reach the fragment. mContext is
     * filled in by attachContext and must be set before bindTitle runs, because lateinit throws if
     * it is read too early.
     */
    class PrimaryAdapter : LinkagePrimaryAdapter {

        lateinit var mContext: Context

        override fun bindPrimaryItem(
            holder: LinkagePrimaryViewHolder?,
            primaryItem: View?,
            title: String?
        ) {
            super.bindPrimaryItem(holder, primaryItem, title)
        }

        override fun bindTitle(
            holder: LinkagePrimaryViewHolder,
            isActive: Boolean,
            title: String
        ) {
            // The active title gets the main blue colour, takes focus and shows the line view. An
            // inactive title gets the article-title colour, cannot take focus, and has the line
            // set to GONE so it takes up no space.
            val lineView: View = holder.itemView.findViewById(ResourceIds.Id.line)
            val tv: TextView = holder.mGroupTitle as TextView
            tv.text = title

            tv.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (isActive) AppResources.ColorRes.base_main_blue_text_color else AppResources.ColorRes.base_article_title_text_color
                )
            )


            //只有激活的菜单才可以获取焦点
            tv.isFocusable = isActive
            tv.isFocusableInTouchMode = isActive

            if (isActive) {
                lineView.setVisibility(View.VISIBLE)
            } else {
                lineView.setVisibility(View.GONE)
            }


        }

        override fun attachContext(p0: Context) {
            this.mContext = p0;
        }

        override fun getGroupContainerId(): Int {
            return ResourceIds.Id.layout_group
        }

        override fun getLayoutId(): Int {
            return ResourceIds.Layout2.job_category_adapter_primary
        }

        override fun getTitleViewId(): Int {
            return ResourceIds.Id.tv_group
        }
    }

    /**
     * This is an inner class so that onItemClicked can reach the fragment's activity.
     */
    inner class SecondaryAdapter : LinkageSecondaryAdapter<JobCategoryGroupedItem.ItemInfo> {

        lateinit var mContext: Context

        override fun bindHeader(
            holder: LinkageSecondaryHeaderViewHolder,
            item: BaseGroupedItem<JobCategoryGroupedItem.ItemInfo>
        ) {

            val tv = holder.getView(ResourceIds.Id.secondary_header) as TextView

            tv.text = item.header

        }

        override fun bindItem(
            holder: LinkageSecondaryViewHolder,
            item: BaseGroupedItem<JobCategoryGroupedItem.ItemInfo>
        ) {

            val textView = holder.getView(ResourceIds.Id.content) as TextView
            textView.text = item.info.title
            // The listener captures textView, so a click passes along the title that is currently
            // displayed.
            textView.setOnClickListener { view -> onItemClicked(textView, view) }
        }

        override fun bindFooter(
            holder: LinkageSecondaryFooterViewHolder?,
            item: BaseGroupedItem<JobCategoryGroupedItem.ItemInfo>?
        ) {
            super.bindFooter(holder, item)
        }

        override fun attachContext(p0: Context) {
            this.mContext = p0;
        }

        override fun getHeaderViewId(): Int {
            return ResourceIds.Id.secondary_header
        }

        override fun getItemLayoutId(): Int {
            return ResourceIds.Layout2.job_category_adapter_secondary_grid
        }

        override fun getHeaderLayoutId(): Int {
            return ResourceIds.Layout2.job_category_adapter_header
        }

        override fun getSpanSize(): Int {
            return super.getSpanSize()
        }

        override fun getGridLayoutId(): Int {
            return ResourceIds.Layout2.job_category_adapter_secondary_grid
        }

        override fun getFooterLayoutId(): Int {
            return ResourceIds.Layout2.job_category_foot_layout
        }

        /**
         * The host must be a SearchJobHistoryActivity, because otherwise the cast throws
         * ClassCastException.
         */
        private fun onItemClicked(textView: TextView, view: View) {
            (activity as SearchJobHistoryActivity).startSearch(textView.text.toString())
        }


    }

    /**
     * This asks the view model to load again, and the result reaches the observers that initView
     * registered.
     */
    private fun onRetryClicked(view: View) {

        viewModel.loadCategories()
    }

}
