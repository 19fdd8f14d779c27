/*
 * Loads one page of meetings, optionally filtered by name, and hands the response to the inherited
 * paging state. Unlike the company list, it pages by number, sending the page and a limit of 20.
 */
package com.quasaro.activity.ui.viewmodel

import android.text.TextUtils
import com.quasaro.activity.ui.bean.DChooseMeetingBean
import com.ellavik.jwcommon.base.PageViewModel
import unnamed.ApiClient3
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestBuilder
import unnamed.ResponseCallback
import unnamed.SearchHistory

class DChooseMeetingViewModel : PageViewModel<DChooseMeetingBean>() {

    fun loadMeetings(page:Int = 1,name:String=""){
        val jwActivityNetRequest = RequestBuilder()
        jwActivityNetRequest.setPage(page.toString())
        if(!TextUtils.isEmpty(name)){
            jwActivityNetRequest.setName(name)
            // The keyword is saved to search history only for a page 1 request. Loading more
            // results of the same search does not save it again.
            if(page == 1)
                SearchHistory.saveKeyword(name,2)
        }
        jwActivityNetRequest.setLimit("20")
        ApiClient3.create().getMeetingList(jwActivityNetRequest.requestBody)
            .compose(IoScheduler.transformer())
            .subscribe(object : ResponseCallback<DChooseMeetingBean>(this){
                override fun onFailure(errorMessage: String?) {
                    message.value = errorMessage
                    loadingMore.value = false
                    // A failure flags error only for the first page. Later pages just report the
                    // message and stop the load-more state.
                    error.value = page <= 1
                }

                override fun onSuccess(data: DChooseMeetingBean) {
                    // The whole bean is passed as extra data, and data.all.list supplies the rows
                    // to show.
                    ListLoader.onPageLoaded(
                        _data,
                        _extra,
                        _refreshing,
                        loadingMore,
                        _empty,
                        page,
                        1,
                        data,
                        data.all.list
                    )
                }

            })
    }

}
