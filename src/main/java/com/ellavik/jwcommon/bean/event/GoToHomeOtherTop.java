package com.ellavik.jwcommon.bean.event;

/**
 * Asks the jobs home to go back to the top of one of its pages (page 1 is its job list).
 */
public class GoToHomeOtherTop {

    private final int page;

    public GoToHomeOtherTop(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
