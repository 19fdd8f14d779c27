/*
 * Drives a two-step password reset screen: the user enters a phone number or email, requests a
 * verification code and types a new password, and submitting verifies the code and then resets the
 * password on the server. The same two text fields are reused in a second step for the new
 * password and its confirmation, chosen by setStepMode, and the get-code button's visibility marks
 * which step is shown. Requests go through ApiClient2 with IoScheduler, and the onError handlers
 * here only log. Requesting a code starts a Timer whose ResetPwdCountdownTask and CountdownTick
 * update the button each second, and onDestroy stops it.
 */
package com.quasaro.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavik.jwcommon.base.BaseTitleActivity;
import com.ellavik.jwcommon.bean.ResetPwdCheckCodeResponse;
import com.ellavik.jwcommon.bean.UserInfoCache;

import java.util.Timer;

import unnamed.AppResources;
import unnamed.PasswordValidator;
import unnamed.LogUtils;
import unnamed.PasswordEncoder;
import unnamed.IoScheduler;
import unnamed.ApiClient2;
import unnamed.RequestParams;
import unnamed.ResourceIds2;
import unnamed.AccountValidator;
import unnamed.ResponseCallback;

public class ResetPwdActivity extends BaseTitleActivity implements View.OnClickListener {
    public static final String TAG = "ResetPwdActivity";
    /**
     * Intent extra read by initData: 1 selects find-password mode, and 2 selects change-password
     * mode with the change-phone link shown and the cached mobile prefilled.
     */
    public static final String EXTRA_FLAG = "flag";

    /**
     * Holds the phone number or email in the code step and the new password in the password step.
     */
    public EditText phoneEdit;
    /**
     * Holds the verification code in the code step and the password confirmation in the password
     * step.
     */
    public EditText checkCodeEdit;
    public TextView getCodeText;
    public Button submitButton;
    /**
     * New password typed in the code step; setStepMode never clears it, and resetPassword always
     * encodes this field.
     */
    public EditText pwdEdit;
    public LinearLayout changePhoneLayout;
    public TextView changePhoneText;
    /**
     * Null when no countdown runs; startCountdown replaces it and stopCountdown cancels and clears
     * it.
     */
    public Timer countdownTimer;
    /**
     * Code returned by checkResetCode and sent back by resetPassword; null until a verification
     * succeeds.
     */
    public String verifyCode;
    /**
     * Account text copied before the fields are reused, because setStepMode clears phoneEdit when
     * switching steps.
     */
    public String savedPhone;

