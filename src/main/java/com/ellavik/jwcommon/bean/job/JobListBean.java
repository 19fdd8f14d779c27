/*
 * A page of job rows, read-only, whose getters turn missing values into empty ones so code that
 * binds a row can skip null checks. getList, getCity, getEduc, getYears, getCompany_members and
 * getTypes return an empty value instead of null, while the remaining getters return what was
 * stored. is_push is the only field with a setter, so a row can be marked applied in place.
 */
package com.ellavik.jwcommon.bean.job;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of jobs: list holds the rows of the job lists (search, collections, reading history).
 */
public class JobListBean implements Serializable {

    private List<JobItemBean> list;

    /**
     * A null list gives a new empty ArrayList on each call; adding to that list stores nothing,
     * because the field stays null.
     */
    public List<JobItemBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * One job row: is_push marks a job already applied for, is_active one still recruiting.
     */
    public static class JobItemBean implements Serializable {
        private int id;
        private String position_name;
        private String income;
        private String company_name;
        private String company_logo;
        private String city;
        private String educ;
        private String years;
        /**
         * update_time is a plain long, 0 when absent.
         */
        private long update_time;
        private boolean is_push;
        private boolean is_active;
        private CompanyMembers company_members;
        private List<JobTypes> types;

        public int getId() {
            return id;
        }

        public String getPosition_name() {
            return position_name;
        }

        public String getIncome() {
            return income;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        /**
         * city, educ and years fall back to "", so joining them into a string never prints "null".
         */
        public String getCity() {
            return city == null ? "" : city;
        }

        public String getEduc() {
            return educ == null ? "" : educ;
        }

        public String getYears() {
            return years == null ? "" : years;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public boolean isIs_push() {
            return is_push;
        }

        /**
         * The one mutator of a row: setting is_push in place marks the job applied without
         * reloading the page.
         */
        public void setIs_push(boolean is_push) {
            this.is_push = is_push;
        }

        public boolean isIs_active() {
            return is_active;
        }

        /**
         * Like getList, the fallback object is new on every call and is never stored in the field.
         */
        public CompanyMembers getCompany_members() {
            return company_members == null ? new CompanyMembers() : company_members;
        }

        /**
         * A missing types list gives a new empty list, so a row with no tags simply shows none.
         */
        public List<JobTypes> getTypes() {
            return types == null ? new ArrayList<>() : types;
        }

        public static class CompanyMembers implements Serializable {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * A job type tag; color and background_color are colour strings such as "#0077FF".
         */
        public static class JobTypes implements Serializable {
            private String name;
            private String color;
            private String background_color;

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }

            public String getBackground_color() {
                return background_color;
            }
        }
    }
}
