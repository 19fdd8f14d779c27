/*
 * Fetches the top job-message entries with a form body from RequestFormatUtil built without
 * arguments, and publishes them through topListLiveData, while failures go to message. No loading
 * state is set, so any progress display is left to the caller.
 */
package com.quasaro.user.resume.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.user.bean.JobsMessageTopBean
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.common.base.BaseViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ResponseCallback

class JobsMessageViewModel : BaseViewModel() {
    private val topListLiveData = MutableLiveData<List<JobsMessageTopBean>>()

    fun loadTopList() {
        ApiClient.service().fetchJobsTop(RequestFormatUtil.getFormRequestBody())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<List<JobsMessageTopBean>>(this) {
                override fun onSuccess(data: List<JobsMessageTopBean>) {
                    getTopList().value = data
                }

                override fun onFailure(errorMessage: String) {
                    message.value = errorMessage
                }
            })
    }

    fun getTopList(): MutableLiveData<List<JobsMessageTopBean>> {
        return topListLiveData
    }


}
