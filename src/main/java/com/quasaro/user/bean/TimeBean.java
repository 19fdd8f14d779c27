/*
 * Nested picker data: yearList holds years, each year its months, each month its days, all as
 * strings rather than numbers, so a picker shows labels directly and any date arithmetic needs
 * parsing first.
 */
package com.quasaro.user.bean;

import java.util.List;

/** Years, their months and days, as the date pickers list them. */
public class TimeBean {
    private List<Year> yearList;
    public static class Year {
        private String year;
        private List<Month> months;
        public static class Month {
            private String month;
            private List<Day> days;
            /**
             * Day holds only its label; the month and year it belongs to are known only from the
             * lists it sits in.
             */
            public static class Day {
                private String day;
                public String getDay() { return day; }
                public void setDay(String day) { this.day = day; }
            }
            public String getMonth() { return month; }
            public void setMonth(String month) { this.month = month; }
            public List<Day> getDays() { return days; }
            public void setDays(List<Day> days) { this.days = days; }
        }
        public String getYear() { return year; }
        public void setYear(String year) { this.year = year; }
        public List<Month> getMonths() { return months; }
        public void setMonths(List<Month> months) { this.months = months; }
    }
    public List<Year> getYearList() { return yearList; }
    public void setYearList(List<Year> yearList) { this.yearList = yearList; }
}
