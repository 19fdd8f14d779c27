/*
 * Stand-in for GSYVideoPlayer (no registry serves it): a plain view with the members the app
 * calls; there is no video renderer, so nothing is decoded or shown.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
