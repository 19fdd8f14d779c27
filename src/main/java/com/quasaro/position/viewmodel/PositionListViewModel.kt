/*
 * Pages the job positions of one company into the list state inherited from PageViewModel. The
 * recruitment-fair site and micro-recruitment filters are added only when they are non-zero. The
 * map then goes through ApiClient on IoScheduler, and the ResponseCallback routes each page to
 * ListLoader.handlePageResult or to the error LiveData.
 */
package com.quasaro.position.viewmodel

import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.JwCommonListBean
import com.ellavik.jwcommon.bean.job.JobListBean
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.RequestParams
import unnamed.ResponseCallback

/**
 * 职位列表 ViewModel
 */
class PositionListViewModel : PageViewModel<JwCommonListBean<JobListBean.JobItemBean>>() {

    /**
     * 加载职位列表
     * @param page 页码
     * @param shareSiteId 招聘会站点id （为0时不传）
     * @param careerTalkId 微招聘 id （为0时不传）
     */
    fun loadPositionList(
        page: Int = 1,
        companyId: Int,
        shareSiteId: Int = 0,
        careerTalkId: Int = 0
    ) {
        // 构建请求参数
        val jwJobsNetRequest = RequestParams().apply {
            setPage(page.toString())
            // The company goes out as the id field. Rows per page come from setLimit,
            // which is fixed at 20.
            setId(companyId.toString())

            // 只有当参数不为0时才添加到请求中
            if (shareSiteId != 0) {
                addParam("job_share_site_id", shareSiteId.toString())
            }

            if (careerTalkId != 0) {
                addParam("job_career_talk_id", careerTalkId.toString())
            }

            setLimit("20")
        }

        // 发起网络请求
        ApiClient.getApi()
            .getPositionList(jwJobsNetRequest.map)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<JwCommonListBean<JobListBean.JobItemBean>>(this) {
                override fun onError(s: String?) {
                    message.value = s
                    loadingMore.value = false
                    // Only a first-page failure sets error to true; a failed later page just stops
                    // the load-more indicator and posts the message.
                    error.value = page <= 1
                }

                override fun onSuccess(data: JwCommonListBean<JobListBean.JobItemBean>) {
                    ListLoader.handlePageResult(
                        this@PositionListViewModel.data,
                        extra,
                        refreshing,
                        loadingMore,
                        empty,
                        page,
                        1,
                        data,
                        data.list
                    )
                }
            })
    }
}
