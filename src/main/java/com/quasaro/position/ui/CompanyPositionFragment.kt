/*
 * Shows one company's job positions in a list with pull-to-refresh and load-more. initView reads
 * the company, share-site and career-talk ids from the arguments and connects the list view to the
 * adapter, using this fragment as the list's refresh and load-more listener. refresh and
 * onLoadMore ask the view model for a page of positions. The view model's LiveData streams come
 * back to observers registered in initView, which update the adapter and the list's header text
 * and loading state. initView depends on requireView, so it must run only after the layout has
 * been inflated.
 */
package com.quasaro.position.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quasaro.position.adapter.CompanyPositionAdapter
import com.quasaro.position.viewmodel.PositionListViewModel
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import unnamed.AppResources
import unnamed.LogUtils
import unnamed.OnLoadMoreListener
import unnamed.ResourceIds

/**
 * As OnLoadMoreListener, it turns list scroll and pull events into view-model requests.
 */
class CompanyPositionFragment : CustomerFragment(), OnLoadMoreListener {

    private val viewModel by viewModels<PositionListViewModel>()


    private val adapter = CompanyPositionAdapter()

    var companyId: Int = 0
    var shareSiteId: Int = 0
    var careerTalkId: Int = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(ResourceIds.Layout2.company_position_fragment, null)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Calls requireView, which throws if the fragment has no view yet or has lost it.
     */
    fun setPullRefreshEnabled(enable: Boolean) {
        val loadMoreRecyclerView = requireView().findViewById<PtrLoadMoreRecyclerView>(ResourceIds.Id.ptr_load_more_recyclerview)
        if (enable) {
            loadMoreRecyclerView?.setPtrChecker(null)
        } else {
            // The checker returns the result of canNotPullDown, which is currently always false.
            loadMoreRecyclerView?.setPtrChecker {
                return@setPtrChecker canNotPullDown()
            }
        }
    }


    private fun canNotPullDown(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key.
        companyId = requireArguments().getInt("company_id")
        shareSiteId = requireArguments().getInt("share_site_id")
        careerTalkId = requireArguments().getInt("career_talk_id")

        // A value of 0 means the argument was absent, so the adapter keeps its own value.
        if (shareSiteId != 0) {
            adapter.shareSiteId = shareSiteId
        }

        if (careerTalkId != 0) {
            adapter.careerTalkId = careerTalkId
        }

        val loadMoreRecyclerView = requireView().findViewById<PtrLoadMoreRecyclerView>(ResourceIds.Id.ptr_load_more_recyclerview)
        loadMoreRecyclerView?.header = PtrAnimListHeader(getAttachedContext())
        loadMoreRecyclerView?.setOnPullRefreshListener(this)
        loadMoreRecyclerView?.setPtrEnabled(true)
        loadMoreRecyclerView?.refreshView?.adapter = adapter
        loadMoreRecyclerView?.setEmptyView(AppResources.LayoutRes.top_empty_page_layout)

        // Replaces the adapter's data and fills in the header text with the row count; for 12
        // rows, "12" is formatted into refresh_success.
        viewModel.extra.observe(this) {
            (loadMoreRecyclerView?.header as PtrAnimListHeader).setCompleteText(getString(AppResources.StringRes.refresh_success).format(it.list.size.toString()))
            adapter.setData(it.list)
        }


        // Adds a page to the end of the existing rows, and skips empty pages so nothing changes.
        viewModel.data.observe(this) {
            if (it.list.isNotEmpty())
                adapter.appendJobs(it.list)
        }

        viewModel.refreshing.observe(this) {
            if (it) {
                loadMoreRecyclerView?.setHasNext(true)
            } else {
                loadMoreRecyclerView?.setHasNext(false)
            }
        }
        viewModel.loadingMore.observe(this) {
            if (it) {
                loadMoreRecyclerView?.onRefreshBegin()
            } else {
                (loadMoreRecyclerView?.header as PtrAnimListHeader).setCompleteText(context?.getString(AppResources.StringRes.refresh_error_02))
            }
        }

        viewModel.empty.observe(this) {
            (loadMoreRecyclerView.header as PtrAnimListHeader).setCompleteText(getString(AppResources.StringRes.refresh_error).format())
            loadMoreRecyclerView.onRefreshFinished(true)

        }

        viewModel.message.observe(this) {
            LogUtils.d(it)
        }

        // An error with no rows loaded calls onRefreshComplete(true); in every other case it calls
        // onRefreshComplete(false).
        viewModel.error.observe(this) {
            if (it) {
                if (adapter.getDataCount() > 0) {
                    loadMoreRecyclerView?.onRefreshComplete(false)
                } else {
                    loadMoreRecyclerView?.onRefreshComplete(true)
                }
            } else {
                loadMoreRecyclerView?.onRefreshComplete(false)
            }
        }
        // This call is made only after all observers are registered.
        loadMoreRecyclerView?.reload()

    }

    override fun onLoadMore(nextPage: Int, pageSize: Int) {
        // The page number is shifted by one, so nextPage 1 requests page 2.
        viewModel.loadPositionList(nextPage + 1, companyId, shareSiteId, careerTalkId)
    }

    override fun refresh() {
        // the page number is left to the view model's default
        viewModel.loadPositionList(companyId = companyId, shareSiteId = shareSiteId, careerTalkId = careerTalkId)
    }


}
