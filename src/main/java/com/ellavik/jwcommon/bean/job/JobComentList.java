package com.ellavik.jwcommon.bean.job;

import java.io.Serializable;

/**
 * One of my comments, with the job it was written on.
 */
public class JobComentList implements Serializable {
    private String content;
    private long publish_time;
    private JobListBean.JobItemBean comment_job;

    public String getContent() {
        return content;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public JobListBean.JobItemBean getComment_job() {
        return comment_job;
    }
}
