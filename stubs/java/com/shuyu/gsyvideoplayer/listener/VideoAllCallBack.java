/*
 * Stand-in for GSYVideoPlayer (no registry serves it): a plain view with the members the app
 * calls; there is no video renderer, so nothing is decoded or shown.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
