/*
 * Shows a list of job slides in a banner carousel and routes a click on a slide by its numeric
 * type. Each page inflates a shared banner layout and loads the slide's cover image. A click
 * passes the slide and this adapter to handleBannerClick, which navigates through ARouter paths or
 * opens an image viewer over all covers. The click handler reads the adapter's public list and the
 * context captured in onCreateHolder, so it depends on at least one holder having been created.
 */
package com.quasaro.position.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.quasaro.position.R
import com.quasaro.position.bean.JobSlideShowBean
import com.quasaro.position.bean.UnitInfo
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.bean.UserInfoCache
import com.youth.banner.adapter.BannerAdapter

import unnamed.ImageOptions
import unnamed.ImageViewer
import unnamed.LayoutSizes
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The list is public because handleBannerClick reads every slide's cover from it for type 2.
 */
class JobsBannerAdapter(val list: List<JobSlideShowBean>) : BannerAdapter<JobSlideShowBean, JobsBannerAdapter.JobsBannerHolder>(
    list
) {
    lateinit var context:Context
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): JobsBannerHolder {
        // Overwritten each time a holder is created; reading it before any holder exists throws,
        // and type 2 clicks build views from it.
        context = parent.context
        val layoutInfo = LayoutInflater.from(parent.context)
            .inflate(R.layout.common_banner_layout, parent, false)
        return JobsBannerHolder(layoutInfo)
    }


    override fun onBindView(holder: JobsBannerHolder, data: JobSlideShowBean, position: Int, size: Int) {
        // This runs on every bind because holders are recycled across pages, so the image must be
        // replaced with this slide's cover.
        ImageLoader.load(data.cover).options(ImageOptions.defaultOptions()).into( holder.imageView)
        // The listener is reassigned on each bind, so a click passes the slide now bound rather
        // than one a recycled holder showed before.
        holder.rootView.setOnClickListener {
            handleBannerClick(data,this,it)
        }
    }

    companion object {
        // Opens the target of a banner slide depending on its type
        fun handleBannerClick(data: JobSlideShowBean, adapter: JobsBannerAdapter, it: View?) {
            // Slides of types other than 1, 2, 3 and 6 do nothing on click.
            when (data.type) {
                1 -> {
                    ARouter.getInstance().build("/common/commonweb")
                        .withString("data_extra", data.name)
                        .withString("data_url", data.link)
                        .navigation()
                }
                2 -> {
                    // Covers are collected in list order so the start index below lines up with
                    // slide positions.
                    val largeImageList = adapter.list.map { it.cover }
                    val width = LayoutSizes.width
                    val height = LayoutSizes.height
                    // Placeholder view sized from LayoutSizes with a default drawable; it is never
                    // added to a layout and is only handed to the viewer.
                    val fakeImageView = ImageView(adapter.context).apply {
                        layoutParams = LinearLayout.LayoutParams(width, height)
                        setImageResource(R.drawable.ic_def)
                    }
                    // The start index is the first slide with a matching cover, so for covers [a,
                    // b, a] a click on the third slide starts at index 0.
                    ImageViewer.show(
                        adapter.context,
                        fakeImageView,
                        largeImageList,
                        largeImageList.indexOf(data.cover)
                    )
                }

                3 -> {

                    data.run {
                        ARouter.getInstance().build("/common/htmlweb")
                            .withString("title", name)
                            .withString("html_content", intro)
                            .navigation()
                    }


                }
                6 -> {
                    // A null unit_info, or one of any other type, falls into the empty else branch
                    // and nothing opens.
                    when (val unitInfo = data.unit_info) {
                        is UnitInfo -> {
                            if (unitInfo.is_login()) {
                                // Only units that require login check the session; a logged-out
                                // user gets the login screen and return skips the apply screen.
                                if (!UserInfoCache.isLogin()) {
                                    ARouter.getInstance().build("/user/login").navigation()
                                    return
                                }
                                ARouter.getInstance().build("/position/apply")
                                    .withInt(
                                        "apply_banner_id",
                                        data.id
                                    )
                                    .withInt(
                                        "apply_id",
                                        unitInfo.id
                                    )
                                    .navigation()
                            } else {
                                // Units without the login requirement go straight to the apply
                                // screen with the same banner id and unit id.
                                ARouter.getInstance().build("/position/apply")
                                    .withInt(
                                        "apply_banner_id",
                                        data.id
                                    )
                                    .withInt(
                                        "apply_id",
                                        unitInfo.id
                                    )
                                    .navigation()

                            }
                        }
                        else -> {

                        }
                    }

                }
            }
        }


    }

    class JobsBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        /**
         * Looked up once per holder so each bind reuses it; the cast throws if banner_imageview is
         * not an ImageView.
         */
        var imageView: ImageView = view.findViewById(R.id.banner_imageview) as ImageView
    }

}
