/*
 * Shows a pull-to-refresh, pageable list of live rooms, either as a two-column grid with a header
 * view or, when source is "2", as a single-column list. initChild builds the list and then
 * observes the view model's LiveData streams. Refresh results replace the adapter data and
 * load-more results are appended, while the next-page, result, error and empty streams drive the
 * list's paging and completion state and dismiss dataCache. Loads come from the list's paging
 * callback, from refresh, and from EventBus events for reload, search and user-state change. All
 * of them pass searchText, the keyword the search event last stored.
 */
package com.quasaro.activity.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasaro.activity.ui.adapter.LiveRoomAdapter
import com.quasaro.activity.ui.viewmodel.LiveRoomViewModel
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import kotlinx.android.synthetic.main.live_room_fragment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CommonR
import unnamed.DensityUtil
import unnamed.LiveRoomRefreshEvent
import unnamed.LogUtils
import unnamed.OnLoadMoreListener
import unnamed.R
import unnamed.SearchActivityEvent

/**
 * searchText is passed to every loadLiveRoomList call. Any source other than "2" gives the grid
 * layout.
 */
class LiveRoomFragment(var searchText: String = "", var source: String = "") : BaseActivityFragment(2), OnLoadMoreListener {
    private val viewModel: LiveRoomViewModel by viewModels()
    lateinit var mAdapter: LiveRoomAdapter
    lateinit var mGridSpacingItemDecoration: GridSpacingItemDecoration

    /**
     * The list's page value is sent as page+1, matching refresh and search, which reset the index
     * to 0 and request page 1.
     */
    override fun onLoadMore(page: Int, pageSize: Int) {
        viewModel.loadLiveRoomList(page+1, searchText)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.live_room_fragment, null)
    }

    override fun initChild(bundle: Bundle?) {
        live_room_list.setHeader(PtrAnimListHeader(getAttachedContext()))
        live_room_list.setOnPullRefreshListener(this)
        live_room_list.setPtrEnabled(true)
        // source "2" shows a single-column list without header
        if (source != "2") {
            // The !! throws if the fragment has no context, so this needs an attached fragment.
            mAdapter = context?.let { LiveRoomAdapter(it, 1) }!!
            // Two spans per row, so ordinary items take one column and the two full-width view
            // types take both.
            val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            mGridSpacingItemDecoration = GridSpacingItemDecoration(
                2,
                DensityUtil.dp2px(15f),
                1,
                true
            )
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // these two view types span both columns
                    return if (mAdapter.getItemViewType(position) == 579999998 || mAdapter.getItemViewType(position) == 579999999) {
                        2
                    } else 1
                }
            }
            val rvParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // The negative 15dp margin pulls the grid up by the same 15dp used as item spacing in
            // the decoration.
            rvParams.topMargin = DensityUtil.dp2px(-15f)
            live_room_list.refreshView.layoutParams = rvParams
            live_room_list.refreshView.addItemDecoration(mGridSpacingItemDecoration)
            live_room_list.refreshView.layoutManager = layoutManager
            live_room_list.refreshView.adapter = mAdapter
            live_room_list.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            mAdapter = context?.let { LiveRoomAdapter(it, 2) }!!
            live_room_list.refreshView.layoutManager = LinearLayoutManager(getAttachedContext())
            live_room_list.refreshView.adapter = mAdapter
            live_room_list.setBackgroundColor(Color.parseColor("#F4F7FB"))

            val rvParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
            rvParams.topMargin = DensityUtil.dp2px(0f)
            live_room_list.refreshView.layoutParams = rvParams
        }
        // The header is added only to the grid adapter, after it is attached to the list.
        if (source != "2") {
            mAdapter.addHeaderView(headerView)
        }
        hot_activity_layout.visibility = View.GONE
        live_room_layout.visibility = View.VISIBLE
        // With 12 items, "12" is formatted into refresh_success as the header's completion text,
        // and setData replaces everything shown.
        viewModel.refreshData().observe(this,
            {
                val item = live_room_list.header as PtrAnimListHeader
                item.setCompleteText(
                    String.format(
                        getString(CommonR.string.refresh_success), "" + (it.list.size)
                    )
                )
                mAdapter.setData(it.list)
            })
        viewModel.loadMoreData().observe(this,
            { if (it.list.isNotEmpty()) mAdapter.addData(it.list) })
        viewModel.hasNextData().observe(this,
            { aBoolean -> if (aBoolean) { live_room_list.setHasNext(true) } else live_room_list.setHasNext(false) })
        // True starts the list's refresh animation. False only sets the refresh_error_02 text on
        // the header, without finishing the refresh.
        viewModel.refreshResult().observe(this,
            { aBoolean ->
                if (dataCache.isShowing) {
                    dataCache.dismiss()
                }
                if (aBoolean) {
                    live_room_list.onRefreshBegin()
                } else {
                    val item = live_room_list.header as PtrAnimListHeader
                    item.setCompleteText(
                        context?.getString(CommonR.string.refresh_error_02)
                    )
                }
            })
        // Unlike a false refreshResult, this ends the refresh with onRefreshFinished(true).
        viewModel.refreshError().observe(this,
            {
                if (dataCache.isShowing) {
                    dataCache.dismiss()
                }
                val item = live_room_list.header as PtrAnimListHeader
                item.setCompleteText(
                    String.format(
                        getString(CommonR.string.refresh_error)
                    )
                )
                live_room_list.onRefreshFinished(true)
            })
        viewModel.messageData().observe(this, { LogUtils.d(it) })
        // onRefreshComplete(true) is passed only when the view model reports empty and the adapter
        // holds no items. An empty result while 5 items are still shown passes false.
        viewModel.emptyState().observe(this, { aBoolean ->
            if (aBoolean) {
                if (mAdapter.getDataCount() > 0) {
                    live_room_list.onRefreshComplete(false)
                } else {
                    live_room_list.onRefreshComplete(true)
                }
            } else {
                live_room_list.onRefreshComplete(false)
            }
        })
        // The first load starts only after all observers are registered.
        live_room_list.reload()
    }

    override fun refresh(){
        // Page 1 restarts the paging also when no pull-to-refresh runs (a login or logout).
        live_room_list.refreshView.setPageIndex(0)
        viewModel.loadLiveRoomList(1, searchText)
        // Grid mode also reloads banners with "2". List mode shows dataCache, which the
        // refreshResult and refreshError observers dismiss.
        if (source != "2") {
            parentViewModel.loadBanners("2")
        } else {
            dataCache.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLiveRoom(liveRoomRefreshEvent: LiveRoomRefreshEvent){
        // Events can arrive while no view exists, so the list is checked before reloading.
        if (live_room_list != null){
            live_room_list.reload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchActivity(searchActivityEvent: SearchActivityEvent){
        // The keyword, empty or not, is kept in searchText, so later refreshes and load-more calls
        // reuse it. The paging starts again at page 1.
        live_room_list.refreshView.setPageIndex(0)
        if (!TextUtils.isEmpty(searchActivityEvent.keyword)) {
            searchText = searchActivityEvent.keyword;
            viewModel.loadLiveRoomList(1, searchActivityEvent.keyword)
        } else {
            searchText = ""
            viewModel.loadLiveRoomList(1, "")
        }

        dataCache.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(userStateChangeEvent: UserStateChangeEvent){
        // A login or logout reloads the list the same way as refresh, keeping the current
        // searchText.
        refresh()
    }
}
