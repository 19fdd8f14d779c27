/*
 * Shows a full-screen year/month/day picker popup and returns the confirmed date as "yyyy-MM-dd"
 * text, or the lone "至今" entry when offered. show parses the preselected value, builds a
 * year-month-day tree with buildTimeBean, and fills the three pickers along the preselected path.
 * It then installs listeners: the year listener rebuilds the month list and the month listener
 * rebuilds the day list. Each listener writes the shared selected fields that the confirm button
 * reads. setShowPresent must come before show because buildTimeBean reads it. The static
 * buildPickerData instead builds a flat map of suffixed lists, independent of any popup state.
 */
package com.quasaro.user.resume.weight;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quasaro.user.bean.TimeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceIds2;

public class YmdPickerPopup {
    /**
     * Set by each show call and checked for null in the confirm handler before use.
     */
    private OnYmdSelectListener callback;
    /**
     * Kept so isShowing can report on the latest window; isShowing is false before any show.
     */
    private PopupWindow popupWindow;
    private PickerView yearPicker, monthPicker, dayPicker;
    /**
     * These three fields are shared between show and the listeners. They hold a year string or
     * "至今", a two-digit month and a two-digit day; month and day are empty while "至今" is chosen.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    /**
     * Read only by buildTimeBean, so a change applies from the next show.
     */
    private boolean showPresent;

    public boolean isShowing(){
        return popupWindow !=null && popupWindow.isShowing();
    }
    public void setShowPresent(boolean showPresent) {
        this.showPresent = showPresent;
    }

