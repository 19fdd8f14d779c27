/*
 * Fetches the details of one site in a single request and publishes them on siteInfoLiveData.
 */
package com.quasaro.activity.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.DChooseSitesInfoBean
import unnamed.ApiClient3
import unnamed.IoScheduler
import unnamed.RequestBuilder
import unnamed.ResponseCallback

class DChooseSitesInfoViewModel : PageViewModel<DChooseSitesInfoBean>() {

    /**
     * This is set only on success, so a failed request leaves the last value in place.
     */
    val siteInfoLiveData: MutableLiveData<DChooseSitesInfoBean> = MutableLiveData()

    fun loadSiteInfo(site_id:String){
        val jwActivityNetRequest = RequestBuilder()
        jwActivityNetRequest.setSiteId(site_id)
        ApiClient3.create().getSitesInfo(jwActivityNetRequest.requestBody)
            .compose(IoScheduler.transformer())
            .subscribe(object : ResponseCallback<DChooseSitesInfoBean>(this){
                // loadingMore is reused here as a success flag: false after a failure and true
                // after a success. No message or error value is set on failure.
                override fun onFailure(errorMessage: String?) {
                    loadingMore.value = false
                }

                override fun onSuccess(data: DChooseSitesInfoBean) {
                    // loadingMore turns true before siteInfoLiveData changes, so active observers
                    // of loadingMore see the success before the new data is published.
                    loadingMore.value = true
                    siteInfoLiveData.value = data
                }

            })
    }

}
