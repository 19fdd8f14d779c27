/*
 * Loads one interview record and changes its status, posting each outcome to a separate LiveData
 * so screens can tell a fresh load from an update result. Both calls set loadingState to true
 * before the request and back to false on success and on failure, and failures go to the shared
 * message LiveData. A status of 2 also emits true on the success LiveData.
 */
package com.quasaro.user.resume.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.user.bean.InterviewRecordInfoBean
import com.ellavik.common.bean.LoadingState
import com.ellavik.common.base.BaseViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.RequestParams
import unnamed.ResponseCallback

class InterviewRecordViewModel : BaseViewModel() {
    private val recordLiveData = MutableLiveData<InterviewRecordInfoBean>()
    private val updateLiveData = MutableLiveData<InterviewRecordInfoBean>()
    private val successLiveData = MutableLiveData<Boolean>()
    fun getUpdateRecord(): MutableLiveData<InterviewRecordInfoBean> {
        return updateLiveData
    }

    fun getRecord(): MutableLiveData<InterviewRecordInfoBean> {
        return recordLiveData
    }

    fun getSuccess(): MutableLiveData<Boolean> {
        return successLiveData
    }

    /**
     * The id is sent as the invited_id form field in decimal form.
     */
    fun loadRecord(id: Int) {
        loadingState.value = LoadingState(true)
        val params = RequestParams()
        params.put("invited_id", "$id")
        ApiClient.service().fetchInterviewRecord(params.build())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<InterviewRecordInfoBean>(this) {
                override fun onSuccess(data: InterviewRecordInfoBean) {
                    loadingState.value = LoadingState(false)
                    getRecord().value = data
                }

                override fun onFailure(errorMessage: String?) {
                    loadingState.value = LoadingState(false)
                    message.value = errorMessage
                }
            })
    }

    /**
     * Sends invited_id and the new status; the returned record goes to updateLiveData, not
     * recordLiveData, so observers of getRecord are not refreshed by it.
     */
    fun updateStatus(id: Int, status: Int) {
        loadingState.value = LoadingState(true)
        val params = RequestParams()
        params.put("invited_id", "$id")
        params.put("status", "$status")
        ApiClient.service().updateInterviewStatus(params.build())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<InterviewRecordInfoBean>(this) {
                override fun onSuccess(data: InterviewRecordInfoBean) {
                    loadingState.value = LoadingState(false)
                    getUpdateRecord().value = data
                    // Only status 2 fires success: updateStatus(5, 2) emits on both update and
                    // success, while updateStatus(5, 1) emits only the updated record.
                    if (status==2){
                        getSuccess().value = true
                    }
                }

                override fun onFailure(errorMessage: String?) {
                    loadingState.value = LoadingState(false)
                    message.value = errorMessage
                }
            })
    }
}
