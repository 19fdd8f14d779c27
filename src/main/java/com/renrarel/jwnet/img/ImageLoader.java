/*
 * Builds and runs one Glide image request for each instance. A static load call picks a path or a
 * drawable resource, chained setters add a thumbnail, mode, options, transition and download
 * listener, and into() starts the load on the main thread. executeLoad checks that the view is
 * still alive, registers a byte-progress listener for http paths when a download listener is set,
 * then hands off to one of three request builders chosen by mode. Glide's request listener and the
 * byte-progress listener both report through mainThreadCallback, which turns bytes into a percent
 * on the main thread.
 */
package com.renrarel.jwnet.img;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.renrarel.jwnet.img.glide.CommonViewTarget;
import com.renrarel.jwnet.img.glide.GlideImageDownloadListener;
import com.renrarel.jwnet.img.glide.OkProgressListener;
import com.renrarel.jwnet.img.glide.ProgressManager;

import java.lang.ref.WeakReference;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.GlideException;
import unnamed.Logger;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.TransitionOptions;

public class ImageLoader {
    private final String TAG = ImageLoader.class.getSimpleName();

    private final static String FILE = "file://";
    private final static String ANDROID_RESOURCE = "android.resource://";
    private final static String HTTP = "http";
    private final static String SEPARATOR = "/";

    /**
     * mPath starts as DEF_PATH, not null; load(String) replaces it only for non-empty input and
     * load(int) leaves it, so a resource load still carries a non-http path.
     */
    private String mThumbPath, mPath;
    private final String DEF_PATH = "ffcs_img_loader";
    /**
     * -1 means unset; each builder uses a resource id only when it is positive, otherwise the
     * path.
     */
    private int mResId = -1, mThumbResId = -1;

    /**
     * asGif is checked before asGlide when both are set; with neither set, getBitmap runs.
     */
    private boolean mAsGif = false, mAsGlide = false;


    private RequestOptions mReqOptions;
    private TransitionOptions mTransitionOptions = new DrawableTransitionOptions().crossFade();
    private GlideImageDownloadListener mGlideImageDownloadListener;
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private OkProgressListener mOkProgressListener;

    private WeakReference<View> mWeakView;

    private ImageLoader() {
        mPath = DEF_PATH;
    }

