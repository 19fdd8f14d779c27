/*
 * Searches resources by name, ten per page for the given page number, and hands each successful
 * response to the caller's block.
 */
package com.quasaro.jwjob.salary.viewmodel

import com.quasaro.jwjob.bean.MyResources
import com.ellavik.common.base.BaseViewModel

import unnamed.IoScheduler
import unnamed.ResponseCallback
import unnamed.SalaryApiClient
import unnamed.SalaryRequestBuilder

class SalaryUtilViewModel : BaseViewModel() {

    fun searchResources(page: Int, search_name: String, block: (MyResources) -> Unit) {
        val builder = SalaryRequestBuilder().apply {
            pageNum(page.toString())
            searchName(search_name)
            pageSize("10")
        }
        SalaryApiClient.api().resources(builder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<MyResources>(this) {
                // A failure does not call block, so callers get no callback at all for a failed
                // search.
                override fun onError(errorMessage: String) {

                }

                override fun onSuccess(data: MyResources) {
                    block(data)
                }
            })
    }
}
