/*
 * Shows job slideshow entries as banner pages and routes taps on them. onCreateHolder inflates the
 * banner layout and captures the parent's context, and onBindView loads each cover and sends its
 * clicks to handleBannerClick. Each tap first reports the slide id to the server. The slide's type
 * then selects a web page, a cover preview, rendered HTML, a double-choose info screen, a career
 * talk or the application screen.
 */
package com.ellavik.jwcommon.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.JobSlideShowBean
import com.youth.banner.adapter.BannerAdapter

import unnamed.AppResources
import unnamed.CommonApi
import unnamed.DensityUtil
import unnamed.ImageOptions
import unnamed.ImagePreview
import unnamed.IoScheduler
import unnamed.LiveNavigator
import unnamed.LoginNavigator
import unnamed.RequestBuilder2
import com.alibaba.android.arouter.launcher.ARouter

class JobsBannerAdapter(val slides: List<JobSlideShowBean>) :
    BannerAdapter<JobSlideShowBean, JobsBannerAdapter.JobsBannerHolder>(slides) {

    companion object {
        /**
         * This sits in the companion, so the adapter is passed in explicitly. It reads
         * adapter.context, so it must run only after onCreateHolder has set it, which holds for
         * taps on bound pages.
         */
        fun handleBannerClick(it: JobSlideShowBean, adapter: JobsBannerAdapter, view: View) {
            val requestBuilder2 = RequestBuilder2()
            requestBuilder2.addParam("slideshow_id", "${it.id}")
            // The click report is sent for every tap, including types that match no branch.
            // BannerCallback ignores its outcome, so navigation never waits on it.
            requestBuilder2.requestBody.let { requestBody ->
                CommonApi.Companion.create().slideshowClick(requestBody).compose(IoScheduler.get())
                    .subscribe(BannerCallback(adapter.context))
            }

            //type 1专属 跳转url
            //name 标题
            when (it.type) {
                1 -> {
                    //跳转web 传入标题和链接
                    ARouter.getInstance().build("/common/commonweb")
                        .withString("data_extra", it.name)
                        .withString("data_url", it.link)
                        .navigation()
                }
                2 -> {
                    //查看大图 直接查看当前图片
                    val imgs = adapter.slides.map { i -> i.cover }
                    val imageView = ImageView(adapter.context)
                    // A placeholder view the size of the whole screen, showing a default drawable,
                    // is handed to the preview as its source view.
                    imageView.layoutParams =
                        LinearLayout.LayoutParams(DensityUtil.screenWidth, DensityUtil.screenHeight)
                    imageView.setImageResource(AppResources.DrawableRes2.ic_def)
                    ImagePreview.show(adapter.context, imageView, imgs, imgs.indexOf(it.cover))
                }
                3 -> {
                    //跳转html
                    ARouter.getInstance().build("/common/htmlweb")
                        .withString("title", it.name)
                        .withString("html_content", it.intro)
                        .navigation()
                }
                4 -> {
                    //跳转双选会详情
                    ARouter.getInstance().build("/activity/doublechooseinfo")
                        .withString("data_extra", it.share_site.id)
                        .withBoolean("is_apply", it.share_site.is_apply)
                        .navigation()
                }
                5 -> {
                    //跳转宣讲会
                    LiveNavigator.Companion.openCareerTalk(adapter.context, it.career_talk.id, it.career_talk.flag)
                }
                6 -> {
                    //横幅投递简历 是否登录
                    it.unit_info?.let { info ->
                        if (info.is_login) {
                            // Both branches build the same route and extras. When is_login is
                            // true, the postcard goes to LoginNavigator instead of being navigated
                            // directly.
                            val postcard: Postcard = ARouter.getInstance().build("/position/apply")
                                .withInt("apply_banner_id", it.id)
                                .withInt("apply_id", info.id)
                            LoginNavigator.navigate(postcard)
                        } else {
                            ARouter.getInstance().build("/position/apply")
                                .withInt("apply_banner_id", it.id)
                                .withInt("apply_id", info.id)
                                .navigation()
                        }
                    }
                }
            }
        }
    }

    /**
     * This is set on each holder creation, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context:Context

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): JobsBannerHolder {
        context = parent.context
            return JobsBannerHolder(
                LayoutInflater.from(parent.context)
                .inflate(AppResources.LayoutRes.common_banner_layout, parent, false)
            )
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindView(
        holder: JobsBannerHolder,
        data: JobSlideShowBean,
        position: Int,
        size: Int
    ) {
        ImageLoader.load(data.cover).options(ImageOptions.defaults()).into(holder.imageView)
        // Each bind replaces the listener, so a recycled page always acts on the slide it now
        // shows.
        holder.rootView.setOnClickListener {
            handleBannerClick(data, this, it)

        }
    }

    class JobsBannerHolder(val rootView: View) : RecyclerView.ViewHolder(
        rootView
    ) {

        /**
         * The view is looked up once per holder, not on every bind.
         */
        var imageView: ImageView =
            rootView.findViewById(AppResources.IdRes.banner_imageview)
    }
}
