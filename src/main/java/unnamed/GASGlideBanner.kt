package unnamed

import android.content.Context
import com.ellavik.jwcommon.adapter.JobsBannerAdapter
import com.ellavik.jwcommon.bean.JobSlideShowBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * The slide banner of the activity tabs and the salary scoop feed: loops every 5 s with a circle
 * indicator; each slide opens its target through JobsBannerAdapter.
 */
object GASGlideBanner {

    /** type 1 = job fairs, 2 = live rooms: both banners look the same. */
    @JvmStatic
    fun initBanner(banner: Banner<JobSlideShowBean, JobsBannerAdapter>, type: Int) {
        banner.isAutoLoop(true)
        banner.setLoopTime(5000L)
        banner.setIndicator(CircleIndicator(banner.context))
    }

    @JvmStatic
    fun setBannerData(context: Context, banner: Banner<JobSlideShowBean, JobsBannerAdapter>, list: List<JobSlideShowBean>) {
        banner.setAdapter(JobsBannerAdapter(list))
    }
}
