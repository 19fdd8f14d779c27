/*
 * Shows and changes the resume's visibility status as four mutually exclusive checkboxes. Choices
 * 1–4 are sent to the server as "cv_status". It also shows how many companies the user has blocked
 * and links to the blocked-company search. onResume reloads both the count and the saved status
 * each time the screen comes back. Clicks tick the new box at once and then call updateCvStatus.
 * savedStatusId holds the last status the server confirmed, and showSavedStatus uses it to restore
 * the ticks when an update fails.
 */
package com.quasaro.user.resume.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.MyResumeBean;
import com.quasaro.user.bean.ShieldCompanyBean;
import com.renrarel.jwnet.RequestFormatUtil;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.JobFormHelper;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.FormRequestBody;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/user/resumesetting")
public class ResumeSettingActivity extends BaseTitleActivity implements View.OnClickListener {
    public CheckBox allVisibleCheck;
    public CheckBox allGoneCheck;
    public CheckBox hrVisibleCheck;
    public CheckBox headhuntingCheck;
    public TextView notTaText;
    public ConstraintLayout allVisibleLayout;
    public ConstraintLayout allGoneLayout;
    public ConstraintLayout hrVisibleLayout;
    public ConstraintLayout headhuntingLayout;
    public ConstraintLayout notTaLayout;
    public MyResumeBean.UserInfoBean userInfo;
    /**
     * Stays 0 until the resume loads. A failed update in that window clears all four boxes.
     */
    private int savedStatusId;

    /**
     * Page 1 is requested only to read the total. On failure the count text is left as it was.
     */
    @SuppressLint("CheckResult")
    public void loadShieldCount() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", "1");
        FormRequestBody params = RequestFormatUtil.getFormRequestBody(queryMap);
        ApiClient.getInstance().getShieldCompanies(params).compose(IoScheduler.io()).subscribe(new ResponseCallback<ShieldCompanyBean>(this) {
            @Override
            public void onSuccess(ShieldCompanyBean shieldCompanyBean) {
                // A total of 3 shows "已屏蔽公司（3）个".
                notTaText.setText("已屏蔽公司（" + shieldCompanyBean.getTotal() + "）个");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_resume_setting);
        // Each checkbox and its surrounding row share this listener, and onClick maps both ids to
        // the same status.
        allVisibleCheck = (CheckBox) findViewById(ResourceIds2.id.all_visible_check);
        allVisibleCheck.setOnClickListener(this);
        allGoneCheck = (CheckBox) findViewById(ResourceIds2.id.all_gone_check);
        allGoneCheck.setOnClickListener(this);
        hrVisibleCheck = (CheckBox) findViewById(ResourceIds2.id.hr_check);
        hrVisibleCheck.setOnClickListener(this);
        headhuntingCheck = (CheckBox) findViewById(ResourceIds2.id.headhunting_check);
        headhuntingCheck.setOnClickListener(this);
        notTaText = findViewById(ResourceIds2.id.setting_not_ta_text);
        allVisibleLayout = (ConstraintLayout) findViewById(ResourceIds2.id.setting_all_visible);
        allVisibleLayout.setOnClickListener(this);
        allGoneLayout = (ConstraintLayout) findViewById(ResourceIds2.id.setting_all_gone);
        allGoneLayout.setOnClickListener(this);
        hrVisibleLayout = (ConstraintLayout) findViewById(ResourceIds2.id.setting_hr_visible);
        hrVisibleLayout.setOnClickListener(this);
        headhuntingLayout = (ConstraintLayout) findViewById(ResourceIds2.id.setting_headhunting_visible);
        headhuntingLayout.setOnClickListener(this);
        notTaLayout = (ConstraintLayout) findViewById(ResourceIds2.id.setting_not_ta_visible);
        notTaLayout.setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadService.showSuccess();
        titleView.setTitle("简历状态");
        titleView.setTitleColor("#132234");
        titleView.init();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds2.id.common_left_image) {
            finish();
        }
        // A CheckBox toggles itself on click, so tapping an already ticked box would untick it.
        // clearChecks followed by setChecked(true) always leaves exactly the tapped option ticked.
        if (view.getId() == ResourceIds2.id.setting_all_visible || view.getId() == ResourceIds2.id.all_visible_check) {
            clearChecks();
            allVisibleCheck.setChecked(true);
            // The tick changes before the server answers. If the update fails, the user is told and
            // the last saved tick is shown again.
            updateCvStatus("1");
        }
        if (view.getId() == ResourceIds2.id.setting_all_gone || view.getId() == ResourceIds2.id.all_gone_check) {
            clearChecks();
            allGoneCheck.setChecked(true);
            updateCvStatus("2");
        }
        if (view.getId() == ResourceIds2.id.setting_hr_visible || view.getId() == ResourceIds2.id.hr_check) {
            clearChecks();
            hrVisibleCheck.setChecked(true);
            updateCvStatus("3");
        }
        if (view.getId() == ResourceIds2.id.setting_headhunting_visible || view.getId() == ResourceIds2.id.headhunting_check) {
            clearChecks();
            headhuntingCheck.setChecked(true);
            updateCvStatus("4");
        }
        // This row only navigates to "/user/shieldcompanysearch" and sends no status. The count is
        // refreshed by onResume when the user returns.
        if (view.getId() == ResourceIds2.id.setting_not_ta_visible) {
            ARouter.getInstance().build("/user/shieldcompanysearch").navigation();
        }
    }

