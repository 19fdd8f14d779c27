/*
 * Holds a shared list of download-progress listeners that image loading reports into. onProgress
 * hands each report to every listener registered at that moment.
 */
package com.renrarel.jwnet.img.glide;

import com.bumptech.glide.load.engine.GlideException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of image downloads in progress; a download reports to each through onProgress. */
public final class ProgressManager {

    /**
     * Copy-on-write: a listener may remove itself inside onProgress, because the loop walks a
     * snapshot.
     */
    private static final List<OkProgressListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addProgressListener(OkProgressListener listener) {
        // Null is ignored, and a listener already present is not added twice.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeProgressListener(OkProgressListener listener) {
        LISTENERS.remove(listener);
    }

    public static void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, GlideException e) {
        for (OkProgressListener listener : LISTENERS) {
            listener.onProgress(url, bytesRead, totalBytes, isDone, e);
        }
    }
}
