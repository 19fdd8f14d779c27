/*
 * Serializable detail record for one position, combining author, company, position, city, time and
 * treatment fields. Nearly every value is read-only and stays null, 0 or false until populated;
 * income and types are the only fields with setters. Two getters normalize missing values:
 * getIncome maps null to an empty string, and getTypes maps null to a new empty list.
 */
package com.ellavik.jwcommon.bean;

import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.bean.job.JobTreatment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobtDetillResponse implements Serializable {

    private String author;

    public String getAuthor() {
        return author;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_intro() {
        return author_intro;
    }

    public String getCity() {
        return city;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCompany_capitalization() {
        return company_capitalization;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_intro() {
        return company_intro;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_scale() {
        return company_scale;
    }

    /**
     * create_time and update_time are the only long fields; ids and counts are ints.
     */
    public long getCreate_time() {
        return create_time;
    }

    public String getEduc() {
        return educ;
    }

    public String getField() {
        return field;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        // Null becomes an empty string, so the result can be displayed or concatenated without a
        // null check; a stored empty string passes through unchanged.
        return income==null?"":income;
    }

    public String getPosition() {
        return position;
    }

    public String getPosition_intro() {
        return position_intro;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<JobTreatment> getTreatments() {
        // Unlike getTypes, this returns the stored list as is, so it is null when treatments were
        // never populated.
        return treatments;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getYears() {
        return years;
    }

    private String author_avatar;
    private String author_intro;
    private String city;
    private int comment_count;
    private String company_capitalization;
    private int company_id;
    private String company_intro;
    private String company_logo;
    private String company_name;
    private String company_scale;
    private long create_time;
    private String educ;
    private String field;
    private int id;
    private String income;
    private String position;
    private String position_intro;
    private String position_name;
    private String share_url;
    private long update_time;
    private String years;
    /**
     * 是否校招
     */
    private boolean campus;
    private boolean is_favourite;

    public boolean isCampus() {
        return campus;
    }
    private List<JobTreatment> treatments;
    private List<JobListBean.JobItemBean.JobTypes> types;

    /**
     * Getter names keep the field's is_ prefix, which gives names such as isIs_favourite.
     */
    public boolean isIs_favourite() {
        return is_favourite;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public boolean isIs_push() {
        return is_push;
    }

    private boolean is_active;
    private boolean is_push;

    public void setIncome(String income) {
        this.income = income;
    }

    public List<JobListBean.JobItemBean.JobTypes> getTypes() {
        // When types is null, a new ArrayList is built on each call and not stored, so adding to
        // it leaves this object unchanged; when types is non-null, the stored list itself is
        // returned.
        return types==null?new ArrayList<JobListBean.JobItemBean.JobTypes>():types;
    }

    public void setTypes(List<JobListBean.JobItemBean.JobTypes> types) {
        this.types = types;
    }
}
