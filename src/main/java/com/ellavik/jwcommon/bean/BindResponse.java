/*
 * Serializable holder of two read-only flags, weixin and weibo, each false unless populated.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class BindResponse implements Serializable {
    public boolean isWeixin() {
        return weixin;
    }


    public boolean isWeibo() {
        return weibo;
    }


    private boolean weixin;
    private boolean weibo;
}
