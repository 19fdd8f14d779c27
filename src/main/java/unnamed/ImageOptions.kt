package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ellavik.common.base.BaseApplication

/**
 * Glide options for ImageLoader.options(): pictures and logos show ic_def while loading and on
 * failure; covers are cropped to their view; avatars are cut to a circle.
 */
object ImageOptions {

    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().placeholder(R.drawable.ic_def).error(R.drawable.ic_def)

    @JvmStatic
    fun defaults() = defaultOptions()

    @JvmStatic
    fun companyLogoOptions() = defaultOptions()

    @JvmStatic
    fun iconOptions() = defaultOptions()

    @JvmStatic
    fun coverOptions(): RequestOptions = defaultOptions().centerCrop()

    @JvmStatic
    fun avatarOptions(): RequestOptions = defaultOptions().circleCrop()

    @JvmStatic
    fun getAvatarOptions() = avatarOptions()

    @JvmStatic
    fun avatar() = avatarOptions()

    @JvmStatic
    fun circleOptions() = avatarOptions()

    /** Loads the picture at url as a bitmap and hands it on (null when it cannot be had), on the main thread. */
    @JvmStatic
    fun loadBitmap(url: String?, block: (Bitmap?) -> Unit) {
        Glide.with(BaseApplication.getInstance()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = block(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = block(null)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
