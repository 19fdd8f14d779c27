/*
 * Binds a phone number or an email to the account through a verification code. isNeedInit reads
 * the mode from "data_extra" (0 is phone, any other value is email, and a missing extra closes the
 * screen) and the optional "data_from" source. onClick validates the input, then either requests a
 * code and starts a 60-second countdown on the code button, or submits the bind. After a
 * successful bind it fetches the full user, stores it in UserInfoCache, broadcasts "bind_account"
 * so the bind overview screen refreshes, and finishes.
 */
package com.quasaro.user.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavik.jwcommon.base.BaseTitleActivity;
import com.ellavik.jwcommon.bean.BindResponse;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;

import java.util.Timer;

import unnamed.ApiClient2;
import unnamed.ApiRequest;
import unnamed.IoScheduler;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;
import unnamed.FormatChecker;

public class BindAccountActivity extends BaseTitleActivity implements View.OnClickListener {


    public static final String TAG = "BindAccountActivity";


    EditText inputEdit;

    EditText checkCodeEdit;

    TextView getCodeView;

    Button submitButton;

    /**
     * At most one Timer is active at a time: startCountdown cancels any previous one, and
     * stopCountdown clears it.
     */
    private Timer countdownTimer;

    /**
     * 0 selects the phone branches in submitBind, requestCode and validateInput, and any other
     * value selects the email branches; initData only configures the screen for 0 or 1.
     */
    int accountType;

    /**
     * Null or empty selects the "set" code actions in requestCode; any other value selects the
     * "update" actions.
     */
    private String fromSource;

