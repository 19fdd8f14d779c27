/*
 * Loads career talks for a target id in pages of 20, filling the PageViewModel LiveData directly
 * instead of through ListLoader.
 */
package com.quasaro.user.resume.viewmodel

import com.quasaro.user.bean.PreachListBean
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.JobtMoreDelResponse
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.RequestParams
import unnamed.ResponseCallback

class PreachListViewModel : PageViewModel<List<JobtMoreDelResponse.CareerTalksBean>>() {
    fun loadPreachList(
        id: Int,
        page: Int = 1
    ) {
        val params = RequestParams()
        params.setTargetId("$id")
        params.setPage("$page")
        params.setPageSize("20")
        ApiClient.service().fetchPreach(params.build())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<PreachListBean>(this) {
                override fun onSuccess(data: PreachListBean) {
                    // refreshing becomes true only for a full page: 20 items give true, 7 give
                    // false.
                    refreshing.value = data.list.size >= 20
                    // The first page goes to extra, or sets empty when it has no items; later
                    // pages go to data. loadingMore is set true whenever items are published.
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            getEmpty().value = true
                        } else {
                            getEmpty().value = false
                            getExtra().value = data.list
                            getLoadingMore().value = true
                        }
                    } else {
                        getData().value = data.list
                        getLoadingMore().value = true
                    }
                }

                override fun onFailure(errorMessage: String?) {
                    message.value = errorMessage
                    // No error flag is set here, so a failed first page leaves only the message.
                    loadingMore.value = false
                }
            })
    }
}
