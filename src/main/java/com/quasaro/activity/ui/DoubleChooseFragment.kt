/*
 * Shows a paged, pull-to-refresh list of meetings from DChooseMeetingViewModel, with a header
 * holding a hot-activities list unless source is "2". initChild builds the list, registers
 * LiveData observers that feed both adapters and drive the refresh widget, then calls reload.
 * refresh, the search handler and the user-state handler each reset paging and load page 1 with
 * searchText, while onLoadMore asks for later pages. A keyword set by a search is kept in
 * searchText, so later refreshes and page loads stay filtered by it.
 */
package com.quasaro.activity.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasaro.activity.ui.adapter.DChooseMeetingAdapter
import com.quasaro.activity.ui.adapter.HotActivityAdapter
import com.quasaro.activity.ui.viewmodel.DChooseMeetingViewModel
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppResources
import unnamed.DensityUtil
import unnamed.OnLoadMoreListener
import unnamed.R
import unnamed.SearchActivityEvent
import unnamed.ToastHelper

/**
 * searchText is the keyword that every load passes on, and source "2" selects the variant without
 * a header or parent type load. A page the system recreates starts with both empty.
 */
class DoubleChooseFragment(var searchText:String = "", var source:String = "") : BaseActivityFragment(1), OnLoadMoreListener{
    /**
     * Set in initChild. The extra observer replaces its rows and the data observer appends to
     * them, and its row count decides how the error observer finishes the refresh.
     */
    lateinit var mAdapter: DChooseMeetingAdapter
    lateinit var mHotAdapter:HotActivityAdapter


    val viewModel by viewModels<DChooseMeetingViewModel>()
    /**
     * Asks for the page after the one the widget reports, so page 1 becomes a load of page 2
     * filtered by the current searchText.
     */
    override fun onLoadMore(page: Int, pageSize: Int) {
        viewModel.loadMeetings(page+1,searchText)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun refresh() {
        // Page 1 restarts the paging also when no pull-to-refresh runs (a login or logout).
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).getRefreshView().setPageIndex(0)
        viewModel.loadMeetings(1,searchText)
        if(source !="2") {
            // Only the header variant reloads the parent's banners. Variant "2" shows dataCache
            // instead, which the loadingMore or empty observer dismisses.
            parentViewModel.loadBanners("3")
        }else{
            dataCache.show()
        }

    }

