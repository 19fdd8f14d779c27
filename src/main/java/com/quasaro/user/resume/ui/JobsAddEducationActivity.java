/*
 * Form screen for adding or editing one résumé education entry: school, major, education level,
 * start and end month, and full-time status. setContentViewAndTint finds the views and wires the
 * buttons. initData then takes the entry from the "edu_list_info" intent extra, or makes a blank
 * one, fills the fields and attaches listeners. Typing in or focusing the school and major fields
 * fetches suggestions into one shared drop-down SearchPopup. The picker fields open popups that
 * write back into the text and, for dates, into educBean. saveEducation validates the fields,
 * copies them into educBean and sends it as JSON, while deleteEducation confirms and removes the
 * entry by id.
 */
package com.quasaro.user.resume.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.EduBackgroundBean;
import com.quasaro.user.bean.MyResumeBean;
import com.quasaro.user.resume.weight.FontEditText;
import com.quasaro.user.resume.weight.SinglePickerPopup;
import com.quasaro.user.resume.weight.YmPickerPopup;
import com.quasaro.user.resume.weight.YmdPickerPopup;
import com.ellavik.jwcommon.base.BaseTitleActivity;
import com.ellavik.jwcommon.bean.JwApplayItemInfo;
import com.ellavik.jwcommon.weight.adapter.SearchReceiptAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.EducUtils;
import unnamed.JsonUtils;
import unnamed.IoScheduler;
import unnamed.JobFormHelper;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.RequestBuilder2;
import unnamed.RequestParams;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.ViewIds;
import unnamed.ResponseCallback;
import unnamed.SearchPopup;
import unnamed.ToastUtils;
import unnamed.Validator;
import kotlin.Unit;

@Route(path = "/user/addeducation")
@SuppressLint("NonConstantResourceId")
public class JobsAddEducationActivity extends BaseTitleActivity {
    /**
     * initData always leaves this non-null. The date pickers write start and end times straight
     * into it, so saveEducation's date-order check reads those stored values and not the text
     * fields.
     */
    public MyResumeBean.EducListBean educBean;
    public ConstraintLayout bottomSaveDeleteLayout, bottomSaveLayout;
    public FontEditText nameEdit, majorEdit, backgroundEdit, startTimeEdit, endTimeEdit, isAllEdit;
    public View rootView;
    public YmPickerPopup datePicker;
    public Button saveButton, deleteButton;
    /**
     * One popup and one adapter serve both the school and the major search; each search that gets
     * results replaces the adapter's item-select listener, so a tap fills the field whose search
     * ran last.
     */
    public SearchPopup popup;
    public FrameLayout contentLayout2;
    public SearchReceiptAdapter adapter;
    /**
     * Hold the value last chosen from suggestions (for the school field, also the last text seen),
     * so the text watchers skip a search when setText only echoes a chosen value.
     */
    public String lastName = "";
    public String lastMajor = "";

    /**
     * Holds the running school-search subscription so that triggerSchoolSearch can cancel it
     * before starting the next request; otherwise a slow older response could overwrite newer
     * suggestions.
     */
    public CompositeDisposable disposables2 = new CompositeDisposable();

    private void onPopupDismiss() {
        afterPopupDismiss();
    }

    /** The suggestions of a closed popup are not shown again when it next opens. */
    private void afterPopupDismiss() {
        adapter.setData(new ArrayList<>());
    }

    private void onContentClick(View view) {
        if (popup.isShowing()) popup.dismiss();
    }

    private void onNameFocusChange(View view, boolean focus) {
        // Gaining focus searches with the current text even if it is shorter than two characters,
        // unlike the text watcher; losing focus hides the popup.
        if (focus) triggerSchoolSearch();
        else if (popup.isShowing()) popup.dismiss();
    }

    private void onMajorFocusChange(View view, boolean focus) {
        if (focus) searchMajors();
        else if (popup.isShowing()) popup.dismiss();
    }