    /**
     * Sends type "1" with the mobile or type "2" with the email, together with the entered code.
     * Only this outer request shows the loading dialog.
     */
    private void submitBind() {
        ApiRequest request = new ApiRequest();
        if (accountType == 0) {
            request.mobile(inputEdit.getText().toString());
            request.type("1");
        } else {
            request.email(inputEdit.getText().toString());
            request.type("2");
        }
        request.code(checkCodeEdit.getText().toString());
        ApiClient2.getService().bind(request.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<BindResponse>(BindAccountActivity.this) {
            @Override
            public void onSuccess(BindResponse response) {
                // The bind response alone is not cached; the full user is fetched again so that
                // UserInfoCache holds the new phone or email before the broadcast goes out.
                ApiClient2.getService().getUserInfo(new ApiRequest().build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<JwUser>(BindAccountActivity.this) {
                    @Override
                    public void onSuccess(JwUser response) {
                        UserInfoCache.putUser(response);
                        LogUtils.d("\u7ed1\u5b9a\u6210\u529f");
                        // This action must match the IntentFilter in
                        // AccountBindConditionActivity.registerBindReceiver.
                        Intent intent = new Intent("bind_account");

                        sendBroadcast(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String apiResp) {
                        LogUtils.d(apiResp);
                    }
                });
            }

            @Override
            public void onFailure(String apiResp) {
                LogUtils.d(apiResp);
            }
        }.withLoading(LoadingDialog.with(this).build()));
    }

    /**
     * Picks the code action and type from the mode and the source. For example, phone with no
     * "data_from" sends "setMobile" with type "5", and email with a source sends "updateEmail"
     * with type "7".
     */
    private void requestCode() {
        ApiRequest request = new ApiRequest();
        if (accountType == 0) {
            request.mobile(inputEdit.getText().toString());
            if (TextUtils.isEmpty(fromSource)) {
                request.action("setMobile");
                request.type("5");
            } else {
                request.action("updateMobile");
                request.type("2");
            }
        } else {
            request.email(inputEdit.getText().toString());
            if (TextUtils.isEmpty(fromSource)) {
                request.action("setEmail");
                request.type("6");
            } else {
                request.action("updateEmail");
                request.type("7");
            }
        }
        // The countdown has already been started by the caller, so it keeps running even if
        // sending the code fails.
        ApiClient2.getService().sendCode(request.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<String>(BindAccountActivity.this) {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(String apiResp) {
                LogUtils.d(apiResp);
            }
        });
    }

    /**
     * Checks the input with FormatChecker for the current mode, logging the matching message and
     * returning false on a mismatch.
     */
    private boolean validateInput(String inputText) {
        if (accountType == 0) {
            if (FormatChecker.isPhone(inputText)) {
                return true;
            }
            LogUtils.d(getString(ResourceIds2.string.input_phone_error));
            return false;
        } else {
            if (FormatChecker.isEmail(inputText)) {
                return true;
            }
            LogUtils.d("\u60a8\u8f93\u5165\u7684\u90ae\u7bb1\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u6838\u5bf9\u540e\u91cd\u65b0\u8f93\u5165!");
            return false;
        }

    }


    /**
     * Zero delay makes the first tick run at once, showing 60; then one tick runs every 1000 ms.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    @Override
    public void onReload() {
    }

    /**
     * Safe to call repeatedly, because the field is nulled after cancelling.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void unbindAccount(String idcard, String idType, String name, String type) {
        ApiRequest request = new ApiRequest();
        request.idCard(idcard).cardType("1");
        ApiClient2.getService().checkAccount(request.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<String>(BindAccountActivity.this) {
            @Override
            public void onSuccess(String response) {
                startCountdown();
                requestCode();
            }

            @Override
            public void onFailure(String apiResp) {
                LogUtils.d(apiResp);
            }
        });
    }

    /**
     * getIntExtra returns -1 when "data_extra" is absent; the screen then finishes and returns
     * false, skipping the rest of initialization.
     */
    @Override
    public boolean isNeedInit(Bundle savedInstanceState) {
        accountType = getIntent().getIntExtra("data_extra", -1);
        fromSource = getIntent().getStringExtra("data_from");
        if (accountType == -1) {
            finish();
            return false;
        }
        return super.isNeedInit(savedInstanceState);
    }

    /**
     * Sets the title, hint and keyboard type for modes 0 and 1; any other mode keeps the layout
     * defaults, but the button text is always set.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loadService.showSuccess();
        if (accountType == 0) {
            titleView.setTitle("\u7ed1\u5b9a\u624b\u673a\u53f7");
            inputEdit.setHint(ResourceIds2.string.input_phone);
            inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (accountType == 1) {
            titleView.setTitle("\u7ed1\u5b9a\u90ae\u7bb1");
            inputEdit.setHint("\u8bf7\u8f93\u5165\u90ae\u7bb1");
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        submitButton.setText("\u7ed1\u5b9a");
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_bind_phone);
        inputEdit = findViewById(ResourceIds2.id.et_phone);
        checkCodeEdit = findViewById(ResourceIds2.id.et_check_code);
        getCodeView = findViewById(ResourceIds2.id.tv_get_code);
        getCodeView.setOnClickListener(this);
        submitButton = findViewById(ResourceIds2.id.btn_login);
        submitButton.setOnClickListener(this);
    }

    /**
     * Both buttons check for empty input before format validation. The code button checks the
     * trimmed text but validates the untrimmed text. The submit button checks for a code first, so
     * a missing code is reported before a missing phone or email.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds2.id.tv_get_code) {
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                if (accountType == 0) {
                    LogUtils.d(getString(ResourceIds2.string.input_phone));
                } else {
                    LogUtils.d("\u8bf7\u8f93\u5165\u90ae\u7bb1");
                }
            } else if (validateInput(inputEdit.getText().toString())) {
                startCountdown();
                requestCode();
            }

        } else if (i == ResourceIds2.id.btn_login) {
            if (TextUtils.isEmpty(checkCodeEdit.getText().toString())) {
                LogUtils.d(getString(ResourceIds2.string.input_check_code));
            } else if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                if (accountType == 0) {
                    LogUtils.d(getString(ResourceIds2.string.input_phone));
                } else {
                    LogUtils.d("\u8bf7\u8f93\u5165\u90ae\u7bb1");
                }
            } else if (!validateInput(inputEdit.getText().toString())) {
                // validateInput has already logged the reason, so nothing more is done here.
                return;
            } else {
                submitBind();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops further ticks from posting UI updates to a destroyed
        // activity.
        stopCountdown();
    }


}
