/*
 * Wraps the Umeng social SDK so callers can share a web page, music, video or link to one of six
 * platforms, or open a share board listing several of them. Each share method first checks for the
 * Weibo client when the target is SINA, then tags the URL with a utm_source parameter via
 * buildTrackedUrl. It then loads the thumbnail through ImageOptions.loadBitmap and shrinks it with
 * compressBitmap, and only inside that load callback does it build and fire a ShareAction.
 * toShareMedia and toShareType translate between the local ShareType and the SDK's SHARE_MEDIA,
 * and SDK callbacks are forwarded to a ShareListener keyed by ShareType. The board methods send a
 * tapped SINA to shareWebPage and every other platform to shareVideo or shareWebLink.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.ellavik.jwcommon.bean.JwInformation
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic
import com.umeng.socialize.shareboard.SnsPlatform
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * 对uShare sdk的统一调用
 */
class SocialShare {
    /**
     * Platforms this wrapper supports; each value maps one-to-one to a SHARE_MEDIA constant in
     * toShareMedia, and getPlatformName gives its display label.
     */
    enum class ShareType {
        SINA,
        QZONE,
        QQ,
        WEIXIN,
        WEIXIN_CIRCLE,
        LINKEDIN;

    }

    /**
     * Caller-side callbacks that report the local ShareType instead of the SDK's SHARE_MEDIA; the
     * SDK's Throwable is not passed on, so onError only says which platform failed.
     */
    interface ShareListener {
        fun onStart(shareType: ShareType)
        fun onResult(shareType: ShareType)
        fun onError(shareType: ShareType)
        fun onCancel(shareType: ShareType)
    }

