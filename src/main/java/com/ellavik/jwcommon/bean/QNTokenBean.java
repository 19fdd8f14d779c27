package com.ellavik.jwcommon.bean;

/**
 * An upload token for the file store.
 */
public class QNTokenBean {
    private String token;
    private String prefix;

    public String getToken() {
        return token;
    }

    /** The folder uploaded files go to. */
    public String getPrefix() {
        return prefix;
    }
}
