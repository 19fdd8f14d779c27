/*
 * Drives a job application in two steps. applyForJob loads the application details into
 * applyResult, and submitApplyForm posts the filled-in form and stores the server's reply string
 * in applyMessage. Failures of either call go to the inherited message LiveData. Unlike the list
 * view models, both requests are sent as request bodies rather than parameter maps.
 */
package com.quasaro.position.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.position.bean.JobApplyBean
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.common.base.BaseViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.JsonUtils
import unnamed.RequestParams
import unnamed.ResponseCallback

/**
 * 职位应聘 ViewModel
 */
class JobApplyViewModel : BaseViewModel() {

    val applyResult = MutableLiveData<JobApplyBean>()
    val applyMessage = MutableLiveData<String>()

    /**
     * 获取应聘信息
     */
    fun applyForJob(
        applyId: String,
        bannerId: String,
        jobShareId: String,
        jobCareerTalkId: String
    ) {
        val jwJobsNetRequest = RequestParams().apply {
            setApplyId(applyId)
        }

        ApiClient.getApi()
            .getApplyInfo(jwJobsNetRequest.requestBody)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<JobApplyBean>(this) {
                override fun onError(errorMessage: String) {
                    message.value = errorMessage
                }

                override fun onSuccess(data: JobApplyBean) {
                    applyResult.value = data
                }
            })
    }

    /**
     * 提交应聘表单
     */
    fun submitApplyForm(
        unitId: String,
        bannerId: String,
        jobShareId: String,
        jobCareerTalkId: String,
        map: Map<String, String>
    ) {
        // The whole user-entered map is serialised into one JSON string, so the form travels as a
        // single apply_form field rather than as separate form fields.
        val dataJson = JsonUtils.toJson(map)

        // linkedMapOf keeps insertion order, so the fields are encoded in the order written here
        // before RequestFormatUtil builds the form body.
        val commonParams = linkedMapOf(
            "unit_id" to unitId,
            "banner_id" to bannerId,
            "job_share_id" to jobShareId,
            "job_career_talk_id" to jobCareerTalkId,
            "apply_form" to dataJson
        )

        ApiClient.getApi()
            .submitApplyForm(RequestFormatUtil.getFormRequestBody(commonParams))
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<String>(this) {
                override fun onError(errorMessage: String) {
                    message.value = errorMessage
                }

                override fun onSuccess(data: String) {
                    applyMessage.value = data
                }
            })
    }
}
