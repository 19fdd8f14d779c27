/*
 * Groups the option lists the resume form offers: skills, the two job-status lists and the
 * education levels are flat id–name lists, while field_position is a tree of FunctionBean whose
 * children hold the positions of each field. Every list starts null.
 */
package com.quasaro.user.bean;

import java.util.List;

/** The resume form's option lists (getJobFormResource). */
public class JobFormResourceBean {
    private List<JobsStateBean> skills;
    private List<EduBackgroundBean> educ;
    private List<FunctionBean> field_position;
    /**
     * Kept apart from job_status, though both use the same id–name bean.
     */
    private List<JobsStateBean> graduate_job_status;
    private List<JobsStateBean> job_status;
    public List<JobsStateBean> getSkills() { return skills; }
    public void setSkills(List<JobsStateBean> skills) { this.skills = skills; }
    public List<EduBackgroundBean> getEduc() { return educ; }
    public void setEduc(List<EduBackgroundBean> educ) { this.educ = educ; }
    public List<FunctionBean> getField_position() { return field_position; }
    public void setField_position(List<FunctionBean> field_position) { this.field_position = field_position; }
    public List<JobsStateBean> getGraduate_job_status() { return graduate_job_status; }
    public void setGraduate_job_status(List<JobsStateBean> graduate_job_status) { this.graduate_job_status = graduate_job_status; }
    public List<JobsStateBean> getJob_status() { return job_status; }
    public void setJob_status(List<JobsStateBean> job_status) { this.job_status = job_status; }
}
