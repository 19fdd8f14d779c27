/*
 * Shows a company's profile in one scrolling list. A header view holds the overview text, a
 * horizontal executives row and an empty-products note, and it sits above the product items in the
 * patent adapter. The activity-scoped view model drives everything through LiveData observers. The
 * company-info observer stores the middle company id and starts the first product load. Refresh
 * and load-more reuse that id, so they depend on company info having arrived first.
 */
package com.quasaro.position.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.position.adapter.CompanyExecutivesAdapter
import com.quasaro.position.adapter.CompanyPatentAdapter
import com.quasaro.position.viewmodel.CompanyInfoViewModel
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.view.HorizontalItemDecoration
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import unnamed.DensityUtil
import unnamed.LogUtils
import unnamed.OnLoadMoreListener
import unnamed.R

class CompanyInfoFragment: CustomerFragment(), OnLoadMoreListener {

    /**
     * Scoped to the host activity, so sibling fragments in that activity share this instance and
     * its LiveData values.
     */
    private val viewModel by activityViewModels<CompanyInfoViewModel>()

    private lateinit var headerView: View
    /**
     * Assigned only when company info arrives. Reading it earlier, from refresh or onLoadMore,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var middleCompanyId: String

    private val executivesAdapter = CompanyExecutivesAdapter()
    private val patentAdapter = CompanyPatentAdapter()


    /**
     * pageSize is ignored. The next page is page + 1, so a callback with page 1 requests page 2.
     */
    override fun onLoadMore(page: Int, pageSize: Int) {
        viewModel.loadCompanyProducts(page + 1, middleCompanyId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The checker always answers false, even though pull-to-refresh is enabled below.
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).setPtrChecker {
            canPullToRefresh()
        }
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).setHeader(PtrAnimListHeader(getAttachedContext()))
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).setOnPullRefreshListener(this)
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).setPtrEnabled(true)
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).refreshView.adapter = patentAdapter

        // This must run before the observers below, because the loadingMore, empty and companyInfo
        // handlers read the lateinit headerView.
        initHeaderView()
        // extra replaces the product list.
        viewModel.extra.observe(this) {
            patentAdapter.setData(it.list)
        }

        // data appends to the list instead. Empty pages are skipped, so they add nothing.
        viewModel.data.observe(this) {
            if (it.list.isNotEmpty()) {
                patentAdapter.appendProducts(it.list)
            }
        }

        // The has-next flag simply mirrors the refreshing value.
        viewModel.refreshing.observe(this) {
            if (it) {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).setHasNext(true)
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).setHasNext(false)
            }
        }

        viewModel.loadingMore.observe(this) {
            headerView.findViewById<TextView>(R.id.product_empty_text).visibility = GONE
        }

        viewModel.empty.observe(this) {
            headerView.findViewById<TextView>(R.id.product_empty_text).visibility = VISIBLE
        }

        viewModel.message.observe(this) {
            LogUtils.d(it)
        }

        // On error, the list passes true to onRefreshComplete only when the adapter holds no
        // items. Otherwise it passes false, as it does on success.
        viewModel.error.observe(this) {
            if (it) {
                if (patentAdapter.getDataCount() > 0) {
                    requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).onRefreshComplete(false)
                } else {
                    requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).onRefreshComplete(true)
                }
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).onRefreshComplete(false)
            }
        }

        viewModel.companyInfo.observe(this) {
            requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).showContent()

            headerView.findViewById<TextView>(R.id.company_info_text).text = it.overview
            // Only staff with type 2 are shown. For example, staff of types [1, 2, 2] leave two
            // executives.
            val executives = it.staffs.filter { item ->
                item.type == 2
            }

            if (executives.isNotEmpty()) {
                headerView.findViewById<RecyclerView>(R.id.executives_recyclerview).visibility = VISIBLE
                headerView.findViewById<TextView>(R.id.executives_empty_text).visibility = GONE
                executivesAdapter.setData(executives)
            } else {
                headerView.findViewById<RecyclerView>(R.id.executives_recyclerview).visibility = GONE
                headerView.findViewById<TextView>(R.id.executives_empty_text).visibility = VISIBLE
            }

            middleCompanyId = it.middle_company_id
            // A "0" id means no linked products. The empty note is shown and no load starts. Any
            // other id triggers the first page load with the view model's default page.
            if (middleCompanyId == "0") {
                headerView.findViewById<TextView>(R.id.product_empty_text).visibility = VISIBLE
            } else {
                headerView.findViewById<TextView>(R.id.product_empty_text).visibility = GONE
                viewModel.loadCompanyProducts(middleCompanyId = middleCompanyId)
            }
        }
    }


    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent, so root layout params are not applied from a
        // container.
        return inflater.inflate(R.layout.company_info_fragment, null)
    }


    override fun refresh() {
        viewModel.loadCompanyProducts(middleCompanyId = middleCompanyId)
    }


    private fun initHeaderView() {
        // Inflated without a parent and handed to the patent adapter as its header. The header
        // scrolls with the products rather than sitting in the fragment layout.
        headerView = LayoutInflater.from(context).inflate(R.layout.company_info_header, null)
        headerView.findViewById<RecyclerView>(R.id.executives_recyclerview).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Spacing between executive items is 12 dp, converted to pixels for the current density.
        headerView.findViewById<RecyclerView>(R.id.executives_recyclerview).addItemDecoration(HorizontalItemDecoration(DensityUtil.dp2px(12f)))
        headerView.findViewById<RecyclerView>(R.id.executives_recyclerview).adapter = executivesAdapter
        patentAdapter.addHeaderView(headerView)
    }


    private fun canPullToRefresh(): Boolean {
        return false
    }
}
