/*
 * Requests one page of the catalog for a tab and feeds it into the paging state inherited from
 * PageViewModel. RequestParams is sent as its map, IoScheduler is composed onto the call, and the
 * ResponseCallback passes the page to ListLoader.handlePageResult or updates message, loadingMore
 * and error on failure.
 */
package com.quasaro.position.viewmodel

import com.quasaro.position.bean.CompanyCatalogBean
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.JwCommonListBean
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestParams
import unnamed.ResponseCallback

/**
 * 企业目录 ViewModel
 */
class CompanyCatalogViewModel : PageViewModel<JwCommonListBean<CompanyCatalogBean>>() {

    /**
     * The tab index goes out as the type field. Rows per request are always 20, set by
     * setLimit. page defaults to 1.
     */
    fun loadCompanyCatalog(page: Int = 1, index: Int) {
        // 构建请求参数
        val jwJobsNetRequest = RequestParams().apply {
            setPage(page.toString())
            setType(index.toString())
            setLimit("20")
        }

        // 发起网络请求
        ApiClient.getApi()
            .getCompanyCatalog(jwJobsNetRequest.map)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<JwCommonListBean<CompanyCatalogBean>>(this) {
                override fun onError(s: String?) {
                    message.value = s
                    loadingMore.value = false
                    // Only a failure on the first page sets error to true, so page 1 gives true
                    // and page 3 gives false; a failed later page only clears loadingMore and
                    // posts the message.
                    error.value = page <= 1
                }

                override fun onSuccess(data: JwCommonListBean<CompanyCatalogBean>) {
                    // The target is qualified with the outer class because inside this callback,
                    // data names the response parameter.
                    ListLoader.handlePageResult(
                        this@CompanyCatalogViewModel.data,
                        extra,
                        refreshing,
                        loadingMore,
                        empty,
                        page,
                        1,
                        data,
                        data.list
                    )
                }
            })
    }
}
