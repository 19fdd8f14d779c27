/*
 * A serializable bean holding two URL strings for an image, one for display and one for storage,
 * with plain getters and setters.
 */
package com.quasaro.user.bean;

import java.io.Serializable;

public class ImageResponse implements Serializable {

    private String display_url;
    private String storage_url;

    public String getDisplay_url() {
        return display_url;
    }

    public String getStorage_url() {
        return storage_url;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    public void setStorage_url(String storage_url) {
        this.storage_url = storage_url;
    }
}
