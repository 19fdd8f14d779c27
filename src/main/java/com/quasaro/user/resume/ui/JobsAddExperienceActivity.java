package com.quasaro.user.resume.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.MyResumeBean;
import com.quasaro.user.resume.weight.FontEditText;
import com.quasaro.user.resume.weight.YmPickerPopup;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import unnamed.DateUtils;
import unnamed.FormValidator;
import unnamed.JobFormHelper;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.R;
import unnamed.ToastHelper;
import kotlin.Unit;

@Route(path = "/user/addexperience")
@SuppressLint("NonConstantResourceId")
public class JobsAddExperienceActivity extends BaseTitleActivity {

    public MyResumeBean.ProjectListBean projectInfo;

    public FontEditText companyNameEdit;
    public FontEditText departmentEdit;
    public FontEditText positionEdit;
    public FontEditText startTimeEdit;
    public FontEditText endTimeEdit;
    public FontEditText contentEdit;
    public TextView contentCountView;
    public Button saveButton;
    public Button deleteButton;
    public View rootView;

    public ConstraintLayout bottomSaveDeleteLayout;
    public ConstraintLayout bottomSaveLayout;

    public YmPickerPopup datePicker;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (loadService != null) {
            loadService.showSuccess();
        }

        titleView.setTitle("工作经历");
        titleView.setTitleColor("#132234");
        titleView.refresh();

        projectInfo = (MyResumeBean.ProjectListBean) getIntent().getSerializableExtra("project_list_info");
        int size = getIntent().getIntExtra("size", 0);
        // No extra means a new entry: an empty bean is created and only the save bar is shown,
        // since there is nothing to delete yet.
        if (projectInfo == null) {
            projectInfo = new MyResumeBean.ProjectListBean();
            bottomSaveDeleteLayout.setVisibility(View.GONE);
            bottomSaveLayout.setVisibility(View.VISIBLE);
        } else {
            if (JobFormHelper.Companion.getAllowUpload()) {
                bottomSaveDeleteLayout.setVisibility(View.VISIBLE);
                bottomSaveLayout.setVisibility(View.GONE);
            } else {
                // When deletion is otherwise disallowed, the delete bar appears only if more than
                // one entry exists, so the last remaining entry cannot be removed here.
                if (size <= 1) {
                    bottomSaveDeleteLayout.setVisibility(View.GONE);
                    bottomSaveLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomSaveDeleteLayout.setVisibility(View.VISIBLE);
                    bottomSaveLayout.setVisibility(View.GONE);
                }
            }
        }

