/*
 * Shows a full-screen popup at the bottom of the screen with two linked PickerViews for choosing a
 * province and a city. When finish is tapped, it reports the choice as "province-city" through the
 * callback. The province wheel's listener refills the city wheel, and both listeners store the
 * current choice in the province and city fields, which the finish handler reads. A previous value
 * in pcity, split on '-', preselects the wheels.
 */
package com.quasaro.user.resume.weight;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quasaro.user.bean.CityBean;

import java.util.List;

import unnamed.CityUtils;
import unnamed.ResourceIds2;

public class CityPickerWindow {
    /**
     * Set by the wheel listeners and read by the finish handler.
     */
    public String province;
    public String city;

    public void showCityPicker(CityBean cityBean, String pcity, View p, YmdPickerPopup.OnYmdSelectListener callback) {

        View v = LayoutInflater.from(p.getContext()).inflate(ResourceIds2.layout.city_picker_view, null);
        // A size of -1 is MATCH_PARENT for both width and height. Passing focusable true lets the
        // popup take touch and key events.
        final PopupWindow window = new PopupWindow(v, -1, -1, true);
        window.setOutsideTouchable(false);

        final TextView cancel = (TextView) v.findViewById(ResourceIds2.id.iv_cancel);
        TextView finish = (TextView) v.findViewById(ResourceIds2.id.tv_finish);
        final PickerView province_pv = (PickerView) v.findViewById(ResourceIds2.id.province);
        final PickerView city_pv = (PickerView) v.findViewById(ResourceIds2.id.city);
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
                // Sends whatever the two wheels last reported. For example, province A with city B
                // gives "A-B".
                callback.onYmdSelected(province + "-" + city);

            }
        });
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        province_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String province) {
                CityPickerWindow.this.province = province;
                // Refilling the city wheel through setData resets it to the first city and reports
                // that city, so the city field follows each province change. A province with no
                // cities reports an empty string.
                List<String> citys = CityUtils.getCities(cityBean.getProvinces(), province);
                city_pv.setData(citys);
            }
        });
        city_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String chooseCity) {
                city = chooseCity;
            }
        });
        //存在已选城市则优先展示已选
        if (!TextUtils.isEmpty(pcity)) {
            // setSelected on the province wheel fires its listener, which sets province and
            // refills the city wheel. setNormalData then reloads that list without firing the city
            // listener, so the later setSelected of the saved city is what sets city. With no '-'
            // in the saved value, city keeps the first city set by the province listener.
            String[] split = pcity.split("-");
            String newProvince = split[0];
            province_pv.setNormalData(CityUtils.getProvinces(cityBean));
            province_pv.setSelected(newProvince);
            city_pv.setNormalData(CityUtils.getCities(cityBean.getProvinces(), province));
            if (split.length > 1) {
                String newCity = split[1];
                city_pv.setSelected(newCity);
            }
        } else {
            // With no saved value, setData selects the first province, and its notification
            // cascades into the city wheel.
            province_pv.setData(CityUtils.getProvinces(cityBean));
        }
        // The popup is shown in the window of p, aligned to its bottom edge.
        window.showAtLocation(p, Gravity.BOTTOM, 0, 0);

    }
}
