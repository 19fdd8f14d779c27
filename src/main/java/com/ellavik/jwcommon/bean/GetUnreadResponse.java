/*
 * Serializable holder of three read-only int values, meeting, news and system, each 0 when not
 * populated.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class GetUnreadResponse implements Serializable {
    private int meeting;
    private int news;
    private int system;

    public int getMeeting() {
        return meeting;
    }

    public int getNews() {
        return news;
    }

    public int getSystem() {
        return system;
    }
}
