/*
 * Stand-in for GSYVideoPlayer (no registry serves it): a plain view with the members the app
 * calls; there is no video renderer, so nothing is decoded or shown.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    static final List<StandardGSYVideoPlayer> PLAYERS = new ArrayList<>();

    public static void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    /** Stops every player. */
    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : PLAYERS) {
            player.onVideoPause();
        }
        PLAYERS.clear();
    }
}
