/*
 * Lets the user prove control of their current phone number or email before changing it. The type
 * (0 for phone, any other value for email) and the current value come from the launching intent;
 * if either is missing the screen closes at once. The get-code button starts a 60-second countdown
 * on itself and asks the server to send a code. The next button verifies the typed code and, on
 * success, opens BindAccountActivity and closes. startCountdown and onDestroy share the timer
 * field, and ChangePhoneCountdownTask and ChangePhoneCountdownTick update the button once a second
 * on the UI thread.
 */
package com.quasaro.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasaro.user.my.ui.BindAccountActivity;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import java.util.Timer;

import unnamed.ApiClient2;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.RequestInfoBuilder;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.StringIds;
import unnamed.ResourceIds2.ViewIds;
import unnamed.ResponseCallback;

public class ChangePhoneActivity extends BaseTitleActivity implements View.OnClickListener{
    public static final String TAG = "ChangePhoneActivity";
    public TextView hintText;
    public TextView currentValueText;
    public TextView getCodeButton;
    public EditText codeInput;

    public String value; // 当前手机号或邮箱
    public int type;   // 0=手机，1=邮箱

    public Timer timer;

    @Override
    public boolean isNeedInit(Bundle savedInstanceState) {
        // An absent "data_extra" gives the default -1. That case, or an empty "data", closes the
        // screen and returns false instead of passing the check on to the base class.
        type = getIntent().getIntExtra("data_extra", -1);
        value = getIntent().getStringExtra("data");
        if (type == -1 || TextUtils.isEmpty(value)) {
            finish();
            return false;
        }
        return super.isNeedInit(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_change_phone);
        hintText = findViewById(ViewIds.tv_hint);
        currentValueText = findViewById(ViewIds.tv_cur_phone);
        codeInput = findViewById(ViewIds.et_content);
        getCodeButton = findViewById(ViewIds.tv_get_code);
        getCodeButton.setOnClickListener(this);
        findViewById(ViewIds.btn_next).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadService.showSuccess();

        // Only 0 selects the phone texts. Any other type that passed isNeedInit, such as 1, gets
        // the email texts.
        if (type == 0) {
            titleView.setTitle(getResources().getString(StringIds.change_phone));
            hintText.setText(StringIds.change_phone_hint);
            currentValueText.setText(String.format(getString(StringIds.cur_phone), value));
        } else {
            titleView.setTitle(getResources().getString(StringIds.change_email));
            hintText.setText(StringIds.change_email_hint);
            currentValueText.setText(String.format(getString(StringIds.cur_email), value));
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Asks the server to send a check code to the current phone or email. Phone uses action
     * "updateMobile" with type "2", and email uses "updateEmail" with "7". These differ from the
     * types "1"/"2" used when verifying in onClick. A success is ignored and a failure is only
     * logged.
     */
    public final void requestCode() {
        RequestInfoBuilder requestInfoBuilder = new RequestInfoBuilder();
        if (type == 0) {
            requestInfoBuilder.setPhone(value);
            requestInfoBuilder.setAction("updateMobile");
            requestInfoBuilder.setType("2");
        } else {
            requestInfoBuilder.setEmail(value);
            requestInfoBuilder.setAction("updateEmail");
            requestInfoBuilder.setType("7");
        }

        ApiClient2.getApi().sendCheckCode(requestInfoBuilder.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onFailed(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onSuccess(String checkCodeResponse) {
            }
        });
    }

    /**
     * Cancels any earlier Timer first, so a second tap restarts at 60 instead of leaving two tasks
     * writing to the same button. A delay of 0 shows the first tick at once, then one tick follows
     * every 1000 ms.
     */
    public final void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        ChangePhoneCountdownTask countdownTask = new ChangePhoneCountdownTask(this);
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Only token is sent, with mode "1". Once verification succeeds it runs the same
     * countdown-then-send pair as the get-code button.
     */
    public final void requestPhoneBind(String token, String err_describe, String sid, String status) {
        RequestInfoBuilder requestInfoBuilder = new RequestInfoBuilder();
        requestInfoBuilder.setToken(token).setMode("1");
        ApiClient2.getApi().verifyToken(requestInfoBuilder.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onFailed(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onSuccess(String checkCodeResponse) {
                startCountdown();
                requestCode();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_get_code) {
            // The countdown starts before the request is made, so the button is disabled even if
            // sending the code then fails.
            startCountdown();
            requestCode();
        } else if (id == ViewIds.btn_next) {
            // This only checks that the code is non-blank. The code sent below is the trimmed
            // text.
            if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                LogUtils.d(getString(StringIds.input_check_code));
            } else {
                // The current value and its type ("1" for phone, "2" for email) go with the
                // trimmed code, so the server checks the code against the current phone or email.
                RequestInfoBuilder builder = new RequestInfoBuilder();
                if (type == 0) {
                    builder.setPhone(value);
                    builder.setType("1");
                } else {
                    builder.setEmail(value);
                    builder.setType("2");
                }
                builder.setCheckCode(codeInput.getText().toString().trim());
                ApiClient2.getApi().verifyCheckCode(builder.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<String>(ChangePhoneActivity.this) {
                    @Override
                    public void onFailed(String msg) {
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onSuccess(String checkCodeResponse) {
                        // On success only the type and the "change" origin are passed on; the
                        // current value is not, and this screen closes.
                        Intent intent = new Intent(ChangePhoneActivity.this, BindAccountActivity.class);
                        intent.putExtra("data_extra", type);
                        intent.putExtra("data_from", "change");
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks that would otherwise keep updating getCodeButton after the
        // activity is gone, and nulling marks that no timer is running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
