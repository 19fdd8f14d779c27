package com.renrarel.jwnet.img.glide;

import com.bumptech.glide.load.engine.GlideException;

/** Download progress of one image url: bytes read of the total, and whether it ended (with its error). */
public interface OkProgressListener {
    void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, GlideException e);
}