    companion object {


        @JvmStatic
        fun shareWebPage(activity: Activity, url: String, shareType: ShareType, imageUrl: String, title: String, shareListener: ShareListener) {
            // When the Weibo client is missing, the method returns before any listener callback,
            // so the caller hears nothing about this attempt; the other three share methods use
            // the same gate.
            if (shareType == ShareType.SINA && !isSinaInstalled(activity)) return
            val realUrl = buildTrackedUrl(url, shareType)
            // Everything after this runs only when loadBitmap invokes the callback; a null bitmap
            // falls back to the launcher icon, so a share always carries a thumbnail.
            ImageOptions.loadBitmap(imageUrl) { bitmap ->
                val thumb = if (bitmap != null) {
                    UMImage(activity,compressBitmap(bitmap))
                } else {
                    UMImage(activity, R.mipmap.ic_launcher)
                }

                // A new ShareAction is built for each call with the platform fixed in advance, so
                // the SDK shares directly without showing a board.
                val shareAction = ShareAction(activity)
                        .setPlatform(toShareMedia(shareType))
                if (shareType == ShareType.SINA) { //新浪微博在文本后附带链接
                    shareAction.withText(title + " " + realUrl)
                } else {
                    shareAction.withText(title)
                }
                shareAction.withMedia(thumb)
                        .setCallback(object : UMShareListener {
                            override fun onStart(p0: SHARE_MEDIA) {
                                shareListener.onStart(shareType)
                            }

                            override fun onResult(p0: SHARE_MEDIA) {
                                shareListener.onResult(shareType)
                            }

                            override fun onCancel(p0: SHARE_MEDIA?) {
                                shareListener.onCancel(shareType)
                            }

                            override fun onError(p0: SHARE_MEDIA, p1: Throwable) {
                                shareListener.onError(shareType)
                            }
                        }).share()
            }
        }

        /**
         * 网络音乐
         */
        @JvmStatic
        fun shareMusic(activity: Activity, shareType: ShareType, url: String, tagUrl: String, title: String,
                       descriptio: String, imageUrl: String, shareListener: ShareListener) {
            if (shareType == ShareType.SINA && !isSinaInstalled(activity)) return
            val realUrl = buildTrackedUrl(url, shareType)
            // The tracked URL becomes the music URL itself, while tagUrl, the page opened on tap,
            // is set later without a utm_source parameter.
            val music = UMusic(realUrl)
            music.title = title //音乐标题
            music.description = descriptio //音乐描述

            // The thumb and target URL are set inside the callback, so the UMusic object is
            // complete only once the image load reports back.
            ImageOptions.loadBitmap(imageUrl) { bitmap ->
                val thumb = if (bitmap != null) {
                    UMImage(activity, compressBitmap(bitmap))
                } else {
                    UMImage(activity, R.mipmap.ic_launcher)
                }

                music.setThumb(thumb) //音乐缩略图

                music.setmTargetUrl(tagUrl) //点击音乐分享的跳转页面

                // This is a media-only share with no withText, so the title and description reach
                // the platform only through the UMusic fields.
                ShareAction(activity).setPlatform(toShareMedia(shareType))
                        .withMedia(music).setCallback(object : UMShareListener {
                            override fun onStart(p0: SHARE_MEDIA) {
                                shareListener.onStart(shareType)
                            }

                            override fun onResult(p0: SHARE_MEDIA) {
                                shareListener.onResult(shareType)
                            }

                            override fun onCancel(p0: SHARE_MEDIA?) {
                                shareListener.onCancel(shareType)
                            }

                            override fun onError(p0: SHARE_MEDIA, p1: Throwable) {
                                shareListener.onError(shareType)
                            }

                        }).share()
            }

        }

        /**
         * 视频
         */
        @JvmStatic
        fun shareVideo(activity: Activity, shareType: ShareType, url: String, title: String, descriptio: String,
                       imageUrl: String, shareListener: ShareListener) {
            if (shareType == ShareType.SINA && !isSinaInstalled(activity)) return
            val realUrl = buildTrackedUrl(url, shareType)
            // As in shareMusic, the tracked URL is the playable video URL; the title and
            // description are set now, and the thumb is added to the same object later in the
            // callback.
            val video = UMVideo(realUrl)
            video.title = title //视频的标题
            video.description = descriptio //视频的描述

            ImageOptions.loadBitmap(imageUrl) { bitmap ->
                val thumb = if (bitmap != null) {
                    UMImage(activity, compressBitmap(bitmap))
                } else {
                    UMImage(activity, R.mipmap.ic_launcher)
                }

                video.setThumb(thumb) //视频缩略图

                // Like the music share, no text is attached here; the video object alone carries
                // the title, description and thumbnail.
                ShareAction(activity).setPlatform(toShareMedia(shareType))
                        .withMedia(video).setCallback(object : UMShareListener {
                            override fun onStart(p0: SHARE_MEDIA) {
                                shareListener.onStart(shareType)
                            }

                            override fun onResult(p0: SHARE_MEDIA) {
                                shareListener.onResult(shareType)
                            }

                            override fun onCancel(p0: SHARE_MEDIA?) {
                                shareListener.onCancel(shareType)
                            }

                            override fun onError(p0: SHARE_MEDIA, p1: Throwable) {
                                shareListener.onError(shareType)
                            }

                        }).share()
            }

        }

        /**
         * 分享连接
         */
        @JvmStatic
        fun shareWebLink(activity: Activity, shareType: ShareType, url: String, title: String, descriptio: String,
                         imageUrl: String, shareListener: ShareListener) {
            if (shareType == ShareType.SINA && !isSinaInstalled(activity)) return
            val realUrl = buildTrackedUrl(url, shareType)
            ImageOptions.loadBitmap(imageUrl) { bitmap ->
                val image = if (bitmap != null)
                    UMImage(activity, compressBitmap(bitmap))
                else
                    UMImage(activity, R.mipmap.ic_launcher)

                // Unlike the other share methods, the tracked URL, title, description and
                // thumbnail all travel in one UMWeb object, so every platform, SINA included,
                // receives the link.
                val web = UMWeb(realUrl, title, descriptio, image)

                ShareAction(activity).setPlatform(toShareMedia(shareType))
                        .withMedia(web).setCallback(object : UMShareListener {
                            override fun onStart(p0: SHARE_MEDIA) {
                                shareListener.onStart(shareType)
                            }

                            override fun onResult(p0: SHARE_MEDIA) {
                                shareListener.onResult(shareType)
                            }

                            override fun onCancel(p0: SHARE_MEDIA?) {
                                shareListener.onCancel(shareType)
                            }

                            override fun onError(p0: SHARE_MEDIA, p1: Throwable) {
                                shareListener.onError(shareType)
                            }

                        }).share()
            }
        }

        /**
         * Chinese display labels for each platform. Because this when and the one in toShareMedia
         * have no else, adding a ShareType value forces a new branch in both; toShareType and
         * buildTrackedUrl have else branches and compile without one.
         */
        @JvmStatic
        fun getPlatformName(shareType: ShareType): String {
            return when (shareType) {
                ShareType.SINA -> "新浪"
                ShareType.QZONE -> "QQ空间"
                ShareType.QQ -> "QQ"
                ShareType.WEIXIN -> "微信"
                ShareType.WEIXIN_CIRCLE -> "微信朋友圈"
                ShareType.LINKEDIN -> "领英"
            }
        }

        fun toShareMedia(shareType: ShareType): SHARE_MEDIA {
            return when (shareType) {
                ShareType.SINA -> SHARE_MEDIA.SINA
                ShareType.QZONE -> SHARE_MEDIA.QZONE
                ShareType.QQ -> SHARE_MEDIA.QQ
                ShareType.WEIXIN -> SHARE_MEDIA.WEIXIN
                ShareType.WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN_CIRCLE
                ShareType.LINKEDIN -> SHARE_MEDIA.LINKEDIN
            }
        }

        /**
         * 打开分享面板，显示 shareType 中的平台
         * 点击新浪走网页分享，其余平台走视频分享
         */
        @JvmStatic
        fun openShareBoard(activity: Activity, url: String, title: String, descriptio: String, imageUrl: String
                           , shareListener: ShareListener, vararg shareType: ShareType) {
            // The display list follows the order of the vararg, so (WEIXIN, SINA) shows WeChat
            // first, and an empty vararg gives an empty list; the board's look comes from
            // ShareBoardHelper's createConfig for this activity.
            ShareAction(activity)
                .setDisplayList(*Array(shareType.size) { toShareMedia(shareType[it]) })
                .setCallback(object : UMShareListener {
                    // This board-level listener maps SHARE_MEDIA back through toShareType; the
                    // tapped share itself runs on a fresh ShareAction inside the dispatched
                    // method, which has its own listener.
                    override fun onStart(t: SHARE_MEDIA) {
                        shareListener.onStart(toShareType(t))
                    }

                    override fun onResult(t: SHARE_MEDIA) {
                        shareListener.onResult(toShareType(t))
                    }

                    override fun onError(t: SHARE_MEDIA, throwable: Throwable) {
                        shareListener.onError(toShareType(t))
                    }

                    override fun onCancel(t: SHARE_MEDIA) {
                        shareListener.onCancel(toShareType(t))
                    }

                })
                .setShareboardclickCallback { config, share_media ->
                    dispatchBoardShare(activity,url,imageUrl,title,shareListener,descriptio,config,share_media)
                }
                .open(ShareBoardHelper.getInstance().createConfig(activity))

        }

        /**
         * Only share_media decides the route, and config, the tapped SnsPlatform, is not read. A
         * tapped SINA goes to shareWebPage, so Weibo gets the title and link as text, while any
         * other platform gets a video share of url with its title and description.
         */
        private fun dispatchBoardShare(activity: Activity, url: String, imageUrl: String, title: String
                                       , shareListener: ShareListener
                                       ,descriptio: String
                                       ,config: SnsPlatform?, share_media: SHARE_MEDIA) {
            if (share_media == SHARE_MEDIA.SINA)
                shareWebPage(activity, url, toShareType(share_media), imageUrl, title, shareListener)
            else
                shareVideo(activity, toShareType(share_media), url, title, descriptio, imageUrl, shareListener)
        }

        /**
         * 打开分享面板，显示 shareType 中的平台
         * 点击新浪走网页分享，其余平台走链接分享
         */
        @JvmStatic
        fun openShareBoardSized(activity: Activity, url: String, title: String, descriptio: String, imageUrl: String
                           , shareListener: ShareListener, vararg shareType: ShareType) {

            // Builds the same board as openShareBoard; the two differ only in where a tap is sent,
            // through dispatchBoardShareSized.
            ShareAction(activity)
                    .setDisplayList(*Array(shareType.size) { toShareMedia(shareType[it]) })
                    .setCallback(object : UMShareListener {
                        override fun onStart(t: SHARE_MEDIA) {
                            shareListener.onStart(toShareType(t))
                        }

                        override fun onResult(t: SHARE_MEDIA) {
                            shareListener.onResult(toShareType(t))
                        }

                        override fun onError(t: SHARE_MEDIA, throwable: Throwable) {
                            shareListener.onError(toShareType(t))
                        }

                        override fun onCancel(t: SHARE_MEDIA) {
                            shareListener.onCancel(toShareType(t))
                        }

                    })
                    .setShareboardclickCallback { config, share_media ->
                        dispatchBoardShareSized(activity,url,imageUrl,title,shareListener,descriptio,config,share_media)
                    }
                    .open(ShareBoardHelper.getInstance().createConfig(activity))

        }

        /**
         * Non-SINA taps go to shareWebLink here, so those platforms receive a UMWeb link card
         * rather than a video; SINA still gets the text-plus-image share.
         */
        private fun dispatchBoardShareSized(activity: Activity, url: String, imageUrl: String, title: String
                                       , shareListener: ShareListener
                                       , descriptio: String,config: SnsPlatform?, share_media: SHARE_MEDIA) {
            if (share_media == SHARE_MEDIA.SINA)
                shareWebPage(activity, url, toShareType(share_media), imageUrl, title, shareListener)
            else
                shareWebLink(activity, toShareType(share_media), url, title, descriptio, imageUrl, shareListener)
        }

        /**
         * SDK platforms outside the six listed fall into else and are reported as SINA, so a
         * listener can receive SINA for a platform that is not Weibo.
         */
        @JvmStatic
        fun toShareType(shareMedia: SHARE_MEDIA): ShareType {
            return when (shareMedia) {
                SHARE_MEDIA.SINA -> ShareType.SINA
                SHARE_MEDIA.QZONE -> ShareType.QZONE
                SHARE_MEDIA.QQ -> ShareType.QQ
                SHARE_MEDIA.WEIXIN -> ShareType.WEIXIN
                SHARE_MEDIA.WEIXIN_CIRCLE -> ShareType.WEIXIN_CIRCLE
                SHARE_MEDIA.LINKEDIN -> ShareType.LINKEDIN
                else -> ShareType.SINA
            }
        }

        @JvmStatic
        fun reportData(information: JwInformation, dataType: String) {
        }

        @JvmStatic
        fun reportShareStart(information: JwInformation, dataType: String, shareType: ShareType) {
        }

        @JvmStatic
        fun reportShareEnd(information: JwInformation, dataType: String, shareType: ShareType) {
        }

        /**
         * 获取是否安装微博客户端
         *
         * @return true 已安装
         */
        private fun isSinaInstalled(activity: Activity): Boolean {
            // Asks UMShareAPI whether the Weibo client is installed on this device; only the
            // negative case writes a log line before returning false.
            return if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                LogUtils.d("请安装微博客户端")
                false
            } else {
                true
            }
        }

