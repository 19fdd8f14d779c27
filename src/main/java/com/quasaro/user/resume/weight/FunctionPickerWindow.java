/*
 * Shows the same two-wheel bottom popup layout as the city picker, filled here with first-level
 * and second-level function names taken from the FunctionBean list. When finish is tapped, it
 * returns "first-second" through the callback. The first-level listener refills the second wheel,
 * and both listeners keep the current choice in firstLevel and secondLevel for the finish handler.
 * A saved value in pcity, split on '-', preselects the wheels.
 */
package com.quasaro.user.resume.weight;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quasaro.user.bean.FunctionBean;

import java.util.List;

import unnamed.FunctionUtils;
import unnamed.ResourceIds2;

public class FunctionPickerWindow {
    public String firstLevel;
    public String secondLevel;

    /**
     * 默认只展示到二级
     */
    public void showFunctionPicker(List<FunctionBean> functions, String pcity, View p, YmdPickerPopup.OnYmdSelectListener callback) {

        View v = LayoutInflater.from(p.getContext()).inflate(ResourceIds2.layout.city_picker_view, null);
        final PopupWindow window = new PopupWindow(v, -1, -1, true);
        // Outside touches are allowed here, whereas the city picker turns them off.
        window.setOutsideTouchable(true);

        final TextView cancel = (TextView) v.findViewById(ResourceIds2.id.iv_cancel);
        TextView finish = (TextView) v.findViewById(ResourceIds2.id.tv_finish);
        final PickerView first_level_pv = (PickerView) v.findViewById(ResourceIds2.id.province);
        final PickerView second_level = (PickerView) v.findViewById(ResourceIds2.id.city);
        View topView = v.findViewById(ResourceIds2.id.picker_top_view);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                callback.onYmdSelected(firstLevel + "-" + secondLevel);
            }
        });
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        first_level_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String level1) {
                FunctionPickerWindow.this.firstLevel = level1;
                // Refilling through setData resets the second wheel to its first entry and reports
                // it, so secondLevel follows each first-level change.
                List<String> level2s = FunctionUtils.getSecondLevels(functions, firstLevel);
                second_level.setData(level2s);
            }
        });
        second_level.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String chooseCity) {
                secondLevel = chooseCity;
            }
        });
        //存在已选职能则优先展示已选
        if (!TextUtils.isEmpty(pcity)) {
            // setSelected on the first wheel fires its listener, which already fills the second
            // wheel. The explicit setData below then resets the wheel and reports its first entry
            // again, before setSelected moves to the saved second level. If that saved level is
            // not in the list, secondLevel stays on the first entry.
            String[] split = pcity.split("-");
            String newLeve1 = split[0];
            first_level_pv.setData(FunctionUtils.getFirstLevels(functions));
            first_level_pv.setSelected(newLeve1);
            // The value must split into exactly two parts. For example, "A-B-C" gives three parts,
            // which leaves the second wheel on the first entry chosen by the listener.
            if (split.length == 2) {
                String newLevel2 = split[1];
                second_level.setData(FunctionUtils.getSecondLevels(functions, newLeve1));
                second_level.setSelected(newLevel2);
            }
        } else {
            // With nothing saved, setData selects the first entry and cascades into the second
            // wheel.
            first_level_pv.setData(FunctionUtils.getFirstLevels(functions));
        }
        window.showAtLocation(p, Gravity.BOTTOM, 0, 0);

    }
}
