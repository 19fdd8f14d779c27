/*
 * Loads the paged list of seed-me messages for an id, with the same request and ListLoader flow as
 * the feedback list but against fetchSeedMe. A type of -1 omits the type field. On failure, page 1
 * or below raises error, while later pages only clear loadingMore.
 */
package com.quasaro.user.resume.viewmodel

import com.quasaro.user.bean.MessageListBean
import com.ellavik.jwcommon.base.PageViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestParams
import unnamed.ResponseCallback

class MySeedMeViewModel : PageViewModel<MessageListBean>() {
    fun loadSeedMeList(
        id: Int,
        page: Int = 1,
        type: Int = -1
    ) {
        val params = RequestParams()
        params.setId("$id")
        if (type != -1) {
            params.setType("$type")
        }
        ApiClient.service().fetchSeedMe(params.build())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<MessageListBean>(this) {
                override fun onSuccess(data: MessageListBean) {
                    // The page number and the constant 1 are passed to ListLoader only; no page
                    // field is added to this request.
                    ListLoader.load(
                        getData(),
                        getExtra(),
                        getRefreshing(),
                        getLoadingMore(),
                        getEmpty(),
                        page,
                        1,
                        data,
                        data.list
                    )
                }

                override fun onFailure(errorMessage: String?) {
                    message.value = errorMessage
                    loadingMore.value = false
                    error.value = page <= 1
                }
            })
    }
}
