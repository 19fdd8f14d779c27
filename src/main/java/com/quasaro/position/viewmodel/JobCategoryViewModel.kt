/*
 * Loads the job categories in one request, with the type field fixed at "1" and RequestParams sent
 * as a request body.
 */
package com.quasaro.position.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quasaro.position.bean.JobCategoryBean
import com.ellavik.jwcommon.base.BaseViewModel
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.RequestParams
import unnamed.ResponseCallback

/**
 * 职位类别 ViewModel
 */
class JobCategoryViewModel : BaseViewModel() {

    val categories = MutableLiveData<List<JobCategoryBean>>()
    /**
     * Failures go here instead of the inherited message, so an observer of categories must also
     * watch this to see a failed load.
     */
    val categoryError = MutableLiveData<String>()

    /**
     * 加载职位类别
     */
    fun loadCategories() {
        val jwJobsNetRequest = RequestParams().apply {
            setType("1")
        }

        ApiClient.getApi()
            .getJobCategories(jwJobsNetRequest.requestBody)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<List<JobCategoryBean>>(this) {
                override fun onError(errorMessage: String) {
                    categoryError.value = errorMessage
                }

                override fun onSuccess(data: List<JobCategoryBean>) {
                    // The list replaces the previous value as a whole, and an empty server list is
                    // posted unchanged.
                    categories.value = data
                }
            })
    }
}
