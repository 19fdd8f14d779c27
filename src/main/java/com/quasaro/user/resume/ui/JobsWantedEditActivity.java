/*
 * Edits the user's job wish: a "field-position" function, a minimum and maximum salary, and a
 * "province-city" location. initView picks the wish source. If "jobs_wish_bool" is set, it fetches
 * the resume and takes the first wish-list entry; otherwise it reads a Serializable wish from the
 * intent. Both paths fill the same fields. initData makes sure the JobFormHelper singleton has its
 * form resources and city list cached, because the two pickers and the id lookups in submitWish
 * read those caches. submitWish validates, copies the input into wishInfo, resolves ids from the
 * cached lists and saves the bean as JSON under "wish_info".
 */
package com.quasaro.user.resume.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.CityBean;
import com.quasaro.user.bean.FunctionBean;
import com.quasaro.user.bean.MyResumeBean;
import com.quasaro.user.resume.weight.CityPickerWindow;
import com.quasaro.user.resume.weight.FontEditText;
import com.quasaro.user.resume.weight.FunctionPickerWindow;
import com.quasaro.user.resume.weight.YmdPickerPopup;
import com.renrarel.jwnet.RequestFormatUtil;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import java.util.List;

import unnamed.ApiClient;
import unnamed.CityUtils;
import unnamed.FormRequestBody;
import unnamed.FormValidators;
import unnamed.FunctionUtils;
import unnamed.IoScheduler;
import unnamed.JobFormHelper;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;

@Route(path = "/user/wantededit")
@SuppressLint("NonConstantResourceId")
public class JobsWantedEditActivity extends BaseTitleActivity {

    public FontEditText wantedPositionEdit;
    public FontEditText minSalaryEdit;
    public FontEditText maxSalaryEdit;
    public FontEditText addressEdit;

    public View contentView;
    /**
     * The bean that submitWish mutates and sends. In the server path it stays null until getResume
     * answers, and submitWish does nothing while it is null.
     */
    public MyResumeBean.WishListBean wishInfo;

    private void setAddressText(String address) {
        addressEdit.setText(address);
    }

