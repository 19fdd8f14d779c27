/*
 * Loads slideshow entries for a location and publishes the outcome through two inherited page
 * fields: loadBanners sends the request, and its callback writes loadingMore and, on a non-empty
 * result, data. showHeader and slideShowList only read those fields back.
 */
package com.ellavik.jwcommon.viewmodel

import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.bean.JobSlideShowBean
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.RequestParams
import unnamed.ResponseCallback

class BannerViewModel : PageViewModel<List<JobSlideShowBean>>() {

    /** Whether the last load brought slides, as the activity tabs' header reads it. */
    val showHeader get() = loadingMore
    val slideShowList get() = data

    /**
     * 从远程加载数据
     */
    fun loadBanners(location: String) {
        // Sends target fixed at "1" plus the caller's location.
        val jwJobsNetRequest = RequestParams().apply {
            add("target", "1")
            add("location", location)
        }
        ApiClient.service().getActivitySlideShows(
            jwJobsNetRequest.build()
        ).compose(IoScheduler.io()).subscribe(object :
            ResponseCallback<List<JobSlideShowBean>>(this) {
            override fun handleData(data: List<JobSlideShowBean>) {
                // An empty list sets the flag to false but leaves data as it was, so slides from
                // an earlier load stay readable.
                if (data.isEmpty()) {
                    loadingMore.value = false
                } else {
                    loadingMore.value = true
                    // Qualified because the handleData parameter, also named data, shadows the
                    // inherited field.
                    this@BannerViewModel.data.value = data
                }
            }

            override fun onError(errorMessage: String) {
                // A failed request ends the same way as an empty result.
                loadingMore.value = false
            }
        })
    }

}
