package com.ellavik.jwcommon.bean.event;

/**
 * A job was applied for: lists mark that job applied; jobId -1 asks them to reload.
 */
public class JobApplyStatusEvent {

    private final int jobId;

    public JobApplyStatusEvent(int jobId) {
        this.jobId = jobId;
    }

    public int getJobId() {
        return jobId;
    }
}
