/*
 * Holds one salary scoop's values behind read-only getters. No field is assigned in this class, so
 * each getter returns whatever was put into the object from outside. Unset fields read as null, or
 * as 0 for id and months_of_salary.
 */
package com.quasaro.jwjob.bean;

/**
 * One salary scoop. monthly_salary is in thousands (K) a month; disclosure_time is Unix milliseconds.
 */
public class SalaryBean {
    private int id;
    private String enterprise_name;
    /**
     * monthly_salary, disclosure_time and work_experience_years are strings, so any arithmetic on
     * them needs parsing first.
     */
    private String monthly_salary;
    private int months_of_salary;
    private String position_name;
    private String city;
    private String education;
    private String other_notes;
    private String disclosure_time;
    private String graduation_school;
    private String major;
    private String work_experience_years;

    public int getId() {
        return id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getMonthly_salary() {
        return monthly_salary;
    }

    public int getMonths_of_salary() {
        return months_of_salary;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getCity() {
        return city;
    }

    public String getEducation() {
        return education;
    }

    public String getOther_notes() {
        return other_notes;
    }

    public String getDisclosure_time() {
        return disclosure_time;
    }

    public String getGraduation_school() {
        return graduation_school;
    }

    public String getMajor() {
        return major;
    }

    public String getWork_experience_years() {
        return work_experience_years;
    }
}
