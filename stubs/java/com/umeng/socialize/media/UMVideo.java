/*
 * Stand-in for Umeng U-Share (no registry serves it): nothing is sent anywhere.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        this.url = url;
    }
}
