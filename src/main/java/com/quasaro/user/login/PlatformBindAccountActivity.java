/*
 * Links a third-party platform login to a phone number. The intent must carry a map with the
 * platform user's "uid", "name" and "iconurl" and a platform type; otherwise the screen closes.
 * The user enters a phone, requests a code (action "thirdLogin", type "8"), which also starts a
 * 60-second countdown on the button, and then submits phone and code. bindPlatformAccount sends
 * the map fields with bind type "2". The result decides what is cached and whether RESULT_OK or
 * RESULT_CANCELED goes back. The timer and countdownTask fields are shared by startCountdown and
 * stopTimers, which onDestroy calls.
 */
package com.quasaro.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.PlatformBindAccountResponse;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.weight.CircleImageView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiClient2;
import unnamed.AppResources;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.FormatChecker;
import unnamed.RequestInfoBuilder;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.StringIds;
import unnamed.ResourceIds2.ViewIds;
import unnamed.ResponseCallback;

public class PlatformBindAccountActivity extends CustomerActivity implements View.OnClickListener {
    public static final String TAG = "PlatformBindAccountActivity";

    public EditText phoneInput;
    public EditText checkCodeInput;
    public TextView getCodeButton;
    public Button loginButton;

    public Timer timer;
    public PlatformCountdownTask countdownTask;
    public TextView titleText;
    public CircleImageView avatarImage;
    public TextView platformNameText;

    public Map<String, String> userData;
    public String platformType;

    @Override
    public boolean isNeedInit(Bundle savedInstanceState) {
        // The extra is cast unchecked to a string map. A null map or an empty platform type closes
        // the screen and returns false instead of deferring to the base class check.
        userData = (Map<String, String>) getIntent().getSerializableExtra("data_extra");
        platformType = getIntent().getStringExtra("data_type");
        if (userData == null || TextUtils.isEmpty(platformType)) {
            finish();
            return false;
        }
        return super.isNeedInit(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Initialize header views
        titleText = findViewById(AppResources.IdRes.common_title_text);
        // Views are looked up here rather than in initView, so this relies on initView's
        // setContentView having run first.
        avatarImage = findViewById(ViewIds.iv_platform_avatar);
        platformNameText = findViewById(ViewIds.tv_platform_name);

        // Initialize other views
        phoneInput = findViewById(ViewIds.et_phone);
        checkCodeInput = findViewById(ViewIds.et_check_code);
        getCodeButton = findViewById(ViewIds.tv_get_code);
        getCodeButton.setOnClickListener(this);
        loginButton = findViewById(ViewIds.btn_login);
        loginButton.setOnClickListener(this);

        // Set data
        titleText.setText(StringIds.certification);
        // The avatar and name come straight from the map's "iconurl" and "name" keys, the same
        // values later sent as avatar and nickname.
        ImageLoader.load(userData.get("iconurl")).options(ImageOptions.avatarOptions()).into(avatarImage);
        platformNameText.setText(userData.get("name"));

        // Set back button
        findViewById(AppResources.IdRes.common_left_image).setOnClickListener(this::onLeftClick);
    }

    private void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A blank or invalid phone is shown as a toast, and no request is sent.
        if (id == ViewIds.tv_get_code) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                LogUtils.d(getString(StringIds.input_phone));
            } else if (!FormatChecker.isPhone(phoneInput.getText().toString().trim())) {
                LogUtils.d(getString(StringIds.input_phone_error));
            } else {
                // The trimmed text is sent here, as in validation and bindAccount.
                requestThirdLoginCode(phoneInput.getText().toString().trim());
            }
        } else if (id == ViewIds.btn_login) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                LogUtils.d(getString(StringIds.input_phone));
            } else if (!FormatChecker.isPhone(phoneInput.getText().toString().trim())) {
                LogUtils.d(getString(StringIds.input_phone_error));
            } else {
                // The code is checked only after the phone passes both checks, so at most one
                // message is logged per tap.
                if (TextUtils.isEmpty(checkCodeInput.getText().toString().trim())) {
                    LogUtils.d(getString(StringIds.input_check_code));
                } else {
                    bindAccount();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopTimers();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_platform_bind_account);
    }

    /**
     * 绑定第三方登录
     */
    public final void bindAccount() {
        RequestInfoBuilder requestInfoBuilder = new RequestInfoBuilder();
        // Phone and code are the trimmed input. Uid, name and icon come from the intent map, and
        // the platform from the intent's type string.
        requestInfoBuilder.setPhone(phoneInput.getText().toString().trim())
                .setUid(userData.get("uid"))
                .setPlatform(platformType)
                .setNickname(userData.get("name"))
                .setAvatar(userData.get("iconurl"))
                .setBindType("2")
                .setCheckCode(checkCodeInput.getText().toString().trim());

        ApiClient2.getApi().bindPlatformAccount(requestInfoBuilder.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<PlatformBindAccountResponse>(this) {
            @Override
            public void onFailed(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onSuccess(PlatformBindAccountResponse bindAccountResponse) {
                // Token, user, the broadcast and RESULT_OK are handled only when user info came
                // back. An is_password of "1" stores hasPwd as false. The screen closes in either
                // case.
                if (bindAccountResponse.getUserInfo() != null) {
                    UserInfoCache.putToken(bindAccountResponse.getToken());
                    UserInfoCache.putUser(bindAccountResponse.getUserInfo());
                    UserInfoCache.putHasPwd(!bindAccountResponse.getIs_password().equals("1"));
                    // The "job_login_refresh" broadcast goes out only after the token, user and
                    // password flag are stored, so any receiver reading the cache sees the new
                    // login.
                    Intent intent = new Intent("job_login_refresh");
                    sendBroadcast(intent);
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }

                finish();

            }
        });
    }

    /**
     * onClick passes the trimmed phone text as token, and it is sent as the phone.
     */
    public final void requestThirdLoginCode(String token) {
        RequestInfoBuilder requestInfoBuilder = new RequestInfoBuilder();
        requestInfoBuilder.setPhone(token).setAction("thirdLogin").setType("8");
        ApiClient2.getApi().sendCheckCode(requestInfoBuilder.build()).compose(IoScheduler.applySchedulers()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onFailed(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onSuccess(String codeResponse) {
            }
        });

        // The countdown starts right after subscribing, without waiting for the reply, so the
        // button is disabled even when sending fails.
        startCountdown();
    }

    /**
     * Both the old Timer and the old task are cancelled, so a repeat request restarts the count at
     * 60 with a single task updating the button.
     */
    public final void startCountdown() {

        if (timer != null) {
            timer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        timer = new Timer();
        countdownTask = new PlatformCountdownTask();
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Each field is nulled after cancelling, so a second call, or a later startCountdown, finds
     * nothing left to cancel.
     */
    public final void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * Inner class that reads the activity's getCodeButton and posts to its UI thread. At zero it
     * does not cancel itself, so it keeps firing every second until startCountdown or stopTimers
     * cancels it.
     */
    public class PlatformCountdownTask extends TimerTask {
        public int remainingSeconds = 60;

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // From 60, ticks one to sixty show 60 down to 1 and disable the button. Every
                    // tick after that restores the get-code text and enables it again.
                    if (remainingSeconds <= 0) {
                        getCodeButton.setText(getString(StringIds.get_check_code));
                        getCodeButton.setEnabled(true);
                    } else {
                        getCodeButton.setText(remainingSeconds
                                + getString(StringIds.second_left));
                        getCodeButton.setEnabled(false);
                        remainingSeconds--;
                    }
                }
            });
        }
    }
}