    /**
     * Assigned only when more than one hot item is shown. The field keeps it so the next extra
     * emission can remove it before adding a new one, and spacing does not stack on the hot list.
     */
    lateinit var mGridSpacingItemDecoration : GridSpacingItemDecoration
    //根据活动名称 搜索时 强制刷新获取到数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchActivity(searchActivityEvent: SearchActivityEvent){
        // Restarts paging at page 1, the same as refresh.
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).getRefreshView().setPageIndex(0)

        if(!TextUtils.isEmpty(searchActivityEvent.keyword)) {
            searchText = searchActivityEvent.keyword //点击搜索时 更新搜索名称
            viewModel.loadMeetings(1, searchActivityEvent.keyword)
        }
        else{
            // An empty keyword clears searchText too, so later refresh and load-more stay
            // unfiltered.
            searchText = ""
            viewModel.loadMeetings(1, "")
        }
        // Shown for every source, and hidden again by the first loadingMore or empty emission.
        dataCache.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(userStateChangeEvent: UserStateChangeEvent){
        // A login or logout reloads the whole page through refresh.
        refresh() //拉去页面数据
    }

    override fun initChild(savedInstanceState: Bundle?) {
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).setHeader(PtrAnimListHeader(context))
        // This fragment is registered as the pull listener.
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).setOnPullRefreshListener(this)
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).setPtrEnabled(true)
        mAdapter = DChooseMeetingAdapter()
        mHotAdapter = HotActivityAdapter()
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).getRefreshView().adapter = mAdapter
        if(source =="2") {
            requireView().findViewById<View>(R.id.top_line).visibility = View.VISIBLE
        }else{
            // The header (which holds the hot list) is added only when source is not "2". The top
            // line shows only in the "2" variant.
            mAdapter.addHeaderView(headerView)

            requireView().findViewById<View>(R.id.top_line).visibility = View.GONE
        }
        // The hot layout starts hidden, whatever the source.
        hotActivityLayout.visibility = View.GONE
        //观察数据
        viewModel.extra.observe(this){
            (requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).getHeader() as PtrAnimListHeader).setCompleteText(String.format(getString(AppResources.StringRes.refresh_success), it.all.list.size.toString()))
            // Both the grid and the single-item branch reuse these full-size params and set only
            // the margins.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mAdapter.setData(it.all.list)
            if(it.hot.isEmpty()) {
               hotActivityRv.visibility = View.GONE
               hotActivityText.visibility = View.GONE

            }else{
               // Two or more hot items give a two-column grid with 15 dp spacing and a 9 dp top
               // margin. Exactly one item gives a horizontal list with a 0 dp top margin. Both use
               // a -15 dp bottom margin.
               if(it.hot.size>1) {
                   val manager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                   // The count is above zero only if an earlier grid pass added the decoration.
                   // This also keeps the lateinit field from being read before it is assigned.
                   if (hotActivityRv.itemDecorationCount > 0) {
                       hotActivityRv.removeItemDecoration(mGridSpacingItemDecoration)
                   }
                   mGridSpacingItemDecoration = GridSpacingItemDecoration(2, DensityUtil.dp2px(
                       15f
                   ), 0, true)

                   hotActivityRv.addItemDecoration(mGridSpacingItemDecoration)
                   hotActivityRv.layoutManager = manager

                   hotActivityRv.adapter = mHotAdapter
                   params.topMargin = DensityUtil.dp2px(9f)
                   params.bottomMargin = DensityUtil.dp2px(-15f)
                   hotActivityRv.layoutParams = params
               hotActivityRv.visibility = View.VISIBLE
               hotActivityText.visibility = View.VISIBLE
               }else{

                   val manager = LinearLayoutManager(context)
                   manager.orientation = LinearLayoutManager.HORIZONTAL
                   // Drops the grid spacing left from an earlier multi-item pass.
                   if (hotActivityRv.itemDecorationCount > 0) {
                       hotActivityRv.removeItemDecoration(mGridSpacingItemDecoration)
                   }
                   params.topMargin = DensityUtil.dp2px(0f)
                   params.bottomMargin = DensityUtil.dp2px(-15f)
                   hotActivityRv.layoutParams = params
                   hotActivityRv.layoutManager = manager
                   hotActivityRv.adapter = mHotAdapter
                   hotActivityRv.visibility = View.VISIBLE
                   hotActivityText.visibility = View.VISIBLE
               }
               mHotAdapter.setData(it.hot)
           }
        }
        // Later pages are appended. An empty page adds nothing, and paging stops through
        // refreshing instead.
        viewModel.data.observe(this) {
            if(!it.all.list.isEmpty())
            mAdapter.addMeetings(it.all.list)
        }
        // Maps straight onto the widget's has-next flag, so false ends load-more.
        viewModel.refreshing.observe(this) {
            if (it) {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).setHasNext(true)
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).setHasNext(false)
            }

        }
        // True starts the widget's refresh animation. False leaves the list as it is and sets the
        // header's error text.
        viewModel.loadingMore.observe(this) {
            if(dataCache.isShowing){
                dataCache.dismiss()
            }
            if (it) {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).onRefreshBegin()
            } else {
                (requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).getHeader() as PtrAnimListHeader).setCompleteText(context?.getString(
                               AppResources.StringRes.refresh_error_02))
            }
        }
        // An empty result dismisses dataCache, sets the header's empty text and finishes the
        // refresh with true.
        viewModel.empty.observe(this) {
            if(dataCache.isShowing){
                dataCache.dismiss()
            }
            (requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).getHeader() as PtrAnimListHeader).setCompleteText(String.format(getString(AppResources.StringRes.refresh_error)))
            requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).onRefreshFinished(true)
        }
        viewModel.message.observe(this) {
            ToastHelper.show(it)
        }

        // On error, the argument passed to onRefreshComplete depends on whether rows are already
        // shown: rows present pass false, an empty list passes true. A false error always passes
        // false.
        viewModel.error.observe(this) {
            if (it) {
                if (mAdapter.getDataCount() > 0) {
                    requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).onRefreshComplete(false)
                } else {
                    requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).onRefreshComplete(true)
                }
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).onRefreshComplete(false)
            }
        }
       // Called last, after every observer is registered, to start the first load.
       requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.plm_recv_content).reload()
    }
}
