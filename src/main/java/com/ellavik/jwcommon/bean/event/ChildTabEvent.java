package com.ellavik.jwcommon.bean.event;

/**
 * Tells a tab's fragment which of its own pages to show; 1 is its first page.
 */
public class ChildTabEvent {

    public final int tab;

    public ChildTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
