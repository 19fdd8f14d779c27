/*
 * Shows one video in a GSY player. initData reads the URL and title from intent extras, styles the
 * player, hands the options to setupPlayer, wires the fullscreen button and then starts playback.
 * The shared optionBuilder and the two string fields must be set before setupPlayer runs, because
 * the builder takes them from there. Pause and resume are forwarded to the player, and onDestroy
 * releases every video held by GSYVideoManager.
 */
package com.ellavik.jwcommon.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellavik.jwcommon.base.CustomerActivity
import com.ellavik.jwcommon.bean.JwInformation
import com.ellavik.jwcommon.weight.JWBaseTitleView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import unnamed.AppResources
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.DensityUtil
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

@Route(path = "/common/video")
class VideoDetialActivity : CustomerActivity() {

    lateinit var videoPlayer: StandardGSYVideoPlayer
    lateinit var coverImage: ImageView

    lateinit var optionBuilder: GSYVideoOptionBuilder

    lateinit var information: JwInformation
    var videoUrl: String = ""
    var videoTitle: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(AppResources.LayoutRes.activity_video_detial)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initData(savedInstanceState: Bundle?) {
        videoUrl = intent.getStringExtra("video_url").toString()
        videoTitle = intent.getStringExtra("video_title").toString()
        videoPlayer = findViewById(AppResources.IdRes.sgsyvp_content)
        findViewById<JWBaseTitleView>(AppResources.IdRes.title_view).apply {
            // The title view's left image is the only back control here, since setupPlayer hides
            // the player's own back button.
            mLeftImage.setOnClickListener {
                finish()
            }
        }
        // Must be assigned before setupPlayer, which reads this lateinit field and would otherwise
        // throw UninitializedPropertyAccessException.
        optionBuilder = GSYVideoOptionBuilder()
        videoPlayer.apply {
            titleTextView.textSize = 15f
            // 播放按钮尺寸
            val layoutParams: RelativeLayout.LayoutParams = startButton.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = DensityUtil.dp(42f)
            layoutParams.height = DensityUtil.dp(42f)
            startButton.layoutParams = layoutParams
            // 全屏按钮
            setEnlargeImageRes(AppResources.DrawableRes2.ic_full_screen)
            setShrinkImageRes(AppResources.DrawableRes2.ic_shrink)
            // 不显示WIFI提示
            setNeedShowWifiTip(false)
        }
        // 设置option
        setupPlayer()
        setupFullscreen()

        // 启动加载视频
        videoPlayer.startPlayLogic()
    }

    fun setupPlayer() {
        videoPlayer.apply {
            // 返回按钮
            backButton.visibility = View.GONE
            val build: GSYVideoOptionBuilder = optionBuilder
                .setAutoReconnect(false)
                .setIsTouchWiget(true)
                .setUrl(videoUrl)
                .setVideoTitle(videoTitle)
                .setLooping(false)
                .setNeedLockFull(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setPreviewOnFirstLoad(false)
                .setCacheWithPlay(true)
                .setMode(0)
                .setVideoAllCallBack(object : GSYSampleCallBack() {

                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        // 设置 title
                        videoPlayer.getCurrentPlayer().titleTextView.text = objects[0] as String
                    }
                })
                .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                }
            // Inside apply, this is videoPlayer, so the collected options are applied to that
            // player.
            build.build(this)
        }
    }

    fun setupFullscreen() {
        videoPlayer.fullscreenButton.setOnClickListener { // 全屏
            // Here this is the activity, because the click lambda is not inside apply.
            videoPlayer.startWindowFullscreen(this, true, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

}
