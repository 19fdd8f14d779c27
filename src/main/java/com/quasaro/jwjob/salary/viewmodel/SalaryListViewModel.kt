/*
 * Loads one page of the salary list for a tab and feeds the response into the list state inherited
 * from PageViewModel. loadList builds the request, and its callbacks write either the error fields
 * or, through ListLoader, the list fields. The getters expose those same LiveData objects under
 * the names the screen observes.
 */
package com.quasaro.jwjob.salary.viewmodel

import com.quasaro.jwjob.bean.SalaryListBean
import com.ellavik.jwcommon.base.PageViewModel

import unnamed.ListLoader
import unnamed.IoScheduler
import unnamed.ResponseCallback
import unnamed.SalaryApiClient
import unnamed.SalaryRequestBuilder

class SalaryListViewModel : PageViewModel<SalaryListBean>() {

    // The names SalaryDynamicFragment reads, paired as ViewModelHandler.observeList pairs them.
    val listData get() = extra
    /**
     * Each getter returns the inherited LiveData object itself, not a copy. Whatever ListLoader or
     * the error callback writes to data, refreshing, loadingMore and the others reaches observers
     * of these names.
     */
    val appendData get() = data
    val hasNextData get() = refreshing
    val refreshData get() = loadingMore
    val emptyData get() = empty
    val errorData get() = message
    val refreshResultData get() = error

    fun loadList(page: Int = 1, tab: String) {

        val requestBuilder = SalaryRequestBuilder()
            .apply {
                // Pages are requested 20 items at a time, and every request field is sent as a
                // string.
                pageSize(20.toString())
                page(page.toString())
                tab(tab)
            }
        SalaryApiClient.api().salaryList(requestBuilder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<SalaryListBean>(this) {
                override fun onError(errorMessage: String) {
                    message.value = errorMessage
                    loadingMore.value = false
                    // error is true only for a failed first page. Page 1 gives true and page 3
                    // gives false, while message and loadingMore are written in both cases.
                    error.value = page <= 1
                }

                override fun onSuccess(data: SalaryListBean) {
                    ListLoader.load(
                        list = this@SalaryListViewModel.data,
                        extra = this@SalaryListViewModel.extra,
                        refreshing = this@SalaryListViewModel.refreshing,
                        loadingMore = this@SalaryListViewModel.loadingMore,
                        empty = this@SalaryListViewModel.empty,
                        page = page,
                        totalPage = 1,
                        extraBean = data,
                        newItems = data.list
                    )
                }
            })
    }
}
