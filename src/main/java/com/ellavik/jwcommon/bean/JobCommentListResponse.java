/*
 * Serializable page of JobComentDetill items with current_page, last_page and total counters. All
 * values are read-only, and getList returns the stored list itself, which is null if it was never
 * populated.
 */
package com.ellavik.jwcommon.bean;

import com.ellavik.jwcommon.bean.job.JobComentDetill;

import java.io.Serializable;
import java.util.List;

public class JobCommentListResponse implements Serializable {

    private int current_page;
    private int last_page;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<JobComentDetill> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    private List<JobComentDetill> list;

    private int total;
}
