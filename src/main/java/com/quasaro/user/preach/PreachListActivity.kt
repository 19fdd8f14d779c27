/*
 * Shows a company's list of items in a two-column grid with pull-to-refresh and load-more, feeding
 * the grid from PreachListViewModel. initData reads the company id, sets up the list widget,
 * subscribes to the view model's LiveData streams and then calls reload to start the first load.
 * Both refresh and onLoadMore ask the view model for data. The observers then update the adapter,
 * the header's completion text and the widget's refresh and has-next state.
 */
package com.quasaro.user.preach

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.preach.adapter.PreachAdapter
import com.quasaro.user.resume.viewmodel.PreachListViewModel
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.ellavik.jwcommon.view.ptr.loadmore.LoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import kotlinx.android.synthetic.main.activity_preach_list.*
import unnamed.AppResources
import unnamed.CommonResources
import unnamed.DensityUtil
import unnamed.LogUtils
import unnamed.OnLoadMoreListener

@Route(path = "/user/preach/list")
class PreachListActivity : BaseTitleActivity(), OnLoadMoreListener {

    private val adapter = PreachAdapter()

    /**
     * Scopes the view model to this activity's ViewModelStore and default factory; it is only
     * created when viewModel is first read, which here happens inside initData.
     */
    private val viewModelLazy = ViewModelLazy(PreachListViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    private val viewModel: PreachListViewModel get() = viewModelLazy.value

    /**
     * Stays 0 when the intent carries no "jobs_company_id" extra, and that value is passed
     * unchanged to every load.
     */
    private var companyId = 0
    override fun initData(bundle: Bundle?) {
        companyId = intent.getIntExtra("jobs_company_id", 0)
        titleView.setTitle("所有空宣")
        loadService.showSuccess()

        ptr_load_more_recyclerview.setHeader(PtrAnimListHeader(this@PreachListActivity))
        ptr_load_more_recyclerview.setOnPullRefreshListener(this@PreachListActivity)
        ptr_load_more_recyclerview.setPtrEnabled(true)
        (ptr_load_more_recyclerview.refreshView as LoadMoreRecyclerView).layoutManager = GridLayoutManager(this@PreachListActivity, 2)
        (ptr_load_more_recyclerview.refreshView as LoadMoreRecyclerView).addDecoration(GridSpacingItemDecoration(2, DensityUtil.dp2px(10f), true))
        ptr_load_more_recyclerview.refreshView.adapter = adapter

        // extra replaces the adapter's whole data set, while data below appends to it; the header
        // text reports the size of the delivered list.
        viewModel.extra.observe(this) {
            (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(getString(CommonResources.string.refresh_success), it.size.toString()))

            adapter.setData(it)
        }
        viewModel.data.observe(this) {
            adapter.addItems(it)
            // A page of 5 items shows the success text with "5"; an empty page still appends
            // nothing and shows the error text instead.
            if (it.isNotEmpty()) {
                (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(getString(CommonResources.string.refresh_success), it.size.toString()))
            } else {
                (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(getString(CommonResources.string.refresh_error)))
            }

        }
        viewModel.refreshing.observe(this) {

            // The has-next flag simply mirrors the refreshing value.
            if (it) {
                ptr_load_more_recyclerview.setHasNext(true)
            } else {
                ptr_load_more_recyclerview.setHasNext(false)
            }
        }
        viewModel.error.observe(this) {
            (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(getString(CommonResources.string.refresh_error)))

            // A true error value puts the widget back into its refreshing state, and a false one
            // ends the refresh.
            if (it) {
                ptr_load_more_recyclerview.onRefreshBegin()
            } else {
                ptr_load_more_recyclerview.onRefreshComplete(true)
            }
        }
        viewModel.loadingMore.observe(this) { if (it) ptr_load_more_recyclerview.onRefreshBegin() }
        viewModel.empty.observe(this) {
            (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(getString(CommonResources.string.refresh_error)))
            // The empty value is passed straight through to onRefreshComplete.
            ptr_load_more_recyclerview.onRefreshComplete(it)
        }
        viewModel.message.observe(this) {
            LogUtils.d(it)
        }
        // Starts the first load once all observers are attached, so no emitted value is missed.
        ptr_load_more_recyclerview.reload()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun initView(bundle: Bundle?) {
        setContentView(AppResources.layout.activity_preach_list)
    }

    override fun refresh() {
        // No page is passed, so the view model's default page is requested.
        viewModel.loadPreachList(companyId)
    }

    fun onRefreshStart() {

    }

    override fun onLoadMore(page: Int, lastItemPosition: Int) {
        // The widget's page is offset by one, so page 1 requests page 2.
        viewModel.loadPreachList(companyId, page + 1)
    }

}