    /**
     * Both branches clear the phone and code fields, so any typed account or code is lost while
     * pwdEdit keeps its text. The get-code visibility set here is what onBackPressed and onClick
     * test to tell the steps apart.
     */
    public final void setStepMode(boolean isPasswordStep) {
        if (isPasswordStep) {
            getCodeText.setVisibility(View.GONE);
            phoneEdit.setHint(ResourceIds2.StringIds.new_pwd_hint);
            checkCodeEdit.setHint(ResourceIds2.StringIds.sure_pwd_hint);
            phoneEdit.setText("");
            checkCodeEdit.setText("");
            submitButton.setText("完成");
        } else {
            getCodeText.setVisibility(View.VISIBLE);
            getCodeText.setTextColor(getResources().getColor(AppResources.ColorRes.login_code_text_color));
            phoneEdit.setHint("输入手机号");
            checkCodeEdit.setHint(ResourceIds2.StringIds.input_check_code);
            phoneEdit.setText("");
            checkCodeEdit.setText("");
            submitButton.setText("完成");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Defaults to 0 when the extra is absent, and then neither the title nor the change-phone
        // visibility is set here.
        int flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
        if (flag == 1) {
            titleView.setTitle("找回密码");
            changePhoneLayout.setVisibility(View.GONE);
        } else if (flag == 2) {
            titleView.setTitle("修改密码");
            changePhoneLayout.setVisibility(View.VISIBLE);
        }

        // Runs before the prefill below, because setStepMode clears phoneEdit.
        setStepMode(false);

        if (flag == 2) {
            if (UserInfoCache.getUser() != null) {
                phoneEdit.setText(UserInfoCache.getUser().getMobile());
            }
        }
        // All three watchers recompute the submit background on every edit, so it tracks the
        // fields keystroke by keystroke.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        checkCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loadService.showSuccess();
    }

    @Override
    public void onBaseAction() {

    }

    /**
     * 验证次手机号是否合法
     */
    public final void checkPhoneAndSendCode(String phone, String email, String flag, String password) {
        // Asks the server to check the account with check type "1". Only on success is a code
        // sent, and it reads the field again so a phone goes as phone and an email as email; other
        // text sends nothing.
        RequestParams checkForgetUserInfoParams = new RequestParams();
        checkForgetUserInfoParams.setAccount(phone).setCheckType("1");

        ApiClient2.getService().checkForgetUserInfo(checkForgetUserInfoParams.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<String>(ResetPwdActivity.this) {


                    @Override
                    public void onError(String error) {
                        LogUtils.d(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (AccountValidator.isPhone(phoneEdit.getText().toString().trim())) {
                            sendCheckCode(phoneEdit.getText().toString().trim(), "");
                        } else if (AccountValidator.isEmail(phoneEdit.getText().toString().trim())) {
                            sendCheckCode("", phoneEdit.getText().toString().trim());
                        }
                    }
                });


    }


    @Override
    public void initView(Bundle bundle) {
        setContentView(ResourceIds2.LayoutIds.activity_reset_pwd_re);


        // The get-code text, submit button and change-phone text all route clicks to onClick,
        // which tells them apart by view id.
        phoneEdit = (EditText) findViewById(ResourceIds2.ViewIds.et_phone);
        checkCodeEdit = (EditText) findViewById(ResourceIds2.ViewIds.et_check_code);
        getCodeText = (TextView) findViewById(ResourceIds2.ViewIds.tv_get_code);
        getCodeText.setOnClickListener(this);
        submitButton = (Button) findViewById(ResourceIds2.ViewIds.btn_login);
        submitButton.setOnClickListener(this);
        pwdEdit = (EditText) findViewById(ResourceIds2.ViewIds.add_code);
        changePhoneLayout = (LinearLayout) findViewById(ResourceIds2.ViewIds.changeLinear);
        changePhoneText = (TextView) findViewById(ResourceIds2.ViewIds.changeText);
        changePhoneText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A hidden get-code button means the password step is shown, so back returns to the code
        // step, clearing both fields, instead of leaving the screen.
        if (getCodeText.getVisibility() == View.GONE) {
            setStepMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the account plus the trimmed code from checkCodeEdit, with type 1 for phone or 2 for
     * email. On success it stores the server's code and goes straight to resetPassword, deciding
     * phone or email again from the current field text.
     */
    public final void verifyCheckCode(String phone, String email, String flag) {
        RequestParams params = new RequestParams();
        params.setPhone(phone).setEmail(email).setCode(checkCodeEdit.getText().toString().trim()).setType(flag);
        ApiClient2.getService().checkResetCode(params.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<ResetPwdCheckCodeResponse>(ResetPwdActivity.this) {


                    @Override
                    public void onError(String error) {
                        LogUtils.d(error);
                    }

                    @Override
                    public void onSuccess(ResetPwdCheckCodeResponse response) {
                        // Must be set before resetPassword, which sends verifyCode as its code.
                        verifyCode = response.getCode();
                        if (AccountValidator.isPhone(phoneEdit.getText().toString().trim())) {
                            resetPassword(phoneEdit.getText().toString().trim(), "", "1");
                        } else if (AccountValidator.isEmail(phoneEdit.getText().toString().trim())) {
                            resetPassword("", phoneEdit.getText().toString().trim(), "2");
                        }
                    }
                });
    }

    /**
     * Sends the encoded pwdEdit text as both password and confirmation, with verifyCode and the
     * type flag. Success logs a message and closes the screen; failure only logs.
     */
    public final void resetPassword(String phone, String email, String flag) {
        RequestParams params = new RequestParams();
        params.setPhone(phone)
                .setEmail(email)
                .setPassword(PasswordEncoder.encode(pwdEdit.getText().toString()))
                .setConfirmPassword(PasswordEncoder.encode(pwdEdit.getText().toString()))
                .setCode(verifyCode).setType(flag);
        ApiClient2.getService().resetPwd(params.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<String>(ResetPwdActivity.this) {


                    @Override
                    public void onError(String error) {
                        LogUtils.d(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d(getString(ResourceIds2.StringIds.reset_pwd_success));
                        finish();
                    }
                });
    }

    public final void updateSubmitButtonBackground() {
        // The non-short-circuit & evaluates all three checks on untrimmed text. Only the look
        // changes: the button stays clickable, and onClick checks emptiness again.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString()) & !TextUtils.isEmpty(checkCodeEdit.getText().toString()) & !TextUtils.isEmpty(pwdEdit.getText().toString())) {
            submitButton.setBackgroundResource(ResourceIds2.DrawableIds.bg_53acde_0077ff_radius20);
        } else {
            submitButton.setBackgroundResource(ResourceIds2.DrawableIds.bg_uncompelet);
        }
    }

    public final void sendCheckCode(String phone, String email) {
        RequestParams params = new RequestParams();
        // Requests a code with scene updatePassword and type "4"; the response body is ignored.
        params.setPhone(phone).setEmail(email).setScene("updatePassword").setType("4");
        ApiClient2.getService().sendVerifyCode(params.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<String>(ResetPwdActivity.this) {


                    @Override
                    public void onError(String error) {
                        LogUtils.d(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                    }
                });
        // Runs right after subscribing, not in onSuccess, so the countdown starts even if the
        // request later fails.
        startCountdown();
    }

    public final void startCountdown() {
        // Cancelling the old timer first keeps a second tap from running two tasks that would each
        // count down their own 60 and overwrite each other's button text.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // The first tick fires at once and then one every 1000 ms, with each new task starting its
        // own count at 60.
        countdownTimer.schedule(new ResetPwdCountdownTask(this), 0, 1000);
    }

    public final void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Empty input, or input that is neither a phone nor an email, only shows a toast.
        // Otherwise sendCheckCode gets the value in the matching slot and the countdown starts.
        if (id == ResourceIds2.ViewIds.tv_get_code) {
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                LoginToast.helper.show("请输入手机号");
            } else if (AccountValidator.isPhone(phoneEdit.getText().toString().trim())
                    || AccountValidator.isEmail(phoneEdit.getText().toString().trim())) {
                if (AccountValidator.isPhone(phoneEdit.getText().toString().trim())) {
                    sendCheckCode(phoneEdit.getText().toString().trim(), "");
                } else if (AccountValidator.isEmail(phoneEdit.getText().toString().trim())) {
                    sendCheckCode("", phoneEdit.getText().toString().trim());
                }
            } else {
                LoginToast.helper.show("请输入正确的手机号");
            }
        } else if (id == ResourceIds2.ViewIds.btn_login) {
            // Returns silently if any field is empty, so the empty-trimmed messages below appear
            // only for whitespace-only input.
            if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(checkCodeEdit.getText().toString()) || TextUtils.isEmpty(pwdEdit.getText().toString())) {
                return;
            }
            // Code step: validate the new password, remember the account, then verify the code,
            // which chains into resetPassword.
            if (getCodeText.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    LoginToast.helper.show("请输入手机号");
                } else if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                    LoginToast.helper.show("请输入验证码");
                } else {
                    // An invalid password returns here without sending any request.
                    if (!PasswordValidator.isValid(pwdEdit.getText().toString()))
                        return;
                    // Stored untrimmed, while the checks below use the trimmed text.
                    savedPhone = phoneEdit.getText().toString();
                    if (AccountValidator.isPhone(phoneEdit.getText().toString().trim())) {
                        verifyCheckCode(phoneEdit.getText().toString().trim(), "", "1");
                    } else if (AccountValidator.isEmail(phoneEdit.getText().toString().trim())) {
                        verifyCheckCode("", phoneEdit.getText().toString().trim(), "2");
                    } else {
                        LoginToast.helper.show("请输入正确的手机号");
                    }
                }
            } else {
                // Password step: phoneEdit holds the new password and checkCodeEdit the
                // confirmation, per setStepMode(true), and messages here go only to the log.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.input_new_pwd));
                } else {
                    if (!PasswordValidator.isValid(phoneEdit.getText().toString()))
                        return;
                    if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                        LogUtils.d(getString(ResourceIds2.StringIds.input_sure_pwd));
                    } else {
                        // Both entries must match exactly; for example "abc123" and "abc123 "
                        // differ. Then the reset is sent for savedPhone with the verifyCode from
                        // the earlier verification.
                        if (!phoneEdit.getText().toString().equals(checkCodeEdit.getText().toString())) {
                            LogUtils.d(getString(ResourceIds2.StringIds.new_sure_pwd_error));
                        } else {
                            if (AccountValidator.isPhone(savedPhone)) {
                                resetPassword(savedPhone, "", "1");
                            } else if (AccountValidator.isEmail(savedPhone)) {
                                resetPassword("", savedPhone, "2");
                            }
                        }
                    }
                }
            }
        } else if (id == ResourceIds2.ViewIds.changeText) {
            // Opens ChangePhoneActivity with the cached mobile only when a user is cached;
            // otherwise the tap does nothing.
            if (UserInfoCache.getUser() != null) {
                Intent intent = new Intent(ResetPwdActivity.this, ChangePhoneActivity.class);
                intent.putExtra("data_extra", 0);
                intent.putExtra("data", UserInfoCache.getUser().getMobile());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no later tick updates the views of a destroyed activity.
        stopCountdown();
    }
}