    /**
     * Shared by all three builders; returning false lets Glide still deliver the result or error
     * drawable to the target. Both outcomes report isDone true and unregister the byte-progress
     * listener.
     */
    private RequestListener mRequestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            mainThreadCallback(0, -1l, true, e);
            ProgressManager.removeProgressListener(mOkProgressListener);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            mainThreadCallback(-1, -1l, true, null);
            ProgressManager.removeProgressListener(mOkProgressListener);
            return false;
        }
    };

    private void addProgressListener() {
        // Example: a load(int) request keeps mPath as DEF_PATH, which does not start with "http",
        // so no listener is registered and only the request listener reports.
        if (!(mPath.startsWith(HTTP))) {
            Logger.d(TAG, "progresslistener only support on network image");
            return;
        }
        mOkProgressListener = new OkProgressListener() {
            @Override
            public void onProgress(String path, long bytesRead, long totalBytes, boolean isDone, GlideException e) {
                // A zero total would divide by zero in mainThreadCallback, so such events are
                // dropped; events whose path differs from mPath belong to other downloads and are
                // ignored.
                if (totalBytes == 0) return;
                if (!mPath.equals(path)) return;
                mainThreadCallback(bytesRead, totalBytes, isDone, e);
                if(isDone){
                    ProgressManager.removeProgressListener(this);
                }
            }
        };
        ProgressManager.addProgressListener(mOkProgressListener);
    }

    private void executeLoad() {
        // into() may post this to run later, so the weakly held view and its Activity are checked
        // again here; a finishing Activity gets no load.
        if (mWeakView.get() == null || (mWeakView.get().getContext() instanceof Activity && ((Activity) mWeakView.get().getContext()).isFinishing())) {
            Logger.d(TAG, "view recycled or activity is finishing");
            return;
        }
        // The progress listener goes in before the load starts, so a load that Glide answers at
        // once from its memory cache still removes it.
        if (mAsGif) {
            if (mWeakView.get() instanceof ImageView) {
                if (mGlideImageDownloadListener != null) {
                    addProgressListener();
                }
                getGif();
            } else {
                Logger.d(TAG, "asgif  only support imageview");
            }

        } else if (mAsGlide) {
            if (mGlideImageDownloadListener != null) {
                addProgressListener();
            }
            getGlideDef();
        } else {
            if (mGlideImageDownloadListener != null) {
                addProgressListener();
            }
            getBitmap();
        }

    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private void getBitmap() {
        if (mReqOptions == null) {
            mReqOptions = new RequestOptions();
        }
        RequestBuilder<Drawable> tempBuilder = Glide.with(mWeakView.get().getContext()).asDrawable();
        // The thumbnail follows the same rule as the main request: a positive thumbnail id is used
        // ahead of thumbPath.
        if (mThumbResId > 0 || !TextUtils.isEmpty(mThumbPath)) {
            tempBuilder.thumbnail(
                    Glide.with(mWeakView.get().getContext()).asDrawable()
                            .load(mThumbResId > 0 ? mThumbResId : mThumbPath))
            ;
        }

        tempBuilder.load(mResId > 0 ? mResId : mPath)
                .apply(mReqOptions)
                .listener(mRequestListener);

        // Cross-fade is added only when no placeholder is set. A transition that is not a
        // DrawableTransitionOptions is swapped for crossFade(0), since this builder is typed to
        // Drawable.
        if (mReqOptions.getPlaceholderDrawable() == null && mReqOptions.getPlaceholderId() <= 0) {
            tempBuilder.transition(
                    mTransitionOptions != null && mTransitionOptions instanceof DrawableTransitionOptions
                            ? mTransitionOptions : new DrawableTransitionOptions().crossFade(0));
        } else {
            Logger.d(TAG, "placeholder has no crossfade");
        }
        // Views other than ImageView receive the Drawable as their background through
        // CommonViewTarget.
        if (mWeakView.get() instanceof ImageView) {
            tempBuilder.into((ImageView) mWeakView.get());
        } else {
            tempBuilder.into(new CommonViewTarget(mWeakView.get()));
        }

    }

    private void getGif() {
        if (mWeakView.get() instanceof ImageView) {

            if (mReqOptions == null) {
                mReqOptions = new RequestOptions();
            }
            // Unlike getBitmap, the gif and plain Glide paths apply mTransitionOptions as given,
            // use no thumbnail, and accept only an ImageView.
            Glide.with(mWeakView.get().getContext()).asGif()
                    .load(mResId > 0 ? mResId : mPath).apply(mReqOptions).listener(mRequestListener)
                    .transition(mTransitionOptions)
                    .into((ImageView) mWeakView.get());
        } else {
            Logger.d(TAG, "as gif must into imageview");
        }
    }

    private void getGlideDef() {
        if (mWeakView.get() instanceof ImageView) {
            if (mReqOptions == null) {
                mReqOptions = new RequestOptions();
            }
            Glide.with(mWeakView.get().getContext())
                    .load(mResId > 0 ? mResId : mPath)
                    .apply(mReqOptions)
                    .listener(mRequestListener)
                    .transition(mTransitionOptions)
                    .into((ImageView) mWeakView.get());
        } else {
            Logger.d(TAG, "glide def must into imageview");
        }
    }

    public static ImageLoader load(String path) {
        ImageLoader imageLoader = new ImageLoader();
        // A null or empty path keeps DEF_PATH; otherwise surrounding whitespace is trimmed.
        if (!TextUtils.isEmpty(path))
            imageLoader.mPath = path.trim();
        return imageLoader;
    }

    public static ImageLoader load(@DrawableRes int resId) {
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.mResId = resId;
        return imageLoader;
    }


    public ImageLoader thumbPath(String thumbPath) {
        mThumbPath = thumbPath;
        return this;
    }

    public ImageLoader thumbRes(@DrawableRes int thumbRes) {
        mThumbResId = thumbRes;
        return this;
    }

    public ImageLoader asGif() {
        mAsGif = true;
        return this;
    }

    public ImageLoader asGlide() {
        mAsGlide = true;
        return this;
    }

    public ImageLoader transition(TransitionOptions options) {
        mTransitionOptions = options;
        return this;
    }

    public ImageLoader options(RequestOptions requestOptions) {
        mReqOptions = requestOptions;
        return this;
    }

    public ImageLoader donwloadListener(GlideImageDownloadListener downloadListener) {
        mGlideImageDownloadListener = downloadListener;
        return this;
    }

    public void into(View iv) {
        // Only a weak reference is kept, so a posted load does not hold the view in memory.
        mWeakView = new WeakReference<>(iv);
        // The reference is read right after it is made, so this catches only a null argument.
        if (mWeakView.get() == null) {
            Logger.d(TAG, "iv null");
            return;
        }
        if (TextUtils.isEmpty(mPath) && mResId <= 0) {
            Logger.d(TAG, "mPath null and resImgId<0");
            return;
        }
        // Glide requests are started on the main thread; calls from other threads are posted to
        // the main looper.
        if (isMainThread()) {
            executeLoad();
        } else {
            //切换到主线程执行加载
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeLoad();
                }
            });

        }

    }

    //回调切换主线程
    private void mainThreadCallback(final long inProgress, final long size, final boolean isDone, final GlideException e) {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Float division keeps fractions: 512 of 2048 bytes gives 0.25 * 100 = 25. Success
                // posts -1 over -1, giving 100; failure posts 0 over -1, giving 0.
                int progress = (int) (inProgress * 1.0f / size * 100.0f);
                // The listener is read when the Runnable runs, so callbacks are posted even with
                // no listener set and are dropped here.
                if (mGlideImageDownloadListener != null) {
                    mGlideImageDownloadListener.onProgress(progress, isDone, e);
                }
            }
        });
    }


}
