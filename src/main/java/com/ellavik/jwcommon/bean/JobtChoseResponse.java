/*
 * Serializable holder of three JobEdument lists, educ, scale and year. The fields are
 * package-private and have getters only, and each list is null until populated.
 */
package com.ellavik.jwcommon.bean;

import com.ellavik.jwcommon.bean.job.JobEdument;

import java.io.Serializable;
import java.util.List;

public class JobtChoseResponse implements Serializable {
    List<JobEdument> educ;
    List<JobEdument> scale;
    List<JobEdument> year;

    public List<JobEdument> getEduc() {
        return educ;
    }


    public List<JobEdument> getScale() {
        return scale;
    }


    public List<JobEdument> getYear() {
        return year;
    }

}
