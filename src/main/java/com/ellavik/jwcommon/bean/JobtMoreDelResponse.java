/*
 * Serializable holder that pairs company_info with a list of career talks and a separate
 * career_talks_count, each with a plain getter and setter. The count is stored on its own and
 * never derived from the list, so setting one leaves the other unchanged. CareerTalksBean is a
 * nested mutable record for one talk, with string, int and boolean fields and no validation in its
 * setters.
 */
package com.ellavik.jwcommon.bean;

import com.ellavik.jwcommon.bean.job.JobComInfoment;

import java.io.Serializable;
import java.util.List;

public class JobtMoreDelResponse implements Serializable {

    private int career_talks_count;

    private JobComInfoment company_info;

    private List<CareerTalksBean> career_talks;

    public List<CareerTalksBean> getCareer_talks() {
        // Returns the stored list reference, which is null until it is set or populated.
        return career_talks;
    }

    public int getCareer_talks_count() {
        // Independent of career_talks.size(): for example, a count of 12 alongside a 3-entry list
        // is kept as given.
        return career_talks_count;
    }

    public JobComInfoment getCompany_info() {
        return company_info;
    }

    public void setCareer_talks(List<CareerTalksBean> career_talks) {
        this.career_talks = career_talks;
    }

    public void setCareer_talks_count(int career_talks_count) {
        this.career_talks_count = career_talks_count;
    }

    public void setCompany_info(JobComInfoment company_info) {
        this.company_info = company_info;
    }

    /**
     * Implements Serializable so the outer response can be Java-serialized with a non-empty
     * career_talks list.
     */
    public static class CareerTalksBean implements Serializable {
        /**
         * activity_time is kept as an unparsed String, while year is a separate int.
         */
        private String activity_time;
        private int banner_id;
        private String cover;
        private int flag;
        private int hot_num;
        private int id;
        private String name;
        private String src;
        private int year;
        /**
         * has_apply_btn and is_apply are independent flags, both false by default, and each is set
         * through its own setter.
         */
        private boolean has_apply_btn;
        private boolean is_apply;
        public String getActivity_time() {
            return activity_time;
        }

        public int getBanner_id() {
            return banner_id;
        }

        public String getCover() {
            return cover;
        }

        public int getFlag() {
            return flag;
        }

        public int getHot_num() {
            return hot_num;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }

        public int getYear() {
            return year;
        }

        public boolean isHas_apply_btn() {
            return has_apply_btn;
        }

        public boolean isIs_apply() {
            return is_apply;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public void setBanner_id(int banner_id) {
            this.banner_id = banner_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setHas_apply_btn(boolean has_apply_btn) {
            this.has_apply_btn = has_apply_btn;
        }

        public void setHot_num(int hot_num) {
            this.hot_num = hot_num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_apply(boolean is_apply) {
            this.is_apply = is_apply;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
