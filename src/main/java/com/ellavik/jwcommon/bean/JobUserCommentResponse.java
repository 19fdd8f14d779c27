/*
 * Read-only Serializable page holding current_page and a list of JobComentList items; getList
 * returns the stored reference, or null if it was never set.
 */
package com.ellavik.jwcommon.bean;

import com.ellavik.jwcommon.bean.job.JobComentList;

import java.io.Serializable;
import java.util.List;

public class JobUserCommentResponse implements Serializable {

    public int getCurrent_page() {
        return current_page;
    }

    public List<JobComentList> getList() {
        return list;
    }

    private int current_page;

    private List<JobComentList> list;
}
