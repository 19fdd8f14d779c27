/*
 * Backs the salary report screens: it loads one report's details, pages the report list, fetches a
 * report's view token and then its URL, and sets a report's collect state. Each request posts its
 * result to its own success or error LiveData, and the paged list reuses the PageViewModel fields
 * through ListLoader. The token and URL calls fill in token and url on the caller's own
 * SalaryReportInfoBean, so the URL call depends on a token fetched earlier.
 */
package com.quasaro.jwjob.salary.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quasaro.jwjob.bean.SalaryReportCollectBean
import com.quasaro.jwjob.bean.SalaryReportInfoBean
import com.ellavik.common.bean.LoadingState
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.JwCommonListBean

import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.ResponseCallback
import unnamed.SalaryApiClient
import unnamed.SalaryRequestBuilder

class SalaryReportViewModel : PageViewModel<JwCommonListBean<SalaryReportInfoBean>>() {

    /**
     * Each request below has a success LiveData and an error LiveData that holds the error
     * message. A single response writes only one of the pair.
     */
    val reportInfo = MutableLiveData<SalaryReportInfoBean>()
    val reportInfoError = MutableLiveData<String>()

    val reportToken = MutableLiveData<SalaryReportInfoBean>()
    val reportTokenError = MutableLiveData<String>()

    val reportUrl = MutableLiveData<SalaryReportInfoBean>()
    val reportUrlError = MutableLiveData<String>()

    val collectResult = MutableLiveData<SalaryReportCollectBean>()
    val collectError = MutableLiveData<String>()

    // The names SalaryReportInfoActivity reads: checking a report fetches its token, opening it
    // fetches its URL.
    fun getReportInfoData() = reportInfo
    fun getReportInfoErrorData() = reportInfoError
    fun getCollectData() = collectResult
    fun getCollectErrorData() = collectError
    fun getCheckReportData() = reportToken
    fun getCheckReportErrorData() = reportTokenError
    fun getOpenReportData() = reportUrl
    fun getOpenReportErrorData() = reportUrlError
    /**
     * collect, checkReport and openReport forward to collectReport, fetchReportToken and
     * fetchReportUrl with the same arguments.
     */
    fun collect(id: Int, collect: Int) = collectReport(id, collect)
    fun checkReport(bean: SalaryReportInfoBean) = fetchReportToken(bean)
    fun openReport(bean: SalaryReportInfoBean) = fetchReportUrl(bean)

    fun loadReportInfo(id: Int) {
        val builder = SalaryRequestBuilder().apply {
            // The id is sent as a string field. The detail result goes to reportInfo, or the
            // message goes to reportInfoError.
            id(id.toString())
        }
        SalaryApiClient.api().reportInfo(builder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<SalaryReportInfoBean>(this) {
                override fun onError(errorMessage: String) {
                    reportInfoError.value = errorMessage
                }

                override fun onSuccess(data: SalaryReportInfoBean) {
                    reportInfo.value = data
                }
            })
    }


    fun loadReportList(page: Int, tab: Int) {
        val builder = SalaryRequestBuilder().apply {
            // Pages are requested 20 at a time, and the integer tab is sent in its string form, so
            // tab 2 becomes "2".
            this.pageSize("20")
            this.page(page.toString())
            this.tab(tab.toString())
        }

        SalaryApiClient.api().reportList(builder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<JwCommonListBean<SalaryReportInfoBean>>(this) {
                override fun onError(errorMessage: String) {
                    message.value = errorMessage
                    loadingMore.value = false
                    // As in SalaryListViewModel, error is set true only when the first page fails.
                    // A failure on page 2 or later sets it false.
                    error.value = page <= 1
                }

                override fun onSuccess(data: JwCommonListBean<SalaryReportInfoBean>) {
                    ListLoader.load(
                        list = this@SalaryReportViewModel.data,
                        extra = this@SalaryReportViewModel.extra,
                        refreshing = this@SalaryReportViewModel.refreshing,
                        loadingMore = this@SalaryReportViewModel.loadingMore,
                        empty = this@SalaryReportViewModel.empty,
                        page = page,
                        totalPage = 1,
                        extraBean = data,
                        newItems = data.list
                    )
                }
            })
    }

    /**
     * 获取报告查看token
     */
    fun fetchReportToken(salaryReportInfoBean: SalaryReportInfoBean) {
        // Loading is turned on here. A token success leaves it on, and it is set false only by the
        // error callback below or by fetchReportUrl's callbacks.
        loadingState.value = LoadingState(true)
        val requestBuilder = SalaryRequestBuilder().apply {
            id(salaryReportInfoBean.id.toString())
        }
        SalaryApiClient.api().reportToken(requestBuilder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<SalaryReportInfoBean>(this) {
                override fun onError(errorMessage: String) {
                    loadingState.value = LoadingState(false)
                    reportTokenError.value = errorMessage
                }

                override fun onSuccess(data: SalaryReportInfoBean) {
                    // The token is copied onto the caller's bean and that same bean is posted, so
                    // observers receive the original report with its token filled in. The
                    // response's other fields are not used.
                    salaryReportInfoBean.token = data.token
                    reportToken.value = salaryReportInfoBean
                }
            })
    }

    fun fetchReportUrl(salaryReportInfoBean: SalaryReportInfoBean) {
        val requestBuilder = SalaryRequestBuilder().apply {
            // Precondition: the bean must already hold the token from fetchReportToken. Only that
            // token is sent, not the report id.
            put("report_token", salaryReportInfoBean.token)
        }
        SalaryApiClient.api().reportUrl(requestBuilder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<SalaryReportInfoBean>(this) {
                override fun onError(errorMessage: String) {
                    loadingState.value = LoadingState(false)
                    reportUrlError.value = errorMessage
                }

                override fun onSuccess(data: SalaryReportInfoBean) {
                    loadingState.value = LoadingState(false)
                    // As with the token, the url is written onto the caller's bean and that bean
                    // is posted. After both calls the bean carries both token and url.
                    salaryReportInfoBean.url = data.url
                    reportUrl.value = salaryReportInfoBean
                }
            })
    }

    fun collectReport(id: Int, collect: Int) {
        val builder = SalaryRequestBuilder().apply {
            id(id.toString())
            put("collect", collect.toString())
        }

        // The other calls here pass builder.map(), but this one sends the id and collect value as
        // a request body.
        SalaryApiClient.api().collectReport(builder.requestBody())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<SalaryReportCollectBean>(this) {
                override fun onError(errorMessage: String) {
                    collectError.value = errorMessage

                }

                override fun onSuccess(data: SalaryReportCollectBean) {
                    collectResult.value = data
                }
            })
    }
}
