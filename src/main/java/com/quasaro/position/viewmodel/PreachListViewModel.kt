/*
 * Pages the preach list into the inherited PageViewModel state. It uses RequestBuilder and
 * ApiClient3 rather than the RequestParams and ApiClient pair of the other list view models, while
 * errors and results flow the same way.
 */
package com.quasaro.position.viewmodel

import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.LiveRoomBean
import unnamed.ApiClient3
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestBuilder
import unnamed.ResponseCallback

/**
 * 宣讲会列表 ViewModel
 */
class PreachListViewModel : PageViewModel<LiveRoomBean>() {

    fun loadPreachList(page: Int = 1, companyId: Int) {
        // 构建请求参数
        val jwActivityNetRequest = RequestBuilder().apply {
            setPage(page.toString())

            // -1 means no company filter, so companyId -1 leaves the field out, while 42 is passed
            // to setLastId as "42".
            if (companyId != -1) {
                setLastId(companyId.toString())
            }
            setLimit("20")
        }

        // 发起网络请求
        ApiClient3.getApi()
            .getPreachList(jwActivityNetRequest.map)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<LiveRoomBean>(this) {
                override fun onError(s: String?) {
                    message.value = s
                    loadingMore.value = false
                    error.value = page <= 1
                }

                // Here the response type itself carries list, so the whole LiveRoomBean is passed
                // together with its list.
                override fun onSuccess(data: LiveRoomBean) {
                    ListLoader.handlePageResult(
                        this@PreachListViewModel.data,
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