    private void setEducBackground(String s) {
        backgroundEdit.setText(s);
    }

    private void showBackgroundPicker() {
        // Does nothing until the education-level list is available; initData starts loading the
        // form resources when none are cached.
        List<EduBackgroundBean> educBeanList = JobFormHelper.Companion.getInstance().getEducList();
        if (educBeanList != null && educBeanList.size() > 0) {
            List<String> names = EducUtils.getNames(educBeanList);
            // The current text is passed along with the names, and the single-choice picker reuses
            // the YmdPickerPopup listener type to return the chosen name.
            new SinglePickerPopup().show(names, backgroundEdit.getText().toString(), rootView, new YmdPickerPopup.OnYmdSelectListener() {
                @Override
                public void onYmdSelected(String name) {
                    setEducBackground(name);
                }
            });
        }
    }

    private void showFullTimePicker() {
        List<String> names = new ArrayList<>();
        names.add("全日制");
        names.add("非全日制");
        new SinglePickerPopup().show(names, isAllEdit.getText().toString(), rootView, new YmdPickerPopup.OnYmdSelectListener() {
            @Override
            public void onYmdSelected(String name) {
                isAllEdit.setText(name);
            }
        });
    }

    private Unit onDeleteResult(String code, String msg) {
        // Code "0" means the delete worked and closes the screen; any other code shows the
        // returned message and keeps the form open. null is returned where a Kotlin Unit is
        // expected.
        if ("0".equals(code)) {
            LogUtils.showMessage("删除成功");
            finish();
        } else {
            LogUtils.showMessage(msg);
        }
        return null;
    }