    /**
     * The picker opens only when the city list is already cached; before loadCityList has filled
     * it, tapping the address does nothing. The chosen value comes back through setAddressText.
     */
    private void showAddressPicker() {
        CityPickerWindow cityPicker = new CityPickerWindow();
        CityBean cityData = JobFormHelper.Companion.getInstance().getCity();
        if (cityData != null) {
            cityPicker.showCityPicker(cityData, addressEdit.getText().toString(), contentView,this::setAddressText);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_jobs_wanted_edit);
        wantedPositionEdit = findViewById(ResourceIds2.id.edit_wanted_position_edit);
        minSalaryEdit = findViewById(ResourceIds2.id.edit_min_wanted_salary_edit);
        maxSalaryEdit = findViewById(ResourceIds2.id.edit_max_wanted_salary_edit);
        addressEdit = findViewById(ResourceIds2.id.edit_wanted_address_edit);
        Button saveBtn = findViewById(ResourceIds2.id.full_save);
        saveBtn.setOnClickListener(this::onSaveClick);
        contentView = findViewById(android.R.id.content);
        // Server path: the request runs through IoScheduler.io() and lands in ResponseCallback's
        // onSuccess or onFailure.
        if (getIntent().getBooleanExtra("jobs_wish_bool", false)) {
            FormRequestBody requestBody = com.renrarel.jwnet.RequestFormatUtil.getFormRequestBody();
            ApiClient.getInstance().getResume(requestBody).compose(IoScheduler.io()).subscribe(new ResponseCallback<MyResumeBean>(this) {
                @Override
                public void onSuccess(MyResumeBean myResumeBean) {
                    if (!myResumeBean.getWish_list().isEmpty()) {
                        wishInfo = myResumeBean.getWish_list().get(0);
                        // A null or zero-id first entry leaves every field empty. wishInfo keeps
                        // that entry, which may itself be null.
                        if (wishInfo == null || wishInfo.getWish_id() == 0) {
                            return;
                        }
                        // The position text is filled only when both names are non-empty. It uses
                        // the same "field-position" shape that submitWish later splits on "-", for
                        // example "Design-UI".
                        if (!TextUtils.isEmpty(wishInfo.getWish_field_info().getJob_field_name()) &&
                                !TextUtils.isEmpty(wishInfo.getWish_position_info().getJob_position_name())) {
                            wantedPositionEdit.setText(wishInfo.getWish_field_info().getJob_field_name() +
                                    "-" + wishInfo.getWish_position_info().getJob_position_name());
                        }
                        // The address is written as "province-city" even when either part is
                        // empty. A text that doesn't split into exactly two parts is ignored for
                        // location on save.
                        addressEdit.setText(wishInfo.getWish_province() + "-" + wishInfo.getWish_city());
                        // Appending "" turns the numeric salary into text, so 8000 shows as
                        // "8000".
                        minSalaryEdit.setText(wishInfo.getMin_wish_salary() + "");
                        maxSalaryEdit.setText(wishInfo.getMax_wish_salary() + "");
                    } else {
                        wishInfo = new MyResumeBean.WishListBean();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    LogUtils.showToast(errorMsg);
                }
            });
        } else {
            // Intent path: a missing extra or a zero wish_id leaves the fields empty. A missing
            // extra is then replaced by an empty bean, so a save can still proceed.
            wishInfo = (MyResumeBean.WishListBean) getIntent().getSerializableExtra("jobs_wish_info");
            if (wishInfo == null || wishInfo.getWish_id() == 0) {
            } else {
                if (!TextUtils.isEmpty(wishInfo.getWish_field_info().getJob_field_name()) &&
                        !TextUtils.isEmpty(wishInfo.getWish_position_info().getJob_position_name())) {
                    wantedPositionEdit.setText(wishInfo.getWish_field_info().getJob_field_name() +
                            "-" + wishInfo.getWish_position_info().getJob_position_name());
                }
                addressEdit.setText(wishInfo.getWish_province() + "-" + wishInfo.getWish_city());
                minSalaryEdit.setText(wishInfo.getMin_wish_salary() + "");
                maxSalaryEdit.setText(wishInfo.getMax_wish_salary() + "");
            }
            if (wishInfo == null) {
                wishInfo = new MyResumeBean.WishListBean();
            }
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (loadService != null) {
            loadService.showSuccess();
        }
        titleView.setTitle("求职意向");
        titleView.setTitleColor("#132234");
        titleView.init();
        // Each cache is loaded only when it is absent. That keeps the singleton's data shared
        // across screens without refetching.
        if (JobFormHelper.Companion.getInstance().formResourceData() == null) {
            JobFormHelper.Companion.getInstance().loadFormResource(this);
        }
        if (JobFormHelper.Companion.getInstance().getCity() == null) {
            JobFormHelper.Companion.getInstance().loadCityList();
        }
        // The click action opens the function picker only when field/position data is cached, and
        // writes the chosen string back into the field.
        KeyboardUtils.bindClick(wantedPositionEdit, new KeyboardUtils.ClickAction() {
            @Override
            public void onClick() {
                FunctionPickerWindow positionPicker = new FunctionPickerWindow();
                List<FunctionBean> data = JobFormHelper.Companion.getInstance().getFieldPositions();
                if (data != null) {
                    positionPicker.showFunctionPicker(data, wantedPositionEdit.getText().toString(), contentView, new YmdPickerPopup.OnYmdSelectListener() {
                        @Override
                        public void onYmdSelected(String function) {
                            wantedPositionEdit.setText(function);
                        }
                    });
                }
            }
        });
        //为地址编辑器设置点击事件
        KeyboardUtils.bindClick(addressEdit, this::showAddressPicker);
    }

    private void onSaveClick(View view) {
        submitWish();
    }

    /**
     * The checks run in this order and each one stops at the first failure. The order is function
     * text, minimum salary present, maximum salary present, minimum not above maximum, then
     * location text.
     */
    @SuppressLint("CheckResult")
    public void submitWish() {
        // 期望职能
        if (!FormValidators.Companion.checkText(wantedPositionEdit.getText().toString().trim(), "期望职能", false, 2)) {
            return;
        }
        // 期望薪资-最低薪资
        if (!FormValidators.Companion.checkNotEmpty(minSalaryEdit.getText().toString().trim(), "期望薪资")) {
            return;
        }
        // 期望薪资-最高薪资
        if (!FormValidators.Companion.checkNotEmpty(maxSalaryEdit.getText().toString().trim(), "期望薪资")) {
            return;
        }
        // 最高薪资<最低薪资 报错
        if (Integer.parseInt(minSalaryEdit.getText().toString().trim()) > Integer.parseInt(maxSalaryEdit.getText().toString().trim())) {
            LogUtils.showToast("请输入正确的期望薪资");
            return;
        }
        // 期望地点
        if (!FormValidators.Companion.checkText(addressEdit.getText().toString().trim(), "期望地点", false, 2)) {
            return;
        }
        //保存
        if (wishInfo != null) {
            wishInfo.setMin_wish_salary(Integer.parseInt(minSalaryEdit.getText().toString().trim()));
            wishInfo.setMax_wish_salary(Integer.parseInt(maxSalaryEdit.getText().toString().trim()));
            String wish_province;
            String wish_city;
            String address = addressEdit.getText().toString();
            // "Guangdong-Shenzhen" splits into province "Guangdong" and city "Shenzhen". Any other
            // count of parts keeps the previous province, city and map code.
            if (address.split("-").length == 2) {
                wish_province = address.split("-")[0];
                wish_city = address.split("-")[1];
                wishInfo.setWish_province(wish_province);
                wishInfo.setWish_city(wish_city);
                CityBean cityData = JobFormHelper.Companion.getInstance().getCity();
                if (cityData != null) {
                    // The city's code string becomes map_code. A code that doesn't parse as int is
                    // caught and printed, and the old map_code stays.
                    CityBean.ProvincesBean.CitiesBean cityBean = CityUtils.findCity(cityData,wish_province,wish_city);
                    try {
                        if (cityBean != null && !TextUtils.isEmpty(cityBean.getCode())) {
                            wishInfo.setMap_code(Integer.parseInt(cityBean.getCode()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    wishInfo.setMap_code(wishInfo.getMap_code());
                }
            }
            // salary_type is set to 2 on every save, whatever the user typed.
            wishInfo.setSalary_type(2);
            String wished_position = wantedPositionEdit.getText().toString();
            String field_name;
            String position_name;
            // split drops trailing empty strings, so a text of just "-" gives an empty array. In
            // that case no field or position id is touched.
            String[] arr = wished_position.split("-");
            if (arr.length > 0) {
                field_name = arr[0];
                List<FunctionBean> mFunctionList = JobFormHelper.Companion.getInstance().getFieldPositions();
                if (mFunctionList != null){
                    // With a cached list the field id is looked up by name and copied into both
                    // wishInfo and its field-info. Without a list, the id already in the
                    // field-info is reused.
                    wishInfo.setJob_field_id(FunctionUtils.findFunction(mFunctionList,field_name).getId());
                    if (wishInfo.getWish_field_info() != null) {
                        wishInfo.getWish_field_info().setJob_field_id(FunctionUtils.findFunction(mFunctionList,field_name).getId());
                        wishInfo.getWish_field_info().setJob_field_name(field_name);
                    }
                } else {
                    if (wishInfo.getWish_field_info() != null) {
                        wishInfo.setJob_field_id(wishInfo.getWish_field_info().getJob_field_id());
                    }
                }
                // A position id is resolved only when the text has exactly two parts, for example
                // "Design-UI"; a lone "Design" updates the field only.
                if (arr.length == 2) {
                    position_name = wished_position.split("-")[1];
                    if (mFunctionList != null){
                        wishInfo.setJob_position_id(FunctionUtils.findPosition(mFunctionList,field_name,position_name).getId());
                        if (wishInfo.getWish_position_info() != null) {
                            wishInfo.getWish_position_info().setJob_position_id(FunctionUtils.findPosition(mFunctionList,field_name,position_name).getId());
                            wishInfo.getWish_position_info().setJob_position_name(position_name);
                        }
                    } else {
                        if (wishInfo.getWish_position_info() != null) {
                            wishInfo.setJob_position_id(wishInfo.getWish_position_info().getJob_position_id());
                        }
                    }
                }
            }
            if (!dataCache.isShowing()) {
                dataCache.show();
            }
            // 调用保存接口
            JobFormHelper.saveFormField("wish_info", JsonUtils.toJson(wishInfo),this,(code, msg) -> {
                if (dataCache.isShowing()) {
                    dataCache.dismiss();
                }
                if ("0".equals(code)) {
                    KeyboardUtils.hideKeyboard(this);
                    finish();
                } else {
                    LogUtils.showToast(msg);
                }
                return null;
            });
        }
    }
}
