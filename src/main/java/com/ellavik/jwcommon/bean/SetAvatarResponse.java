/*
 * Holds the link returned for a new avatar; url stays null until deserialization fills it.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class SetAvatarResponse implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
