/*
 * Sets a password through an SMS code in two steps, using one layout whose two EditTexts and
 * submit button change role between steps. In the first step the user requests a code, which
 * starts a 60-second Timer countdown, and then submits phone and code. verifyCheckCode keeps the
 * returned reset code and switches to the second step through setCodeOrPwd(true). In the second
 * step the same fields take the new password and its confirmation, and submitNewPassword sends
 * them with the stored phone and reset code. Whether the get-code view is visible is the step
 * marker that onClick and onBackPressed read.
 */
package com.quasaro.user.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.ResetPwdCheckCodeResponse;
import com.ellavik.jwcommon.bean.UserInfoCache;

import java.util.Timer;

import unnamed.ApiClient2;
import unnamed.ApiRequest;
import unnamed.AppResources;
import unnamed.EncryptUtils;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.PasswordValidator;
import unnamed.FormatChecker;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;

public class InitPwdActivity extends CustomerActivity implements View.OnClickListener {
    public static final String TAG = "InitPwdActivity";
    public EditText phoneEdit, checkCodeEdit;
    public TextView getCodeView;
    public Button submitButton;
    public ImageView leftImage;
    public TextView titleText;
    /**
     * Holds the running countdown Timer. startCountdown cancels any previous one before replacing
     * it, and stopCountdown clears it, so at most one is running.
     */
    public Timer timer;
    /**
     * Phone captured when the first step is submitted; the second step sends this value, because
     * by then the first field holds the new password.
     */
    public String phone;
    /**
     * Code returned by checkResetCode, which updatePassword needs in the second step.
     */
    public String resetCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are looked up here, so initView must already have set the layout.
        titleText = (TextView) findViewById(AppResources.IdRes.common_title_text);
        phoneEdit = (EditText) findViewById(ResourceIds2.ViewIds.et_phone);
        checkCodeEdit = (EditText) findViewById(ResourceIds2.ViewIds.et_check_code);
        getCodeView = (TextView) findViewById(ResourceIds2.ViewIds.tv_get_code);
        submitButton = (Button) findViewById(ResourceIds2.ViewIds.btn_login);
        leftImage = (ImageView) findViewById(ResourceIds2.ViewIds.common_left_image);
        titleText.setText(ResourceIds2.StringIds.init_pwd);
        leftImage.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts in the phone-and-code step, which also clears both fields.
        setCodeOrPwd(false);
    }

    @Override
    public void onBackPressed() {
        // In the password step, back returns to the code step and clears the fields instead of
        // leaving; only from the code step does the screen close as cancelled.
        if (getCodeView.getVisibility() == View.GONE) {
            setCodeOrPwd(false);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int widId = view.getId();
        if (widId == ResourceIds2.ViewIds.common_left_image) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (widId == ResourceIds2.ViewIds.tv_get_code) {//判断验证码按钮
            // A code is requested only for a non-empty number that FormatChecker accepts; rejected
            // input is only passed to LogUtils.d.
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                LogUtils.d(getString(ResourceIds2.StringIds.input_phone));
            } else if (!FormatChecker.isPhone(phoneEdit.getText().toString().trim())) {
                LogUtils.d(getString(ResourceIds2.StringIds.input_phone_error));
            } else {
                // Validation uses the trimmed text, and the trimmed text is sent.
                requestCheckCode(phoneEdit.getText().toString().trim());
            }
        } else if (widId == ResourceIds2.ViewIds.btn_login) {
            // A visible get-code view means the first step. Here only emptiness is checked, not
            // phone format, before the code is verified.
            if (getCodeView.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.input_phone));
                } else if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.input_check_code));
                } else {
                    phone = phoneEdit.getText().toString().trim();
                    verifyCheckCode(phone);
                }
            }else{
                // In the second step the first field holds the new password and the second holds
                // its confirmation. The format and equality checks use the untrimmed text, so a
                // trailing space in only one field fails the match.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.input_new_pwd));
                } else if (!PasswordValidator.isValid(phoneEdit.getText().toString())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.pwd_format_error));
                } else if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.input_sure_pwd));
                } else if (!phoneEdit.getText().toString().equals(checkCodeEdit.getText().toString())) {
                    LogUtils.d(getString(ResourceIds2.StringIds.new_sure_pwd_error));
                } else {
                    // Sends the phone saved in the first step.
                    submitNewPassword(phone);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here means no further ticks post updates to this screen's views
        // after it is destroyed.
        stopCountdown();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.LayoutIds.activity_reset_pwd);
    }

    /**
     * Switches the shared fields between steps, and both branches clear the text so entries never
     * carry over. true hides the get-code view and makes both fields password inputs; false
     * restores number inputs, hints and the code-request view.
     */
    public final void setCodeOrPwd(boolean isSetPwd) {
      if(isSetPwd){
          getCodeView.setVisibility(View.GONE);
          phoneEdit.setHint(ResourceIds2.StringIds.new_pwd_hint);
          checkCodeEdit.setHint(ResourceIds2.StringIds.sure_pwd_hint);
          phoneEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
          checkCodeEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
          phoneEdit.setText("");
          checkCodeEdit.setText("");
          submitButton.setText(ResourceIds2.StringIds.sure);
      }else{
          getCodeView.setVisibility(View.VISIBLE);
          phoneEdit.setHint(ResourceIds2.StringIds.input_phone);
          phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
          checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
          checkCodeEdit.setHint(ResourceIds2.StringIds.input_check_code);
          phoneEdit.setText("");
          checkCodeEdit.setText("");
          submitButton.setText(ResourceIds2.StringIds.next);
      }
    }
    public final void verifyCheckCode(String phone) {
        ApiRequest apiRequest = new ApiRequest();
        // The code is read from the second field at call time, and type "1" is the same type later
        // sent to updatePassword.
        apiRequest.setPhone(phone).setCode(checkCodeEdit.getText().toString().trim()).setType("1");
        ApiClient2.getApi().checkResetCode(apiRequest.build()).compose(IoScheduler.transformer()).subscribe(new ResponseCallback<ResetPwdCheckCodeResponse>(this) {
            @Override
            public void onSuccess(ResetPwdCheckCodeResponse resp) {
               // Stores the server's reset code before setCodeOrPwd clears the fields for the
               // password step.
               resetCode=resp.getCode();
               setCodeOrPwd(true);
            }

            @Override
            public void onError(String err) {
                LogUtils.d(err);
            }

        });

    }
    public final void submitNewPassword(String phone) {
        ApiRequest apiRequest = new ApiRequest();
        // Each password is encrypted separately with EncryptUtils and sent with the reset code
        // from verifyCheckCode.
        apiRequest.setPhone(phone).setPassword(EncryptUtils.encrypt(phoneEdit.getText().toString())).setConfirmPassword(EncryptUtils.encrypt(checkCodeEdit.getText().toString())).setCode(resetCode).setType("1");
        ApiClient2.getApi().updatePassword(apiRequest.build()).compose(IoScheduler.transformer()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onSuccess(String resp) {
                // On success the cache records that a password now exists, a job_logout_refresh
                // broadcast is sent, and RESULT_OK reports completion to the caller.
                UserInfoCache.putHasPwd(true);
                Intent intent = new Intent("job_logout_refresh");
                sendBroadcast(intent);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String err) {
                LogUtils.d(err);
            }

        });

    }

    public final void requestCheckCode(String phone) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setPhone(phone).setAction("updatePassword").setType("4");
        ApiClient2.getApi().sendCheckCode(apiRequest.build()).compose(IoScheduler.transformer()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onSuccess(String resp) {
            }

            @Override
            public void onError(String err) {
                LogUtils.d(err);
            }

        });
        // The countdown starts when the request is sent, whatever its outcome.
        startCountdown();

    }

    public final void startCountdown() {
        // A previous timer is cancelled first; otherwise its task, with its own count, would keep
        // writing into the same view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick runs at once and then every 1000 ms.
        timer.schedule(new InitPwdCountdownTask(this), 0, 1000);
    }

    public final void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets later calls here and in startCountdown skip the cancel.
            timer = null;
        }
    }

    /**
     * Checks the phone as an account with check type "1". On success it requests a code for the
     * trimmed text now in the first field, which also starts the countdown.
     */
    public final void requestPhoneCheck(String phone, String invite, String pwd, String smsCode) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setAccount(phone).setCheckType("1");
        ApiClient2.getApi().checkPhone(apiRequest.build()).compose(IoScheduler.transformer()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onSuccess(String resp) {

                requestCheckCode(phoneEdit.getText().toString().trim());

            }

            @Override
            public void onError(String err) {

                LogUtils.d(err);

            }

        });

    }


}
