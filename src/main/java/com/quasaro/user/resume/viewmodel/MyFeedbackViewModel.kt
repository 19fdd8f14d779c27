/*
 * Pages through feedback messages and marks notices read. loadFeedbacks hands each response to
 * ListLoader together with the page number and the paged LiveData from PageViewModel.
 * markNoticeRead publishes its result on noticeLiveData.
 */
package com.quasaro.user.resume.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.user.bean.MessageListBean
import com.quasaro.user.bean.ReadNoticeBean
import com.ellavik.jwcommon.base.PageViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestParams
import unnamed.ResponseCallback

class MyFeedbackViewModel : PageViewModel<MessageListBean>() {
    private val noticeLiveData = MutableLiveData<ReadNoticeBean>()
    fun loadFeedbacks(id: Int, page: Int = 1, type: Int = -1) {
        val params = RequestParams()
        params.setId("$id")
        // A type of -1, the default, leaves the type field out of the request.
        if (type != -1) {
            params.setType("$type")
        }
        ApiClient.service().fetchFeedbacks(params.build())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<MessageListBean>(this) {
                override fun onSuccess(data: MessageListBean) {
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
                    // A failed request for page 1 or below raises error; a failed later page only
                    // clears loadingMore.
                    error.value = page <= 1
                }
            })
    }

    fun getNoticeLiveData(): MutableLiveData<ReadNoticeBean> {
        return noticeLiveData
    }

    fun markNoticeRead(noticeType: Int, noticeId: Int, id: Int) {
        val params = RequestParams()
        params.put("notice_type", noticeType.toString())
        params.put("notice_id", noticeId.toString())
        ApiClient.service().readNotice(params.build())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<ReadNoticeBean>(this) {
                override fun onSuccess(data: ReadNoticeBean) {
                    // The caller's id is copied onto the result so observers can tell which item
                    // was marked; that id is never sent in the request.
                    data.id = id
                    getNoticeLiveData().value = data
                }

                override fun onFailure(errorMessage: String?) {
                    message.value = errorMessage
                }
            })
    }
}