    private Unit onSaveResult(String code, String msg) {
        // The progress dialog shown by saveEducation is dismissed for every result before the code
        // is checked, so a failed save does not leave it on screen.
        if (dataCache.isShowing()) dataCache.dismiss();
        if ("0".equals(code)) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        } else {
            LogUtils.showMessage(msg);
        }
        return null;
    }

    private void onMajorSelected(JwApplayItemInfo info) {
        // lastMajor is set before setText so the major text watcher sees an unchanged value and
        // does not search again.
        lastMajor = info.getName();
        majorEdit.setText(info.getName());
        majorEdit.clearFocus();
        popup.dismiss();
    }

    private Unit showMajorSuggestions(List<String> values) {
        // An empty result leaves the popup and its current rows as they are; unlike the school
        // search, no empty state is set.
        if (values.size() > 0) {
            adapter.setData(toInfoList(values));
            // reset runs only when the popup opens, not when rows are refreshed while it is
            // already showing.
            if (!popup.isShowing()) {
                popup.reset();
                popup.showAsDropDown(majorEdit);
            }
            adapter.setOnItemSelectListener(new SearchReceiptAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelect(JwApplayItemInfo info) {
                    onMajorSelected(info);
                }
            });
        }
        return null;
    }

    private void onSaveClick(View view) {
        saveEducation();
    }

    private void onFullSaveClick(View view) {
        // Both save buttons run the same save.
        saveEducation();
    }

    private void onDeleteClick(View view) {
        deleteEducation();
    }

    @Override
    public void onReload() {

    }

    public void deleteEducation() {
        // An id of 0 marks an entry that has not been saved yet (initData treats it the same way),
        // so there is nothing to delete and the call returns quietly.
        if (educBean == null || educBean.getEduc_id() == 0) return;
        int educId = educBean.getEduc_id();
        JobFormHelper.confirmDelete(educId, "1", JobsAddEducationActivity.this,
                (code, msg) -> onDeleteResult(code, msg));
    }

    @SuppressLint("CheckResult")
    public void saveEducation() {
        // Each check stops the save at the first empty or invalid field, in on-screen order from
        // school to full-time status.
        if (!Validator.Companion.checkField(nameEdit.getText().toString().trim(), "学校",
                false, 1)) return;
        if (!Validator.Companion.checkField(majorEdit.getText().toString().trim(), "专业",
                false, 1)) return;
        if (!Validator.Companion.checkField(backgroundEdit.getText().toString().trim(), "学历",
                false, 2)) return;
        if (!Validator.Companion.checkField(startTimeEdit.getText().toString().trim(), "开始时间",
                false, 2)) return;
        if (!Validator.Companion.checkField(endTimeEdit.getText().toString().trim(), "结束时间",
                false, 2)) return;
        // Compares the timestamps stored by the date pickers, or those loaded from the intent if
        // the dates were not changed; a start later than the end stops the save before the
        // full-time check.
        if (educBean != null && educBean.getStart_time() > educBean.getEnd_time()) {
            ToastUtils.show("请选择正确开始结束时间", false);
            return;
        }
        if (!Validator.Companion.checkField(isAllEdit.getText().toString().trim(), "是否全日制",
                false, 2)) return;

        // initData always sets educBean, so once validation passes this branch runs and the
        // request is sent.
        if (educBean != null) {
            educBean.setSchool(nameEdit.getText().toString().trim());
            educBean.setMajor(majorEdit.getText().toString().trim());
            String educName = backgroundEdit.getText().toString();
            // Maps the chosen level name back to its id by exact name match. If no name matches,
            // educ and educ_info keep their previous values; if names repeat, the last match wins.
            List<EduBackgroundBean> educBeanList = JobFormHelper.Companion.getInstance().getEducList();
            if (educBeanList != null && educBeanList.size() > 0) {
                for (int i = 0; i < educBeanList.size(); i++) {
                    // This local shadows the field, which is why the writes below go through
                    // this.educBean.
                    EduBackgroundBean educBean = educBeanList.get(i);
                    if (educName.equals(educBean.getName())) {
                        this.educBean.setEduc(educBeanList.get(i).getId());
                        if (this.educBean.getEduc_info() != null) {
                            this.educBean.getEduc_info().setEduc_id(educBeanList.get(i).getId());
                            this.educBean.getEduc_info().setEduc_name(educName);
                        }
                    }
                }
            }
            // Only the exact text "全日制" saves as full time; anything else, including empty text,
            // saves as not full time.
            if (isAllEdit.getText().toString().equals("全日制")) {
                educBean.setFull_time(true);
            } else {
                educBean.setFull_time(false);
            }
            if (!dataCache.isShowing()) dataCache.show();
            // The whole entry is serialized and sent as the "educ_arr" field; onSaveResult closes
            // the dialog shown just above.
            JobFormHelper.saveFormField("educ_arr", JsonUtils.toJson(educBean), this,
                (code, msg) -> onSaveResult(code, msg)
            );
        }
    }

    public void searchMajors() {
        // Runs on every edit of the focused major field and on focus, with no minimum length,
        // unlike the school field's two-character rule.
        JobFormHelper.Companion.getInstance().loadJobNamesByMajor(majorEdit.getText().toString(),
            JobsAddEducationActivity.this,
            values -> showMajorSuggestions(values)
        );
    }

    public final void triggerSchoolSearch() {
        // Skips the teardown when nothing is registered yet, as on the first search.
        if (disposables2.size() > 0) {
            disposables2.dispose();
            disposables2.clear();
            // A disposed CompositeDisposable disposes anything added to it later, so a fresh one
            // is needed for the next request to be tracked.
            disposables2 = new CompositeDisposable();
        }
        RequestBuilder2 params = new RequestParams();
        params.put("name", nameEdit.getText().toString());
        // Asks for a page of ten suggestions for the typed school name.
        params.setPageSize("10");
        ResponseCallback<List<String>> schoolCallback = new ResponseCallback<List<String>>(this) {
            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onSuccess(List<String> data) {
                // Results turn off the empty state and show under the school field; an empty
                // result only marks the popup empty and does not close it if it is open.
                if (data.size() > 0) {
                    popup.setEmpty(false);
                    adapter.setData(toInfoList(data));
                    if (!popup.isShowing()) {
                        popup.reset();
                        popup.showAsDropDown(nameEdit);
                    }
                    // Replacing the listener here makes taps fill the school field until
                    // showMajorSuggestions replaces it for the major field.
                    adapter.setOnItemSelectListener(new SearchReceiptAdapter.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(JwApplayItemInfo info) {
                            // Setting lastName before setText makes the school text watcher see no
                            // change and not search again.
                            lastName = info.getName();
                            nameEdit.setText(info.getName());
                            nameEdit.clearFocus();
                            popup.dismiss();
                        }
                    });
                } else {
                    popup.setEmpty(true);
                }
            }
        };
        // Registered on subscribing so the next search can dispose it even if no response has
        // arrived yet.
        ApiClient.getInstance().searchMajorNames(params.build())
                .compose(IoScheduler.getScheduler())
                .doOnSubscribe(disposables2::add)
                .subscribe(schoolCallback);
    }

    /**
     * Wraps each string in an item with only its name set, keeping the order; an empty input gives
     * an empty list.
     */
    public final List<JwApplayItemInfo> toInfoList(List<String> items) {
        List<JwApplayItemInfo> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JwApplayItemInfo item = new JwApplayItemInfo();
            item.setName(items.get(i));
            result.add(item);
        }
        return result;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData(Bundle bundle) {
        // Starts loading the form resources only when none are cached yet.
        if (JobFormHelper.Companion.getInstance().formResourceData() == null) {
            JobFormHelper.Companion.getInstance().loadFormResource(this);
        }
        if (loadService != null) {
            loadService.showSuccess();
        }
        titleView.setTitle("教育经历");
        titleView.setTitleColor("#132234");
        titleView.hideRight();

        popup = new SearchPopup(this);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupDismiss();

            }
        });
        adapter = new SearchReceiptAdapter();
        popup.setAdapter(adapter);

        contentLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContentClick(view);
            }
        });

        // The extra is absent when adding; a blank entry is then made so the pickers and save can
        // write into it, and only the plain save layout is shown.
        educBean = (MyResumeBean.EducListBean) getIntent().getSerializableExtra("edu_list_info");
        int resumeSize = getIntent().getIntExtra("size", 0);
        if (educBean == null) {
            educBean = new MyResumeBean.EducListBean();
            bottomSaveDeleteLayout.setVisibility(View.GONE);
            bottomSaveLayout.setVisibility(View.VISIBLE);
        } else {
            //根据简历中教育经历数量控制保存删除
            if (resumeSize <= 1) {
                bottomSaveDeleteLayout.setVisibility(View.GONE);
                bottomSaveLayout.setVisibility(View.VISIBLE);
            } else {
                bottomSaveDeleteLayout.setVisibility(View.VISIBLE);
                bottomSaveLayout.setVisibility(View.GONE);
            }
        }

        // A new entry has id 0, so its fields stay empty; only an entry that has already been
        // saved is copied into the form.
        if (educBean != null && educBean.getEduc_id() != 0) {
            nameEdit.setText(educBean.getSchool());
            majorEdit.setText(educBean.getMajor());
            backgroundEdit.setText(educBean.getEduc_info().getEduc_name());
            // Stored timestamps are turned back into dates and then into the same display text the
            // month pickers write.
            startTimeEdit.setText(EducUtils.toDisplay(EducUtils.toDate(educBean.getStart_time())));
            endTimeEdit.setText(EducUtils.toDisplay(EducUtils.toDate(educBean.getEnd_time())));
            if (educBean.isFull_time()) {
                isAllEdit.setText("全日制");
            } else {
                isAllEdit.setText("非全日制");
            }
        }

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Searches only when the text really changed, has at least two characters and the
                // field is focused, so changes that are not typed by the user do not search.
                if (!lastName.equals(editable.toString())
                     && editable.length() >= 2
                        && nameEdit.isFocused()) {
                    triggerSchoolSearch();
                }
                // Updated after every change, so lastName always tracks the current text.
                lastName = editable.toString();
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                onNameFocusChange(view, focus);
            }
        });

        majorEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                onMajorFocusChange(view, focus);
            }
        });

        majorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the school field, lastMajor changes only when a suggestion is picked, so
                // any typed text that differs from the picked value searches again.
                if (!lastMajor.equals(editable.toString()) && majorEdit.isFocused()) {
                    searchMajors();
                }
            }
        });

        KeyboardUtils.setClickAction(backgroundEdit, new KeyboardUtils.ClickAction() {
            @Override
            public void onClick() {
                showBackgroundPicker();
            }
        });

        KeyboardUtils.setClickAction(startTimeEdit, new KeyboardUtils.ClickAction() {
            @Override
            public void onClick() {
                // One month picker is created lazily and shared by both date fields; the isShowing
                // check keeps a second tap from opening it twice.
                if (datePicker == null) {
                    datePicker = new YmPickerPopup();
                }
                if (!datePicker.isShowing()) {
                    datePicker.show(1970, startTimeEdit.getText().toString(),
                            rootView, new YmPickerPopup.OnYmSelectListener() {
                                @Override
                                public void onYmSelected(String time) {
                                    if (educBean != null) {
                                        // The picked month is stored in educBean as a timestamp
                                        // straight away, and the field shows its display form;
                                        // saveEducation's order check uses the stored value.
                                        educBean.setStart_time(EducUtils.toTimestamp(time));
                                    }
                                    startTimeEdit.setText(EducUtils.toDisplay(time));
                                }
                            });

                }
            }
        });

        KeyboardUtils.setClickAction(endTimeEdit, new KeyboardUtils.ClickAction() {
            @Override
            public void onClick() {
                if (datePicker == null) {
                    datePicker = new YmPickerPopup();
                }
                if (!datePicker.isShowing()) {
                    datePicker.show(1970, endTimeEdit.getText().toString(),
                            rootView, new YmPickerPopup.OnYmSelectListener() {
                                @Override
                                public void onYmSelected(String time) {
                                    if (educBean != null) {
                                        // Same as the start field: the stored end timestamp, not
                                        // the text, feeds the order check on save.
                                        educBean.setEnd_time(EducUtils.toTimestamp(time));
                                    }
                                    endTimeEdit.setText(EducUtils.toDisplay(time));
                                }
                            });

                }
            }
        });

        KeyboardUtils.setClickAction(isAllEdit, new KeyboardUtils.ClickAction() {
            @Override
            public void onClick() {
                showFullTimePicker();
            }
        });
    }

    @Override
    public void setContentViewAndTint(Bundle savedInstanceState) {
        // Finds every view that initData uses, so this has to run before initData.
        setContentView(LayoutIds.activity_jobs_add_education);
        rootView = findViewById(android.R.id.content);
        nameEdit = findViewById(ViewIds.add_education_name_edit);
        majorEdit = findViewById(ViewIds.add_education_major_edit);
        backgroundEdit = findViewById(ViewIds.add_education_background_edit);
        startTimeEdit = findViewById(ViewIds.add_education_start_time_edit);
        endTimeEdit = findViewById(ViewIds.add_education_end_time_edit);
        isAllEdit = findViewById(ViewIds.add_education_isall_edit);
        contentLayout2 = findViewById(ViewIds.content_layout);
        bottomSaveDeleteLayout = findViewById(ViewIds.bottom_save_delete);
        bottomSaveLayout = findViewById(ViewIds.bottom_save);
        saveButton = findViewById(ViewIds.save);
        deleteButton = findViewById(ViewIds.delete);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
        // This button is not kept in a field; it is only wired to the same save as the save
        // button.
        findViewById(ViewIds.full_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullSaveClick(v);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(v);
            }
        });

    }
}