        fun buildTrackedUrl(url: String, shareType: ShareType): String {
            val uri = Uri.parse(url)
            // appendQueryParameter adds rather than replaces, so a URL that already has utm_source
            // ends up with two of them.
            val builder = uri.buildUpon()
            when (shareType) {
                ShareType.SINA -> builder.appendQueryParameter("utm_source", "utm_source_sharesinawb")
                ShareType.QZONE -> builder.appendQueryParameter("utm_source", "utm_source_shareqq")
                ShareType.QQ -> builder.appendQueryParameter("utm_source", "utm_source_shareqq")
                ShareType.WEIXIN -> builder.appendQueryParameter("utm_source", "utm_source_sharewxf")
                ShareType.WEIXIN_CIRCLE -> builder.appendQueryParameter("utm_source", "utm_source_sharewxm")
                else -> {}
            }
            return builder.build().toString()
        }

        /**
         * Encodes to JPEG, re-encodes at lower quality until the size check passes, and then
         * decodes the last encoding back into a Bitmap. The result carries the JPEG losses but
         * keeps the source width and height, and the input bitmap is left as it was.
         */
        private fun compressBitmap(image: Bitmap): Bitmap? {
            val baos = ByteArrayOutputStream()
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos)// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            // Quality starts at 100 again, so the first pass repeats the full-quality encode. The
            // pass after that uses 90, then 80, and so on, dropping 10 each time until the size
            // check passes or quality 0 has been tried.
            var options = 100
            // Integer division means the loop runs only from 251 KiB up: 257023 bytes divides to
            // 250 and stops the loop, while 257024 divides to 251 and re-encodes. If even quality
            // 0 is still too large, options reaches -10, the loop ends, and the quality-0 bytes
            // are used anyway.
            while (baos.toByteArray().size / 1024 > 250 && options >= 0) { // 循环判断如果压缩后图片是否大于250kb,大于继续压缩
                baos.reset()// 重置baos即让下一次的写入覆盖之前的内容
                image.compress(Bitmap.CompressFormat.JPEG, options, baos)// 这里压缩options%，把压缩后的数据存放到baos中
                options -= 10// 每次都减少10
            }
            // Decoding from the final bytes is what makes the returned Bitmap reflect the chosen
            // quality, since the encoded stream, not the input image, is what was shrunk.
            val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到ByteArrayInputStream中
            return BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
        }
    }

}
