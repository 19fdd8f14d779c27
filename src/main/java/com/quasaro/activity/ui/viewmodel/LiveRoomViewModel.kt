/*
 * Loads one page of live rooms, optionally filtered by name, and feeds it into the inherited
 * paging state. It exposes that state to its screen through renamed accessors. Requests carry the
 * page number and a limit of 20, sent through the builder's map instead of a request body.
 */
package com.quasaro.activity.ui.viewmodel

import android.text.TextUtils
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.LiveRoomBean
import unnamed.ApiClient3
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestBuilder
import unnamed.ResponseCallback

class LiveRoomViewModel : PageViewModel<LiveRoomBean>() {

    // The names LiveRoomFragment reads, paired as DoubleChooseFragment observes the same fields.
    fun refreshData() = extra
    /**
     * Each accessor returns one inherited field under another name; for example, hasNextData gives
     * refreshing and emptyState gives error. Observers must go by the field returned, not by the
     * accessor's name.
     */
    fun loadMoreData() = data
    fun hasNextData() = refreshing
    fun refreshResult() = loadingMore
    fun refreshError() = empty
    fun messageData() = message
    fun emptyState() = error

    fun loadLiveRoomList(page:Int = 1,name:String=""){
        val jwActivityNetRequest = RequestBuilder()
        jwActivityNetRequest.setPage(page.toString())
        // A name is sent only when it is non-empty. Unlike the meeting search, it is not saved to
        // search history.
        if(!TextUtils.isEmpty(name)){
            jwActivityNetRequest.setName(name)
        }
        jwActivityNetRequest.setLimit("20")
        ApiClient3.create().getLiveRoomList(jwActivityNetRequest.map)
            .compose(IoScheduler.transformer())
            .subscribe(object : ResponseCallback<LiveRoomBean>(this){
                override fun onFailure(errorMessage: String?) {
                    message.value = errorMessage
                    loadingMore.value = false
                    // Only a first-page failure sets error. On later pages only the message is
                    // reported and loadingMore is cleared.
                    error.value = page <= 1
                }

                override fun onSuccess(data: LiveRoomBean) {
                    // data.list supplies the rows, and the whole bean goes in as extra data.
                    ListLoader.onPageLoaded(
                        _data,
                        _extra,
                        _refreshing,
                        loadingMore,
                        _empty,
                        page,
                        1,
                        data,
                        data.list
                    )
                }

            })
    }

}
