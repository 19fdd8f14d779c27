/*
 * Holds two independent loads for a company screen. fetchCompanyInfo puts a single detail object
 * into companyInfo, while loadCompanyProducts pages the company's products into the list state
 * inherited from PageViewModel. Both build RequestParams, send its map through ApiClient with
 * IoScheduler, and report failures through the inherited message. The two calls share no state and
 * can run in either order; the detail call takes a numeric id, and the product call takes a string
 * middle_company_id.
 */
package com.quasaro.position.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.position.bean.CompanyInfoBean
import com.quasaro.position.bean.CompanyProductBean
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.JwCommonListBean
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestParams
import unnamed.ResponseCallback

/**
 * 公司信息 ViewModel
 */
class CompanyInfoViewModel : PageViewModel<JwCommonListBean<CompanyProductBean>>() {

    /**
     * Stays unset until the first successful fetchCompanyInfo; a failed fetch leaves any earlier
     * value in place.
     */
    val companyInfo = MutableLiveData<CompanyInfoBean>()

    fun fetchCompanyInfo(companyId: Int) {
        // 构建请求参数
        val jwJobsNetRequest = RequestParams().apply {
            setId(companyId.toString())
        }

        // 发起网络请求
        ApiClient.getApi()
            .getCompanyInfo(jwJobsNetRequest.map)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<CompanyInfoBean>(this) {
                override fun onError(s: String?) {
                    message.value = s
                }

                override fun onSuccess(data: CompanyInfoBean) {
                    companyInfo.value = data
                }
            })
    }

    fun loadCompanyProducts(page: Int = 1, middleCompanyId: String) {
        // 构建请求参数
        val jwJobsNetRequest = RequestParams().apply {
            setPage(page.toString())
            // Sent under the raw key middle_company_id rather than the id field that
            // fetchCompanyInfo uses.
            addParam("middle_company_id", middleCompanyId)
            setLimit("20")
        }

        // 发起网络请求
        ApiClient.getApi()
            .getCompanyProducts(jwJobsNetRequest.map)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<JwCommonListBean<CompanyProductBean>>(this) {
                override fun onError(s: String?) {
                    message.value = s
                    loadingMore.value = false
                    // True only when the first page fails; a failure on page 2 or later leaves
                    // error false.
                    error.value = page <= 1
                }

                override fun onSuccess(data: JwCommonListBean<CompanyProductBean>) {
                    ListLoader.handlePageResult(
                        this@CompanyInfoViewModel.data,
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