    public void show(int minYear, String selected, View parent, OnYmdSelectListener callback) {
        this.callback = callback;
        View contentView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.LayoutIds.jobs_time_picker, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        yearPicker = contentView.findViewById(ResourceIds2.ViewIds.year);
        monthPicker = contentView.findViewById(ResourceIds2.ViewIds.month);
        dayPicker = contentView.findViewById(ResourceIds2.ViewIds.day);
        TextView close = contentView.findViewById(ResourceIds2.ViewIds.iv_cancel);
        TextView confirm = contentView.findViewById(ResourceIds2.ViewIds.tv_finish);
        View time_picker_view = contentView.findViewById(ResourceIds2.ViewIds.time_picker_view);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(YmdPickerPopup.this.callback != null){
                    // For example, year "2024", month "03" and day "15" give "2024-03-15"; "至今" is
                    // sent alone because it has no month or day.
                    if("至今".equals(selectedYear)){
                        YmdPickerPopup.this.callback.onYmdSelected(selectedYear);
                    }else{
                        YmdPickerPopup.this.callback.onYmdSelected(selectedYear + "-" + selectedMonth + "-" + selectedDay);
                    }
                }
            }
        });
        time_picker_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The default is January 1 of the current year. "2020-05-09" sets all three parts, while
        // "2020-05" sets year and month and keeps day "01". "至今" empties month and day, and any
        // other shape keeps the defaults.
        this.selectedYear = getToday().split("-")[0];
        selectedMonth = "01";
        selectedDay = "01";
        if(!TextUtils.isEmpty(selected)){
            if("至今".equals(selected)){
                this.selectedYear = selected;
                selectedMonth = "";
                selectedDay = "";
            }else{
                if(selected.split("-").length==3){
                    this.selectedYear = selected.split("-")[0];
                    selectedMonth = selected.split("-")[1];
                    selectedDay = selected.split("-")[2];
                }
                if(selected.split("-").length==2){
                    this.selectedYear = selected.split("-")[0];
                    selectedMonth = selected.split("-")[1];
                }
            }
        }
        final TimeBean timeBean = buildTimeBean(minYear);
        List<String> yearStrings = getYearStrings(timeBean.getYearList());
        yearPicker.setNormalData(yearStrings);
        // Fills the month and day lists only along the path matching the parsed year and month; a
        // value outside the built range leaves those pickers empty until a listener fills them.
        for (int i = 0; i < yearStrings.size(); i++) {
            if (this.selectedYear.equals(yearStrings.get(i))) {
                List<String> strings = getMonthStrings(timeBean.getYearList().get(i).getMonths());
                monthPicker.setNormalData(strings);
                for (int i1 = 0; i1 < strings.size(); i1++) {
                    if(selectedMonth.equals(strings.get(i1))){
                        List<String> days = getDayStrings(timeBean.getYearList().get(i).getMonths().get(i1).getDays());
                        dayPicker.setNormalData(days);
                    }
                }
            }
        }
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedYear = text;
                if("至今".equals(selectedYear)){
                    selectedMonth = "";
                    selectedDay = "";
                }else if(TextUtils.isEmpty(selectedMonth) && TextUtils.isEmpty(selectedDay)){
                    selectedMonth = "01";
                    selectedDay = "01";
                }
                Log.d("打印数据", "onSelect: " + selectedYear);
                // Rebuilds the month list for the new year and moves to selectedMonth when that
                // text exists there; the day list is rebuilt only by the month listener.
                for (int i = 0; i < yearStrings.size(); i++) {
                    if (selectedYear.equals(yearStrings.get(i))) {
                        List<TimeBean.Year.Month> months = timeBean.getYearList().get(i).getMonths();
                        List<String> stringMonth = getMonthStrings(months);
                        monthPicker.setNormalData(stringMonth);
                        for (int i1 = 0; i1 < stringMonth.size(); i1++) {
                            if(selectedMonth.equals(stringMonth.get(i1))){
                                monthPicker.setSelected(i1);
                            }
                        }
                    }
                }
                // The "至今" year holds one empty month, so index 0 is its only entry.
                if("至今".equals(selectedYear)){
                    monthPicker.setSelected(0);
                }
            }
        });
        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedMonth = text;
                Log.d("打印数据", "onSelect: " + selectedMonth);
                // Finds the selected year, then the month by its text. It fills the day picker
                // with that month's days and reselects selectedDay when that text is in the new
                // list.
                for (int i = 0; i < yearStrings.size(); i++) {
                    if (selectedYear.equals(yearStrings.get(i))) {
                        List<TimeBean.Year.Month> months = timeBean.getYearList().get(i).getMonths();
                        List<String> stringMonth = getMonthStrings(months);
                        for (int i1 = 0; i1 < stringMonth.size(); i1++) {
                            if(selectedMonth.equals(stringMonth.get(i1))){
                                List<TimeBean.Year.Month.Day> days = timeBean.getYearList().get(i).getMonths().get(i1).getDays();
                                List<String> stringDays = getDayStrings(days);
                                dayPicker.setNormalData(stringDays);
                                for (int i2 = 0; i2 < stringDays.size(); i2++) {
                                    if(selectedDay.equals(stringDays.get(i2))){
                                        dayPicker.setSelected(i2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                // Only records the text; no list depends on the day.
                selectedDay = text;
            }
        });
        // Done after the listeners are installed, so positioning the year picker is the last step
        // before showing.
        for (int i = 0; i < yearStrings.size(); i++) {
            if (this.selectedYear.equals(yearStrings.get(i))) {
                yearPicker.setSelected(i);
            }
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds flat display lists: 80 years from the current one downward with a "年" suffix (the
     * loop stops before end, so start down to start-79), months "01月" to "12月", and the current
     * month's days without a suffix. For example, in March 2024 the years run from "2024年" to
     * "1945年" and there are 31 days. The lists are returned under the keys "year", "month" and
     * "day".
     */
    public static Map<String, List<String>> buildPickerData() {
        String today = getToday();
        String todayYear = today.split("-")[0];
        String todayMonth = today.split("-")[1];
        String todayDay = today.split("-")[2];
        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();

        int start = Integer.parseInt(todayYear);
        int end = start - 80;
        for (int i = start; i > end; i--) {
            years.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }
        // The day count comes from the current year and month only and does not follow any later
        // month choice.
        for (int i = 1; i <= getDaysInMonth(todayYear, todayMonth); i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add(i + "");
            }
        }
        Map<String, List<String>> dateList = new HashMap<>();
        dateList.put("year", years);
        dateList.put("month", months);
        dateList.put("day", days);
        return dateList;
    }

    /**
     * Accepts plain or suffixed text such as "2024年" and "02月", because the suffixes are stripped
     * before parsing.
     */
    public static int getDaysInMonth(String year, String month) {
        year = year.replace("年", "");
        month = month.replace("月", "");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.valueOf(year));
        cal.set(Calendar.MONTH, (Integer.valueOf(month) - 1));//Calendar 的月份从0开始
        cal.set(Calendar.DATE, 1);//日期
        // roll changes only the day field and wraps within the month, so from day 1 it lands on
        // the month's last day without moving the month; for example, 2024 and 02 give 29, and
        // 2023 and 02 give 28.
        cal.roll(Calendar.DATE, -1);//日期回滚一天，也就是前一天，最后一天
        int maxDate = cal.get(Calendar.DATE);   //即可计算出月的总天数
        return maxDate;
    }

    /**
     * Formats the current time as "yyyy-MM-dd" in the default time zone; callers split on "-" for
     * year, month and day at indexes 0, 1 and 2.
     */
    public static String getToday() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }




    /**
     * Maps day beans to text in order, so an index in the result also indexes the bean list.
     */
    public List<String> getDayStrings(List<TimeBean.Year.Month.Day> days){
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            strings.add(days.get(i).getDay());
        }
        return strings;
    }
    /**
     * Same order-preserving mapping for months, which lets the listeners turn a matched text
     * position back into a month bean.
     */
    public List<String> getMonthStrings(List<TimeBean.Year.Month> months){
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            strings.add(months.get(i).getMonth());
        }
        return strings;
    }
    /**
     * Same mapping for years, aligning yearStrings positions with timeBean's year list.
     */
    public List<String> getYearStrings(List<TimeBean.Year> yearList){
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            strings.add(yearList.get(i).getYear());
        }
        return strings;
    }

    /**
     * Builds the tree newest first: the optional "至今" entry with one empty month and day, then
     * each year from the current one down to minYear inclusive. Example with today 2024-03-15:
     * 2024 has months 01..03, where March holds days 01..15 and February holds 01..29. Earlier
     * years have all twelve months, with day counts from getDaysInMonth. If minYear is above the
     * current year, no numeric year is added.
     */
    public TimeBean buildTimeBean(int minYear){
        String today = getToday();
        String todayYear = today.split("-")[0];
        String todayMonth = today.split("-")[1];
        String todayDay = today.split("-")[2];



        TimeBean timeBean = new TimeBean();
        List<TimeBean.Year> years = new ArrayList<>();
        //"至今" 选项只带一个空的月和日
        if(showPresent){
            TimeBean.Year presentYear = new TimeBean.Year();
            presentYear.setYear("至今");
            TimeBean.Year.Month presentMonth = new TimeBean.Year.Month();
            presentMonth.setMonth("");
            TimeBean.Year.Month.Day presentDay = new TimeBean.Year.Month.Day();
            presentDay.setDay("");
            List<TimeBean.Year.Month.Day> presentDays = new ArrayList<>();
            presentDays.add(presentDay);
            presentMonth.setDays(presentDays);
            List<TimeBean.Year.Month> presentMonths = new ArrayList<>();
            presentMonths.add(presentMonth);
            presentYear.setMonths(presentMonths);
            years.add(presentYear);
        }

        int start = Integer.parseInt(todayYear);
        int end = minYear;

        for (int i = start; i >= end; i--) {

            TimeBean.Year yearBean = new TimeBean.Year();
            yearBean.setYear(i+"");
            years.add(yearBean);

            List<TimeBean.Year.Month> months = new ArrayList<>();
            // The current year stops at the current month and, within that month, at today, so
            // future dates cannot be picked.
            if(yearBean.getYear().equals(todayYear)){
                for (int i1 = 1; i1 <= Integer.valueOf(todayMonth); i1++) {
                    TimeBean.Year.Month monthBean = new TimeBean.Year.Month();
                    if (i1 < 10) {
                        monthBean.setMonth("0" + i1 );
                    } else {
                        monthBean.setMonth(i1 +"");
                    }
                    months.add(monthBean);
                    List<TimeBean.Year.Month.Day> days = new ArrayList<>();
                    // Compares the parsed numbers, so only the current month is cut at today's
                    // day.
                    if(Integer.valueOf(monthBean.getMonth())==Integer.valueOf(todayMonth)){
                        for (int i2 = 1; i2 <= Integer.valueOf(todayDay); i2++) {
                            TimeBean.Year.Month.Day dayBean = new TimeBean.Year.Month.Day();
                            // Zero-pads days below 10, so 7 becomes "07", matching the "dd" text
                            // of getToday and of selected values.
                            if (i2 < 10) {
                                dayBean.setDay("0" + i2);
                            } else {
                                dayBean.setDay(i2 + "");
                            }
                            days.add(dayBean);
                        }
                    }else{
                        // Earlier months of the current year keep their full length, computed for
                        // the current year; for example, February 2024 gives 29 days.
                        for (int i2 = 1; i2 <= getDaysInMonth(todayYear,monthBean.getMonth()); i2++) {
                            TimeBean.Year.Month.Day dayBean = new TimeBean.Year.Month.Day();
                            if (i2 < 10) {
                                dayBean.setDay("0" + i2);
                            } else {
                                dayBean.setDay(i2 + "");
                            }
                            days.add(dayBean);
                        }
                    }
                    monthBean.setDays(days);
                }
                yearBean.setMonths(months);
            }else{
                for (int i1 = 1; i1 < 13; i1++) {
                    TimeBean.Year.Month monthBean = new TimeBean.Year.Month();
                    if (i1 < 10) {
                        monthBean.setMonth("0" + i1 );
                    } else {
                        monthBean.setMonth(i1 +"");
                    }
                    months.add(monthBean);

                    List<TimeBean.Year.Month.Day> days = new ArrayList<>();
                    // Each past year uses its own month lengths, so leap years get 29 days in
                    // February.
                    for (int i2 = 1; i2 <= getDaysInMonth(yearBean.getYear(),monthBean.getMonth()); i2++) {
                        TimeBean.Year.Month.Day dayBean = new TimeBean.Year.Month.Day();
                        if (i2 < 10) {
                            dayBean.setDay("0" + i2);
                        } else {
                            dayBean.setDay(i2 + "");
                        }
                        days.add(dayBean);
                    }
                    monthBean.setDays(days);
                }
            }
            yearBean.setMonths(months);
        }
        timeBean.setYearList(years);
        return timeBean;
    }

    /**
     * Receives "yyyy-MM-dd" text or "至今" from this popup; SinglePickerPopup also uses it to return
     * one list entry.
     */
    public interface OnYmdSelectListener {
        void onYmdSelected(String result);
    }

}
