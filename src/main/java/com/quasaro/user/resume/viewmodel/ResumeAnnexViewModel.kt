/*
 * Fetches the résumé summary that ResumeAnnexActivity reads, with its attachments and completeness
 * flag, and publishes it on resumeLiveData, or the error text on errorLiveData. No loading state
 * is set, so a caller must observe both LiveData to know when the request has ended.
 */
package com.quasaro.user.resume.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.user.bean.ResumeAnnexBean
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.common.base.BaseViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ResponseCallback

class ResumeAnnexViewModel : BaseViewModel() {
    private val resumeLiveData = MutableLiveData<ResumeAnnexBean>()
    private val errorLiveData = MutableLiveData<String>()
    fun getError(): MutableLiveData<String> {
        return errorLiveData
    }

    fun getResume(): MutableLiveData<ResumeAnnexBean> {
        return resumeLiveData
    }

    fun loadResume() {
        ApiClient.service().fetchResume(RequestFormatUtil.getFormRequestBody())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<ResumeAnnexBean>(this) {
                override fun onSuccess(data: ResumeAnnexBean) {
                    getResume().value = data
                }

                override fun onFailure(errorMessage: String) {
                    getError().value = (errorMessage)
                }
            })
    }
}
