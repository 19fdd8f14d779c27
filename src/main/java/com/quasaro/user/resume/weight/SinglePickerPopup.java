/*
 * Shows a full-screen popup with one scrolling list of strings and returns the confirmed string
 * through the OnYmdSelectListener callback. show inflates the layout and makes the cancel button
 * and the top area dismiss the window. The picker's listener keeps selectedValue in step, and the
 * entry equal to the given string is preselected before the window is anchored at the bottom of
 * the parent.
 */
package com.quasaro.user.resume.weight;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds2;

public class SinglePickerPopup {
   /**
    * Replaced on each show call; the confirm handler reads it through the outer instance, so the
    * result goes to the most recent caller.
    */
   private  YmdPickerPopup.OnYmdSelectListener callback;
    public void show(final List<String> data, String selected, View parent, YmdPickerPopup.OnYmdSelectListener callback) {
        this.callback = callback;
        View contentView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.LayoutIds.single_select_picker, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        TextView close = contentView.findViewById(ResourceIds2.ViewIds.iv_cancel);
        TextView confirm = contentView.findViewById(ResourceIds2.ViewIds.tv_finish);

        PickerView pickerView = contentView.findViewById(ResourceIds2.ViewIds.picker_view);
        View top_view = contentView.findViewById(ResourceIds2.ViewIds.picker_top_view);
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
                // Sends whatever selectedValue holds at confirm time; if no entry matched and the
                // list was never scrolled, that is the value left from an earlier call, or null on
                // the first.
                SinglePickerPopup.this.callback.onYmdSelected(selectedValue);
            }
        });
        top_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedValue = text;
            }
        });
        pickerView.setData(data);
        // Matching uses equals, so a null selected matches nothing; if entries repeat, the last
        // match sets the selection.
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).equals(selected)){
                selectedValue = data.get(i);
                pickerView.setSelected(i);
            }
        }

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
    private String selectedValue;
}
