/*
 * Stand-in for GSYVideoPlayer (no registry serves it): a plain view with the members the app
 * calls; there is no video renderer, so nothing is decoded or shown.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/** Title, start, back and full-screen buttons; startPlayLogic reports the video prepared with its title. */
public class StandardGSYVideoPlayer extends RelativeLayout {

    public final TextView titleTextView;
    public final ImageView startButton;
    public final ImageView backButton;
    public final ImageView fullscreenButton;
    private String url;
    private String title;
    private VideoAllCallBack callBack;
    private boolean playing;
    private boolean fullscreen;
    private int enlargeImageRes;
    private int shrinkImageRes;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        startButton = new ImageView(context);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(startButton, center);
        fullscreenButton = new ImageView(context);
        LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        corner.addRule(ALIGN_PARENT_BOTTOM);
        corner.addRule(ALIGN_PARENT_END);
        addView(fullscreenButton, corner);
        GSYVideoManager.register(this);
    }

    public void setUp(String url, String title, boolean looping, VideoAllCallBack callBack, GSYVideoProgressListener listener) {
        this.url = url;
        this.title = title;
        this.callBack = callBack;
        titleTextView.setText(title);
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        fullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
    }

    /**
     * The wifi-tip flag is ignored here.
     */
    public void setNeedShowWifiTip(boolean show) {
    }

    /**
     * Reports onPrepared at once with no video loaded and never sends any later playback callback;
     * GSYVideoPlayer reports it only once the stream is prepared.
     */
    public void startPlayLogic() {
        playing = true;
        if (callBack != null) {
            callBack.onPrepared(url, title);
        }
    }

    /**
     * Toggles this view's button image and returns this same view, whereas GSYVideoPlayer opens a
     * separate full-screen player and returns that one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = !fullscreen;
        fullscreenButton.setImageResource(fullscreen ? shrinkImageRes : enlargeImageRes);
        return this;
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