        //项目描述字数监听
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 500 limit, e.g. 12 characters display as
                // "12/500".
                contentCountView.setText(contentEdit.getText().length() + "/500");
            }
        });


        // Fields are prefilled only for an entry that already has a nonzero id.
        if (projectInfo != null && projectInfo.getProject_id() != 0) {
            companyNameEdit.setText(projectInfo.getCompany());
            departmentEdit.setText(projectInfo.getDepartment());
            positionEdit.setText(projectInfo.getPosition_name());
            startTimeEdit.setText(DateUtils.formatYearMonth(DateUtils.timestampToDate(projectInfo.getStart_time())));
            // An end time of 1L marks a job that is still ongoing; it is shown as "至今" rather than
            // formatted as a date.
            if (projectInfo.getEnd_time() == 1L) {
                endTimeEdit.setText("至今");
            } else {
                endTimeEdit.setText(DateUtils.formatYearMonth(DateUtils.timestampToDate(projectInfo.getEnd_time())));
            }


            // The text watcher is already attached here, so the counter reflects the loaded text's
            // length.
            contentEdit.setText(projectInfo.getProject());
        }


        KeyboardUtils.setOnInputClick(startTimeEdit, new KeyboardUtils.OnInputClickListener() {

            private void setStartTime(String startTime) {
                if (projectInfo != null) {
                    projectInfo.setStart_time(DateUtils.toTimestamp(startTime));
                }
                startTimeEdit.setText(DateUtils.formatYearMonth(startTime));
            }

            @Override
            public void onInputClick() {
                if (datePicker == null) {
                    datePicker = new YmPickerPopup();
                }
                // The picker instance is shared with the end-time field, so the present option has
                // to be reset on every open.
                datePicker.setShowPresent(false);
                // Prevents a second show while the popup is already open.
                if (!datePicker.isShowing()) {
                    datePicker.show(1970, startTimeEdit.getText().toString(), rootView, time -> setStartTime(time));
                }
            }
        });

        KeyboardUtils.setOnInputClick(endTimeEdit, this::showEndTimePicker);

    }

    //设置结束时间
    private void setEndTime(String endTime) {
        if (projectInfo != null) {
            if ("至今".equals(endTime)) {
                // Stores the 1L marker instead of a timestamp, so "至今" never goes through date
                // parsing.
                projectInfo.setEnd_time(1L);
                endTimeEdit.setText(endTime);
            } else {
                projectInfo.setEnd_time(DateUtils.toTimestamp(endTime));
                endTimeEdit.setText(DateUtils.formatYearMonth(endTime));
            }
        }
    }


    // 显示结束时间选择器
    private void showEndTimePicker() {
        if (datePicker == null) {
            datePicker = new YmPickerPopup();
        }
        // Turns on the present option, whose "至今" result is handled by the 1L branch in
        // setEndTime.
        datePicker.setShowPresent(true);
        if (!datePicker.isShowing()) {
            datePicker.show(1970, endTimeEdit.getText().toString(), rootView, time -> setEndTime(time));
        }
    }

    //删除回调
    private Unit onDeleteResult(String code, String msg) {
        // On failure the message is only logged and the screen stays open.
        if ("0".equals(code)) {

            LogUtils.d("删除成功");
            //删除当前Activity
            finish();
        } else {
            LogUtils.d(msg);
        }
        return null;
    }

    //保存接口回调
    private Unit onSaveResult(String code, String msg) {
        // The loading dialog is dismissed before the code is checked, so it closes on failure too.
        if (dataCache.isShowing()) {
            dataCache.dismiss();
        }
        if ("0".equals(code)) {
            KeyboardUtils.hideKeyboard(this);
            //保存成功，关闭当前Activity
            finish();
        } else {
            LogUtils.d(msg);
        }
        return null;
    }


    // 完整保存点击
    private void onFullSaveClick(View v) {
        saveProject();
    }

    // 保存点击
    private void onSaveClick(View v) {
        saveProject();
    }

    // 删除点击
    private void onDeleteClick(View v) {
        deleteProject();
    }


    //项目删除
    public void deleteProject() {
        // Entries without a nonzero id have no server record, so delete does nothing.
        if (projectInfo == null) {
            return;
        }
        if (projectInfo.getProject_id() == 0) {
            return;
        }
        JobFormHelper.showDeleteConfirm(projectInfo.getProject_id(), "2", this, this::onDeleteResult);
    }

    //项目保存
    @SuppressLint("CheckResult")
    public void saveProject() {
        // Checks run in screen order and stop at the first failure.
        if (!FormValidator.Companion.validate(companyNameEdit.getText().toString().trim(), "公司名称", false, 1)) {
            return;
        }
        if (!FormValidator.Companion.validate(departmentEdit.getText().toString().trim(), "所属部门", false, 1)) {
            return;
        }
        if (!FormValidator.Companion.validate(positionEdit.getText().toString().trim(), "担任职位", false, 1)) {
            return;
        }
        if (!FormValidator.Companion.validate(startTimeEdit.getText().toString().trim(), "开始时间", false, 2)) {
            return;
        }
        if (!FormValidator.Companion.validate(endTimeEdit.getText().toString().trim(), "结束时间", false, 2)) {
            return;
        }
        // The order check is skipped for the 1L "至今" marker, because 1L would otherwise always
        // compare as earlier than any start time.
        if (projectInfo.getEnd_time() != 1L && projectInfo.getStart_time() > projectInfo.getEnd_time()) {
            ToastHelper.show("请选择正确开始结束时间", false);
            return;
        }
        if (!FormValidator.Companion.validate(contentEdit.getText().toString().trim(), "工作内容", false, 1)) {
            return;
        }


        // The bean is filled only after every check passes; start and end times were already
        // stored by the pickers.
        if (projectInfo != null) {
            projectInfo.setCompany(companyNameEdit.getText().toString().trim());
            projectInfo.setDepartment(departmentEdit.getText().toString().trim());
            projectInfo.setPosition_name(positionEdit.getText().toString().trim());
            projectInfo.setProject(contentEdit.getText().toString().trim());
            if (!dataCache.isShowing()) {
                dataCache.show();
            }

            // The whole bean is sent as one JSON string under "project_arr".
            JobFormHelper.saveFormField("project_arr", JsonUtils.toJson(projectInfo), this, this::onSaveResult);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jobs_add_experience);
        // The content root is used as the anchor for the date popup.
        rootView = findViewById(android.R.id.content);
        companyNameEdit = findViewById(R.id.add_experience_company_name_edit);
        departmentEdit = findViewById(R.id.add_experience_department_name_edit);
        positionEdit = findViewById(R.id.add_experience_position_edit);

        startTimeEdit = findViewById(R.id.add_experience_start_time_edit);
        endTimeEdit = findViewById(R.id.add_experience_end_time_edit);
        contentEdit = findViewById(R.id.add_experience_content_edit);
        contentCountView = findViewById(R.id.add_experience_content_count);
        saveButton = findViewById(R.id.save);
        deleteButton = findViewById(R.id.delete);
        bottomSaveDeleteLayout = findViewById(R.id.bottom_save_delete);
        bottomSaveLayout = findViewById(R.id.bottom_save);

        findViewById(R.id.full_save).setOnClickListener(this::onFullSaveClick);
        saveButton.setOnClickListener(this::onSaveClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }


    @Override
    public void onReload() {
    }
}
