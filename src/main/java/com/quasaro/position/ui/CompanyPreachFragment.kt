/*
 * Shows one company's preach list in a two-column pull-to-refresh grid, with data coming from
 * PreachListViewModel through LiveData. initView has to run first. It reads the company id, sets
 * up the list view, attaches every observer, and then calls reload. The extra stream replaces the
 * adapter contents with a first page, while data appends later pages. refresh and onLoadMore both
 * call loadPreachList with the stored companyId. The fragment joins the default EventBus in
 * initView and leaves it in onDestroy, and a LiveRoomRefreshEvent reloads the list on the main
 * thread.
 */
package com.quasaro.position.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quasaro.position.R
import com.quasaro.position.adapter.CompanyPreachAdapter
import com.quasaro.position.viewmodel.PreachListViewModel
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import kotlinx.android.synthetic.main.company_preach_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import unnamed.LiveRoomRefreshEvent
import unnamed.LogUtils
import unnamed.OnLoadMoreListener

class CompanyPreachFragment: CustomerFragment(), OnLoadMoreListener {

    /**
     * Stays 0 until initView reads the arguments, so refresh or onLoadMore called before that
     * would ask for company 0.
     */
    private var companyId: Int = 0
    private val viewModel by viewModels<PreachListViewModel>()
    private val adapter = CompanyPreachAdapter()

    override fun onLoadMore(page: Int, size: Int) {
        // Asks for the page after the reported one, so page 1 loads page 2; size is not passed on.
        viewModel.loadPreachList(page + 1, companyId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // requireArguments throws when the fragment has no arguments; a missing key yields 0.
        companyId = requireArguments().getInt("company_id")

        ptr_load_more_recyclerview.header  = PtrAnimListHeader(getAttachedContext())
        ptr_load_more_recyclerview.setOnPullRefreshListener(this)
        ptr_load_more_recyclerview.setPtrEnabled(true)
        ptr_load_more_recyclerview.setEmptyView(R.layout.top_enpty_talk_layout)
        val gridLayoutManager = GridLayoutManager(context, 2)
        val spanCount = 2
        val spacing = DensityUtil.dp2px(10f)
        val includeEdge = true
        val itemDecoration = GridSpacingItemDecoration(spanCount, spacing, includeEdge)
        // Two view types fill both columns; every other item takes one of the two spans.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Special view types take the whole row
                val spanCount = if (adapter.getItemViewType(position) == 579999998 || adapter.getItemViewType(
                        position
                    ) == 579999999
                ) 2 else 1
                return spanCount
            }
        }
        ptr_load_more_recyclerview.refreshView.addItemDecoration(itemDecoration)
        ptr_load_more_recyclerview.refreshView.layoutManager = gridLayoutManager
        ptr_load_more_recyclerview.refreshView.adapter = adapter

        // A fresh first page: for example, 10 items put "10" into the refresh_success text and
        // then replace the adapter data.
        viewModel.extra.observe(this) { liveRoomBean ->
            ptr_load_more_recyclerview.setBackgroundColor(Color.parseColor("#F4F7FB"))
            (ptr_load_more_recyclerview.header as PtrAnimListHeader).completeText =
                String.format(
                    getString(R.string.refresh_success),
                    liveRoomBean.list.size.toString()
                )
            adapter.setData(liveRoomBean.list)
        }

        // Empty pages are ignored, so the adapter only ever grows from this stream.
        viewModel.data.observe(this) { liveRoomBean ->
            if (liveRoomBean.list.isNotEmpty()) {
                adapter.addTalks(liveRoomBean.list)
            }
        }

        // hasNext simply mirrors the refreshing flag.
        viewModel.refreshing.observe(this) {
            if (it) {
                ptr_load_more_recyclerview.hasNext = true
            } else {
                ptr_load_more_recyclerview.hasNext = false
            }
        }

        // True starts the refresh animation; false only swaps the header text to the
        // refresh_error_02 message.
        viewModel.loadingMore.observe(this) {
            if (it) {
                ptr_load_more_recyclerview.onRefreshBegin()
            } else {
                (ptr_load_more_recyclerview.header as PtrAnimListHeader).completeText =
                    context?.getString(R.string.refresh_error_02)
            }
        }

        // An empty result ends the refresh with true and turns the background white, undoing the
        // grey set by extra.
        viewModel.empty.observe(this) {
            (ptr_load_more_recyclerview.header as PtrAnimListHeader).completeText =
                String.format(
                    getString(R.string.refresh_error),
                )
            ptr_load_more_recyclerview.onRefreshFinished(true)
            ptr_load_more_recyclerview.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        viewModel.message.observe(this) {
            LogUtils.d(it)
        }

        // onRefreshComplete gets true only when an error arrives while the adapter is empty; every
        // other case passes false.
        viewModel.error.observe(this) {
            if (it) {
                if (adapter.getDataCount() > 0) {
                    ptr_load_more_recyclerview.onRefreshComplete(false)
                } else {
                    ptr_load_more_recyclerview.onRefreshComplete(true)
                }
            } else {
                ptr_load_more_recyclerview.onRefreshComplete(false)
            }
        }
        // Runs after all observers are attached.
        ptr_load_more_recyclerview.reload()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the layout root's own layout parameters are not applied from a
        // container.
        return inflater.inflate(R.layout.company_preach_fragment, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * A null checker leaves pulling to the view's default; a checker that always returns false
     * blocks pull-to-refresh.
     */
    fun setPtrEnabled(enable: Boolean) {
        if (enable) {
            ptr_load_more_recyclerview.setPtrChecker(null)
        } else {
            ptr_load_more_recyclerview.setPtrChecker { false }
        }
    }

    override fun refresh() {
        // Leaves the page at loadPreachList's default.
        viewModel.loadPreachList(companyId = companyId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshLiveRoom(liveRoomRefreshEvent: LiveRoomRefreshEvent) {
        // The safe call skips the reload when the synthetic view lookup returns null, such as when
        // no view exists.
        ptr_load_more_recyclerview?.reload()
    }
}
