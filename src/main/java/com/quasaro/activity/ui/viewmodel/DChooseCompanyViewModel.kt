/*
 * Loads one page of companies for a site and feeds the result into the paging state inherited from
 * PageViewModel. Paging goes by cursor: the first page is requested by site id alone, and later
 * pages add after_id.
 */
package com.quasaro.activity.ui.viewmodel

import com.quasaro.activity.ui.bean.DChooseCompanyBean
import com.ellavik.jwcommon.base.PageViewModel
import unnamed.ApiClient3
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestBuilder
import unnamed.ResponseCallback

class DChooseCompanyViewModel : PageViewModel<List<DChooseCompanyBean>>() {

    /**
     * The caller supplies after_id for page > 1, and it is ignored on page 1. page also decides
     * whether a failure counts as an error.
     */
    fun loadCompanies(page:Int = 1, site_id:String, after_id:String){
        val jwActivityNetRequest = RequestBuilder()
        jwActivityNetRequest.setSiteId(site_id)
        if(page>1){
            jwActivityNetRequest.setAfterId(after_id)
        }
        jwActivityNetRequest.setLimit("20")
        ApiClient3.create().getCompanyList(jwActivityNetRequest.requestBody)
            .compose(IoScheduler.transformer())
            .subscribe(object : ResponseCallback<MutableList<DChooseCompanyBean>>(this){
                override fun onFailure(errorMessage: String?) {
                    message.value = errorMessage
                    loadingMore.value = false
                    // error is true only when page 1 or lower failed. A later page failure reports
                    // the message and clears loadingMore.
                    error.value = page <= 1
                }

                override fun onSuccess(data: MutableList<DChooseCompanyBean>) {
                    // This response is the list itself, so it is passed both as the raw data and
                    // as the rows.
                    ListLoader.onPageLoaded(
                        _data,
                        _extra,
                        _refreshing,
                        loadingMore,
                        _empty,
                        page,
                        1,
                        data,
                        data
                    )
                }

            })
    }

}
