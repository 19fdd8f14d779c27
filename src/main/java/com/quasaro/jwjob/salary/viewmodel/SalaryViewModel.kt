/*
 * Handles one salary record: it checks the record's scoop status, loads its details into the
 * salary LiveData, and submits a new salary entry. The status check and the submission report back
 * through a callback with a code string. Success gives "0" with the response status, and failure
 * gives "1" with the error message. The detail load publishes only successes, through LiveData.
 */
package com.quasaro.jwjob.salary.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quasaro.jwjob.bean.GotoScoop
import com.quasaro.jwjob.bean.SalaryBean
import com.ellavik.common.base.BaseViewModel

import unnamed.IoScheduler
import unnamed.LogUtils
import unnamed.ResponseCallback
import unnamed.SalaryApiClient
import unnamed.SalaryRequestBuilder

class SalaryViewModel : BaseViewModel() {

    //薪酬详情
    val salary: MutableLiveData<SalaryBean> = MutableLiveData()

    /**
     * A failure calls block with code "1" and the error message, a success with "0" and
     * data.status.
     */
    fun fetchScoopStatus(id: Int, block: (code: String, msg: String) -> Unit) {
        val requestBuilder = SalaryRequestBuilder()
            .apply {
                salaryId(id.toString())
            }
        SalaryApiClient.api().gotoScoop(requestBuilder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<GotoScoop>(this) {
                override fun onError(errorMessage: String) {
                    LogUtils.d(errorMessage)
                    block("1", errorMessage)
                }

                override fun onSuccess(data: GotoScoop) {
                    block("0", data.status)
                }
            })

    }

    fun loadSalary(id: Int) {
        val requestBuilder = SalaryRequestBuilder()
            .apply {
                salaryId(id.toString())
            }
        SalaryApiClient.api().salary(requestBuilder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<SalaryBean>(this) {
                override fun onError(errorMessage: String) {
                    // A failed detail load is only logged. salary keeps its previous value, so
                    // observers receive nothing.
                    LogUtils.d(errorMessage)
                }

                override fun onSuccess(data: SalaryBean) {
                    salary.value = data
                }
            })
    }

    fun submitSalary(
        school: String,
        education: String,
        major: String,
        years: String,
        company: String,
        job: String,
        city: String,
        province: String,
        months: String,
        salary: String,
        desc: String,
        bolck: (code: String, msg: String) -> Unit
    ) {
        val requestBuilder = SalaryRequestBuilder()
            .apply {
                // All eleven form values are passed to the builder as given, with no checks for
                // blank input.
                school(school)
                education(education)
                major(major)
                years(years)
                company(company)
                job(job)
                city(city)
                province(province)
                months(months)
                // Inside this function the salary parameter shadows the salary LiveData field.
                // salary(salary) therefore passes the String argument, and reaching the LiveData
                // here would need this.salary.
                salary(salary)
                desc(desc)
            }

        // The submission reuses the GotoScoop response type and the same "0"/"1" callback
        // convention as fetchScoopStatus.
        SalaryApiClient.api().submitSalary(requestBuilder.map())
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<GotoScoop>(this) {
                override fun onError(errorMessage: String) {
                    LogUtils.d(errorMessage)
                    bolck("1", errorMessage)
                }

                override fun onSuccess(data: GotoScoop) {
                    bolck("0", data.status)
                }
            })
    }


}
