/*
 * Shows one tab of the company catalog as a pull-to-refresh list that loads more items as it
 * pages. The fragment reads its tab position from the "index" argument and sends it with every
 * load request to CompanyCatalogViewModel. It turns that model's LiveData into list and header
 * updates. Refresh results replace the adapter's data through extra, and load-more results are
 * appended through data. Observers are registered before reload() so the first response reaches
 * them.
 */
package com.quasaro.position.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.quasaro.position.adapter.CompanyCatalogAdapter
import com.quasaro.position.viewmodel.CompanyCatalogViewModel
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import kotlinx.android.synthetic.main.company_catalog_fragment.*
import unnamed.AppResources
import unnamed.LogUtils
import unnamed.OnLoadMoreListener
import unnamed.ResourceIds

internal class CompanyCatalogFragment : CustomerFragment(), OnLoadMoreListener {

    val viewModel by viewModels<CompanyCatalogViewModel>()
    private val adapter = CompanyCatalogAdapter()

    /**
     * Holds the tab position and is passed as the second argument of every load. It stays 0 until
     * initView reads the argument.
     */
    var pageIndex = 0

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        // The listener's page is shifted by one before the request, so a reported page 1 asks the
        // model for page 2.
        viewModel.loadCompanyCatalog(page + 1, pageIndex)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws if no bundle was set. The activity sets one for each fragment.
        pageIndex = requireArguments().getInt("index")

        ptr_load_more_recyclerview.run {
            setHeader(PtrAnimListHeader(getAttachedContext()))
            setOnPullRefreshListener(this@CompanyCatalogFragment)
            setPtrEnabled(true)
            refreshView.run {
                adapter = this@CompanyCatalogFragment.adapter
            }
        }
        viewModel.run {
            data.observe(this@CompanyCatalogFragment, Observer {
                // Empty pages are skipped, so a load-more that returns nothing leaves the list
                // unchanged.
                if (it.list.isNotEmpty()) {
                    adapter.appendCatalogs(it.list)
                }
            })
            extra.observe(this@CompanyCatalogFragment, Observer {
                (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(
                        getString(AppResources.StringRes.refresh_success), it.list.size.toString()))
                adapter.setData(it.list)
            })
            refreshing.observe(this@CompanyCatalogFragment, Observer {
                if (it) {
                    ptr_load_more_recyclerview.setHasNext(true)
                } else {
                    ptr_load_more_recyclerview.setHasNext(false)
                }
            })
            // Shows the error text and ends the refresh with true.
            empty.observe(this@CompanyCatalogFragment, Observer {
                (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(String.format(
                        getString(AppResources.StringRes.refresh_error)))
                ptr_load_more_recyclerview.onRefreshFinished(true)
            })
            loadingMore.observe(this@CompanyCatalogFragment, Observer {
                if (it) {
                    ptr_load_more_recyclerview.onRefreshBegin()
                } else {
                    (ptr_load_more_recyclerview.header as PtrAnimListHeader).setCompleteText(context?.getString(AppResources.StringRes.refresh_error_02))
                }
            })
            message.observe(this@CompanyCatalogFragment, Observer {
                LogUtils.d(it)
            })
            error.observe(this@CompanyCatalogFragment, Observer {
                if (it) {
                    // The completion flag depends on whether the list already shows items: false
                    // when items exist, true when the adapter is empty.
                    if (adapter.getDataCount() > 0) {
                        ptr_load_more_recyclerview.onRefreshComplete(false)
                    } else {
                        ptr_load_more_recyclerview.onRefreshComplete(true)
                    }
                } else {
                    ptr_load_more_recyclerview.onRefreshComplete(false)
                }
            })
        }
        // Called after all observers are attached so the first result is delivered to them.
        ptr_load_more_recyclerview.reload()
    }

    override fun refresh() {
        // Passes only the tab position and leaves the page to the model's default.
        viewModel.loadCompanyCatalog(index = pageIndex)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(ResourceIds.Layout2.company_catalog_fragment, null)
        return view
    }
}
