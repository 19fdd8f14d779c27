package com.ellavik.jwcommon.bean.job;

import java.io.Serializable;

/**
 * A named tag: a job's treatment, or a city/education/years chip in a row.
 */
public class JobTreatment implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
