/*
 * Shows a full-screen year/month picker popup and reports the confirmed choice as "yyyy-MM" text,
 * or as the lone "至今" entry when that entry is offered. show parses the preselected value into
 * selectedYear and selectedMonth and builds the year/month tree with buildTimeBean. It fills the
 * year picker and the month list of the preselected year, then installs listeners that keep both
 * fields and the month list in step as the user scrolls. The confirm button reads those shared
 * fields. setShowPresent must be called before show for "至今" to appear, since buildTimeBean reads
 * it while building the list.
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
import java.util.Date;
import java.util.List;

import unnamed.ResourceIds2;

public class YmPickerPopup {
    /**
     * Set by each show call; the confirm handler checks it for null before use.
     */
    private OnYmSelectListener callback;
    /**
     * Kept so isShowing can report on the window from the latest show call; isShowing is false
     * before any show.
     */
    private PopupWindow popupWindow;
    private PickerView yearPicker, monthPicker;
    /**
     * Holds either a four-digit year string or "至今"; selectedMonth is a two-digit month, or empty
     * while "至今" is chosen.
     */
    private String selectedYear;
    private String selectedMonth;
    /**
     * Read only by buildTimeBean, so a change takes effect on the next show.
     */
    private boolean showPresent;
    public boolean isShowing(){
        return popupWindow !=null && popupWindow.isShowing();
    }

    public void setShowPresent(boolean showPresent) {
        this.showPresent = showPresent;
    }

    public void show(int minYear, String selected, View parent, OnYmSelectListener callback) {
        this.callback = callback;
        View contentView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.LayoutIds.jobs_time_ym_picker, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        yearPicker = contentView.findViewById(ResourceIds2.ViewIds.year);
        monthPicker = contentView.findViewById(ResourceIds2.ViewIds.month);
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
                if(YmPickerPopup.this.callback != null){
                    // "至今" has no month, so it is sent alone; otherwise, for example, year "2022"
                    // and month "11" give "2022-11".
                    if("至今".equals(selectedYear)){
                        YmPickerPopup.this.callback.onYmSelected(selectedYear);
                    }else{
                        YmPickerPopup.this.callback.onYmSelected(selectedYear + "-" + selectedMonth );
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
        // The defaults are the current year and month "01". A value like "2020-05" overrides both,
        // and "至今" clears the month. Any other text, such as "2020" with no dash, leaves the
        // defaults.
        this.selectedYear = getToday().split("-")[0];
        selectedMonth = "01";
        if(!TextUtils.isEmpty(selected)){
            if("至今".equals(selected)){
                this.selectedYear = selected;
                selectedMonth = "";
            }else{
                if(selected.split("-").length==2){
                    this.selectedYear = selected.split("-")[0];
                    selectedMonth = selected.split("-")[1];
                }
            }
        }
        final TimeBean timeBean = buildTimeBean(minYear);
        final List<String> yearStrings = getYearStrings(timeBean.getYearList());
        yearPicker.setNormalData(yearStrings);
        // Only the year equal to selectedYear fills the month picker; if that year lies outside
        // the built range, the month picker stays empty until the year listener runs.
        for (int i = 0; i < yearStrings.size(); i++) {
            if (this.selectedYear.equals(yearStrings.get(i))) {
                List<String> strings = getMonthStrings(timeBean.getYearList().get(i).getMonths());
                monthPicker.setNormalData(strings);
            }
        }
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedYear = text;
                if("至今".equals(selectedYear)){
                    selectedMonth = "";
                }else if(TextUtils.isEmpty(selectedMonth)){
                    selectedMonth = "01";
                }else{
                    //第一个年份的月份不全时，选中月份不存在就回到 01
                    if(selectedYear.equals(getToday().split("-")[0])){
                        // The current year is the first numeric year, after "至今" when showPresent
                        // is on, so its list is looked up by position rather than taken from index 0.
                        boolean isContain = false;
                        for (TimeBean.Year.Month month : timeBean.getYearList().get(yearStrings.indexOf(selectedYear)).getMonths()) {
                            if(month.getMonth().equals(selectedMonth)){
                                isContain = true;
                            }
                        }
                        // Example with today 2024-03: a month "11" carried over from 2022 is not
                        // among 2024's 01..03, so it falls back to "01".
                        if(!isContain){
                            selectedMonth = "01";
                        }
                    }
                }
                Log.d("打印数据", "onSelect: " + selectedYear);
                // Refills the month picker with the new year's months and moves it to
                // selectedMonth when that text is in the list.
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
                // Only the field changes; the month list itself is rebuilt only by the year
                // listener.
                selectedMonth = text;
                Log.d("打印数据", "onSelect: " + selectedMonth);
            }
        });
        // Runs after the listeners are installed, so moving the year picker to the parsed year is
        // the last step before showing.
        for (int i = 0; i < yearStrings.size(); i++) {
            if (this.selectedYear.equals(yearStrings.get(i))) {
                yearPicker.setSelected(i);
            }
        }

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Formats the current time as "yyyy-MM-dd" in the default time zone; callers split on "-" and
     * take index 0 for the year and index 1 for the month.
     */
    public static String getToday() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Maps month beans to their text in list order, so a position in the result also indexes the
     * bean list.
     */
    public List<String> getMonthStrings(List<TimeBean.Year.Month> months){
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            strings.add(months.get(i).getMonth());
        }
        return strings;
    }
    /**
     * Same order-preserving mapping for years; the show method relies on it to index timeBean's
     * year list by the position in yearStrings.
     */
    public List<String> getYearStrings(List<TimeBean.Year> yearList){
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            strings.add(yearList.get(i).getYear());
        }
        return strings;
    }

    /**
     * Builds the year list newest first: the optional "至今" entry, then each year from the current
     * one down to minYear inclusive. Example: with today 2024-03, minYear 2021 and showPresent on,
     * the years are "至今", "2024", "2023", "2022" and "2021". 2024 holds months 01..03 and the
     * other years hold 01..12. If minYear is above the current year, only "至今" (if enabled)
     * remains. Months carry no days here.
     */
    public TimeBean buildTimeBean(int minYear){
        String today = getToday();
        String todayYear = today.split("-")[0];
        String todayMonth = today.split("-")[1];



        TimeBean timeBean = new TimeBean();
        List<TimeBean.Year> years = new ArrayList<>();
        //"至今" 选项只带一个空的月和日
        if(showPresent){
            // Its single empty month keeps the month picker from being empty while "至今" is
            // selected.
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
            if(yearBean.getYear().equals(todayYear)){
                // The current year stops at the current month, so future months cannot be chosen.
                for (int i1 = 1; i1 <= Integer.valueOf(todayMonth); i1++) {
                    TimeBean.Year.Month monthBean = new TimeBean.Year.Month();
                    // Zero-pads months below 10, so 3 becomes "03", matching the "MM" text from
                    // getToday and from selected values.
                    if (i1 < 10) {
                        monthBean.setMonth("0" + i1 );
                    } else {
                        monthBean.setMonth(i1 +"");
                    }
                    months.add(monthBean);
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
                }
            }
            yearBean.setMonths(months);
        }
        timeBean.setYearList(years);
        return timeBean;
    }

    /**
     * Receives "yyyy-MM" text or "至今" from the confirm button.
     */
    public interface OnYmSelectListener {
        void onYmSelected(String yearMonth);
    }

}
