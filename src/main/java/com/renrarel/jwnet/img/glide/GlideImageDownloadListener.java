package com.renrarel.jwnet.img.glide;

import com.bumptech.glide.load.engine.GlideException;

/**
 * inProgress is a percentage from 0 to 100, delivered on the main thread. The failure call carries
 * the exception, and success carries null.
 */
public interface GlideImageDownloadListener {
    //加载成功或失败时也会回调, 此时 isDone 为 true
    void onProgress(int inProgress, boolean isDone, GlideException e);

}
