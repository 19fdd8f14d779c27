/*
 * Fetches the remuneration resources each time loadResources is called, composed with
 * IoScheduler.io(), and publishes the response through the resources LiveData. A failed call
 * leaves resources at its previous value, or unset if no load has succeeded yet.
 */
package com.quasaro.jwjob.salary.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quasaro.jwjob.bean.RemunerationResourcesBean
import com.ellavik.common.base.BaseViewModel

import unnamed.IoScheduler
import unnamed.ResponseCallback
import unnamed.SalaryApiClient

class RemunerationViewModel : BaseViewModel() {

    val resources: MutableLiveData<RemunerationResourcesBean> = MutableLiveData()

    fun loadResources() {
        SalaryApiClient.api().remunerationResources()
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<RemunerationResourcesBean>(this) {
                override fun onError(errorMessage: String) {
                }

                override fun onSuccess(data: RemunerationResourcesBean) {
                    resources.value = data
                }
            })
    }
}
