/*
 * Stand-in for Umeng U-Share (no registry serves it): nothing is sent anywhere.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        setTitle(title);
        setDescription(description);
        setThumb(thumb);
    }
}
