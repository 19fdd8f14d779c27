package com.ellavik.jwcommon.bean.event;

/**
 * Asks the main activity to show one of its bottom tabs; tab counts from 1.
 */
public class MainTabEvent {

    public final int tab;

    public MainTabEvent(int tab) {
        this.tab = tab;
    }
}
