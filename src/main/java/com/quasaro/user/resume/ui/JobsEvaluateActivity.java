/*
 * Lets the user edit the free-text self-introduction on their resume and saves it through
 * JobFormHelper under the "intro" key. initView binds the views and the save button. initData sets
 * the title, attaches a live character counter and pre-fills any intro passed in the intent.
 * submitEvaluate validates non-empty input, shows dataCache while the save runs, and closes the
 * screen only when the callback reports code "0".
 */
package com.quasaro.user.resume.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.resume.weight.FontEditText;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import unnamed.FormValidators;
import unnamed.JobFormHelper;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.ResourceIds2;

@Route(path = "/user/evaluate")
@SuppressLint("NonConstantResourceId")
public class JobsEvaluateActivity extends BaseTitleActivity {

    public FontEditText evaluateEdit;
    public TextView evaluateCountText;
    public TextView saveEvaluateView;

    public String selfIntro;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_jobs_evaluate);
        evaluateEdit = findViewById(ResourceIds2.id.evaluate_edit);
        evaluateCountText = findViewById(ResourceIds2.id.evaluate_text);
        saveEvaluateView = findViewById(ResourceIds2.id.save_evaluate);
        saveEvaluateView.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (loadService != null) {
            loadService.showSuccess();
        }
        titleView.setTitle("个人优势");
        titleView.setTitleColor("#132234");
        titleView.init();
        selfIntro = getIntent().getStringExtra("jobs_self_intro");
        evaluateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the untrimmed length, so a 37-character entry shows "37/200";
                // the 200 in the text is not enforced by this code.
                evaluateCountText.setText(evaluateEdit.getText().length() + "/" + 200);
            }
        });
        // The watcher is attached before the pre-fill, so setText fires afterTextChanged and the
        // counter starts at the intro's length instead of staying blank.
        if (!TextUtils.isEmpty(selfIntro)) {
            evaluateEdit.setText(selfIntro);
        }
    }

    private void onSaveClick(View view) {
        submitEvaluate();
    }

    @SuppressLint("CheckResult")
    public void submitEvaluate() {
        // Only non-empty text is validated; a blank or whitespace-only intro skips checkText and
        // is saved as an empty string.
        if (!TextUtils.isEmpty(evaluateEdit.getText().toString().trim())) {
            if (!FormValidators.Companion.checkText(evaluateEdit.getText().toString().trim(), "个人优势", true, 1)) {
                return;
            }
        }
        if (!dataCache.isShowing()) {
            dataCache.show();
        }
        // 调用保存接口
        String intro = evaluateEdit.getText().toString().trim();
        JobFormHelper.Companion.getInstance();
        // dataCache is dismissed first on both paths. Code "0" hides the keyboard and finishes;
        // any other code leaves the screen open with the returned message shown as a toast.
        JobFormHelper.saveFormField("intro",intro,this,(code, msg) -> {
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