    /**
     * Running the loads here rather than in initData means returning from the search screen
     * refreshes both the blocked count and the status.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        loadShieldCount();
        FormRequestBody requestBody = RequestFormatUtil.getFormRequestBody();
        ApiClient.getInstance().getResume(requestBody).compose(IoScheduler.io()).subscribe(new ResponseCallback<MyResumeBean>(this) {
            @Override
            public void onSuccess(MyResumeBean myResumeBean) {
                if (myResumeBean == null) {
                    return;
                }
                userInfo = myResumeBean.getUser_info();
                if (userInfo != null && userInfo.getStatus_info() != null) {
                    // savedStatusId is recorded before the ticks are set. A status outside 1–4 is
                    // still stored, but the current ticks are left unchanged.
                    savedStatusId = userInfo.getStatus_info().getStatus_id();
                    if (userInfo.getStatus_info().getStatus_id() == 1) {
                        clearChecks();
                        allVisibleCheck.setChecked(true);
                    } else if (userInfo.getStatus_info().getStatus_id() == 2) {
                        clearChecks();
                        allGoneCheck.setChecked(true);
                    } else if (userInfo.getStatus_info().getStatus_id() == 3) {
                        clearChecks();
                        hrVisibleCheck.setChecked(true);
                    } else if (userInfo.getStatus_info().getStatus_id() == 4) {
                        clearChecks();
                        headhuntingCheck.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * Unticks all four boxes. Every caller then ticks at most one, which keeps the options
     * exclusive.
     */
    public void clearChecks() {
        allGoneCheck.setChecked(false);
        hrVisibleCheck.setChecked(false);
        allVisibleCheck.setChecked(false);
        headhuntingCheck.setChecked(false);
    }

    @SuppressLint("CheckResult")
    public void updateCvStatus(String status) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("cv_status", status);
        FormRequestBody params = RequestFormatUtil.getFormRequestBody(queryMap);
        ApiClient.getInstance().updateCvStatus(params).compose(IoScheduler.io()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                JobFormHelper.Companion.setAutoCompress(true);
                // Only a confirmed update moves savedStatusId. For example, "3" becomes 3 and
                // later rollbacks restore the HR-visible tick.
                savedStatusId = Integer.parseInt(status);
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtils.showToast(errorMsg);
                // Rollback after the toast: the box the user just ticked is replaced by the last
                // confirmed one.
                showSavedStatus();
            }
        });
    }

    /**
     * With 2 saved, a failed switch to 4 re-ticks the all-gone box. With 0 or any value outside
     * 1–4, all boxes stay cleared.
     */
    private void showSavedStatus() {
        clearChecks();
        if (savedStatusId == 1) {
            allVisibleCheck.setChecked(true);
        } else if (savedStatusId == 2) {
            allGoneCheck.setChecked(true);
        } else if (savedStatusId == 3) {
            hrVisibleCheck.setChecked(true);
        } else if (savedStatusId == 4) {
            headhuntingCheck.setChecked(true);
        }
    }
}
