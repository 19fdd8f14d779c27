/*
 * Shows the signed-in user's phone, email and WeChat/Weibo bindings, and turns each row tap into a
 * bind, change, unbind, password or logout flow. initView finds the views and sets the click
 * handlers. initData picks the password divider and registers a receiver for the "bind_account"
 * broadcast. onInitFinished fetches bind info from the server, writes phone and email into the
 * cached user, and refreshes the labels. The weixinBound and weiboBound flags written by
 * updateBindState decide whether a social row opens the unbind confirmation or starts UMShareAPI
 * authorization, whose listener stores the auth data that bindAccount sends.
 */
package com.quasaro.user.my.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasaro.user.login.ChangePhoneActivity;
import com.quasaro.user.login.ResetPwdActivity;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.BindResponse;
import com.ellavik.jwcommon.bean.GetUserBindInfoResponse;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.ApiClient2;
import unnamed.ApiRequest;
import unnamed.AppResources;
import unnamed.BindConfirmDialog;
import unnamed.IoScheduler;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.LogoutConfirmDialog;
import unnamed.RequestBuilder2;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;
import unnamed.TipDialog;

public class AccountBindConditionActivity extends CustomerActivity implements View.OnClickListener {
    public static final String TAG = "AccountBindConditionActivity";


    TextView titleText;

    TextView phoneText;

    TextView emailText;

    LinearLayout setPassLayout;

    View setPassLine;

    LinearLayout changePassLayout;

    View changePassLine;

    TextView wxStatusText;

    TextView wbStatusText;

    /**
     * Snapshot of the cached user, reloaded by initData and init; onClick reads its mobile and
     * email to choose between binding and changing.
     */
    JwUser user;

    /**
     * Created in registerBindReceiver and unregistered in onDestroy; its onReceive re-runs init so
     * phone and email reflect a bind finished in BindAccountActivity.
     */
    BroadcastReceiver bindReceiver;

    /**
     * Passed to startActivityForResult when opening InitPwdActivity, so the result comes back to
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SET_PASS = 209;

    /**
     * Sends the logout request. Only a successful response clears the session through
     * UserInfoCache.exitToLogin; a failure is just logged and the user stays on this screen.
     */
    private void logoutAccount() {
        ApiRequest request = new ApiRequest();
        ApiClient2.getService().logout(request.build()).compose(IoScheduler.applySchedulers())
                .subscribe(new ResponseCallback<String>(AccountBindConditionActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        UserInfoCache.exitToLogin();
                    }

                    @Override
                    public void onFailure(String apiResp) {
                        LogUtils.d(apiResp);
                    }
                });
    }

    /**
     * Turns the SDK platform into the type code that bindAccount sends: WEIXIN gives "3", SINA
     * gives "4", and any other platform gives an empty string.
     */
    private String mapPlatformToCode(SHARE_MEDIA platform) {
        return (platform == SHARE_MEDIA.WEIXIN) ? "3"
                : (platform == SHARE_MEDIA.SINA) ? "4" : "";
    }

    /**
     * The action string must match the one BindAccountActivity broadcasts after a successful bind.
     * The receiver only re-reads the cache through init; it does not fetch the social binding
     * state again.
     */
    private void registerBindReceiver() {
        bindReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                init();
            }
        };
        IntentFilter intentFilter = new IntentFilter("bind_account");
        registerReceiver(bindReceiver, intentFilter);
    }

    /**
     * onClick reads the flags, not the label text, to decide whether a tap unbinds or starts
     * authorization, so each flag is written together with its label here.
     */
    private void updateBindState(boolean isWeixin, boolean isWeibo) {
        if (isWeixin && wxStatusText != null) {
            wxStatusText.setText("\u5df2\u7ed1\u5b9a");
            weixinBound = true;
        } else {
            wxStatusText.setText("");
            weixinBound = false;
        }

        if (isWeibo && wbStatusText != null) {
            wbStatusText.setText("\u5df2\u7ed1\u5b9a");
            weiboBound = true;
        } else {
            wbStatusText.setText("");
            weiboBound = false;
        }

    }

    /**
     * Shows a TipDialog with the builder's defaults; it is called after the unbind request
     * succeeds.
     */
    private void showDialog() {
        TipDialog.Builder
                .with(this).create().
                show();

    }

    /**
     * Reloads the user from UserInfoCache and fills the phone and email fields, so it must run
     * after the cache has been updated.
     */
    private void init() {
        user = UserInfoCache.getUser();
        if (!TextUtils.isEmpty(user.getMobile())) {
            // mask the middle digits of the phone number
            StringBuilder sb = new StringBuilder(user.getMobile());
            // For example, "13812345678" becomes "138****5678" (characters 3 to 6 replaced); a
            // number of seven characters or fewer is shown unmasked.
            if (sb.length() > 7) {
                sb.replace(3, 7, "****");
            }
            phoneText.setText(sb);
        } else {
            // Only the hint is set, so the text stays empty and user.getMobile() stays empty,
            // which sends a tap on this row to BindAccountActivity.
            phoneText.setHint("\u672a\u7ed1\u5b9a");
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            emailText.setText(user.getEmail());
        } else {
            emailText.setHint("\u672a\u7ed1\u5b9a");
        }
    }

    /**
     * The server values overwrite the cached mobile and email before init runs, so the labels show
     * server data. On failure the error is only logged and init is not called from here, so the
     * phone and email fields keep their layout defaults.
     */
    @Override
    public void onInitFinished() {
        super.onInitFinished();
        ApiClient2.getService()
                .getUserBindInfo(new ApiRequest().build())
                .compose(IoScheduler.applySchedulers())
                .subscribe(new ResponseCallback<GetUserBindInfoResponse>(AccountBindConditionActivity.this) {
                    @Override
                    public void onSuccess(GetUserBindInfoResponse response) {
                        UserInfoCache.getUser().setMobile(response.getPhone());
                        UserInfoCache.getUser().setEmail(response.getEmail());
                        updateBindState(response.isWeixin(), response.isWeibo());
                        init();
                    }

                    @Override
                    public void onFailure(String apiResp) {
                        LogUtils.d(apiResp);
                    }
                }.withLoading(LoadingDialog.with(this).build()));
    }

    /**
     * Exactly one of the two divider lines is shown, depending on whether the account already has
     * a password; onActivityResult repeats the same choice.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (UserInfoCache.getHasPwd()) {
            setPassLine.setVisibility(View.GONE);
            changePassLine.setVisibility(View.VISIBLE);
        } else {
            changePassLine.setVisibility(View.GONE);
            setPassLine.setVisibility(View.VISIBLE);
        }
        titleText.setText(ResourceIds2.string.bind_account);
        // Registering the receiver here ties its lifetime to this activity; onDestroy undoes it.
        user = UserInfoCache.getUser();
        registerBindReceiver();
    }

    /**
     * initData and onActivityResult use setPassLine, changePassLine and the other views found
     * here, so they depend on this method having run first.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_account_bind_condition);
        titleText = findViewById(AppResources.id.common_title_text);
        phoneText = findViewById(ResourceIds2.id.tv_phone);
        emailText = findViewById(ResourceIds2.id.tv_email);
        setPassLayout = findViewById(ResourceIds2.id.ll_set_pass);
        setPassLayout.setOnClickListener(this);
        setPassLine = findViewById(ResourceIds2.id.setLine);
        changePassLayout = findViewById(ResourceIds2.id.ll_change_pass);
        changePassLayout.setOnClickListener(this);
        changePassLine = findViewById(ResourceIds2.id.cpLine);
        wxStatusText = findViewById(ResourceIds2.id.tv_wx);
        wbStatusText = findViewById(ResourceIds2.id.tv_wb);
        findViewById(AppResources.id.common_left_image).setOnClickListener(this);
        findViewById(ResourceIds2.id.ll_phone_content).setOnClickListener(this);
        findViewById(ResourceIds2.id.ll_email_content).setOnClickListener(this);
        findViewById(ResourceIds2.id.ll_weixin_content).setOnClickListener(this);
        findViewById(ResourceIds2.id.ll_sina_content).setOnClickListener(this);
        findViewById(ResourceIds2.id.ll_loginout).setOnClickListener(this);
    }

    /**
     * Combines the cached phone and email with the values authListener stored under "uid",
     * "refreshToken" and "access_token", plus platformCode. It relies on onComplete having set
     * authInfo before it is called. On success only the social flags and labels are refreshed.
     */
    private void bindAccount() {
        ApiRequest request = new ApiRequest();
        request.mobile(UserInfoCache.getUser().getMobile())
                .email(UserInfoCache.getUser().getEmail())
                .uid(authInfo.get("uid"))
                .refreshToken(authInfo.get("refreshToken"))
                .accessToken(authInfo.get("access_token"))
                .type(platformCode);
        ApiClient2.getService()
                .bind(request.build())
                .compose(IoScheduler.applySchedulers())
                .subscribe(new ResponseCallback<BindResponse>(AccountBindConditionActivity.this) {
                    @Override
                    public void onSuccess(BindResponse response) {
                        updateBindState(response.isWeixin(), response.isWeibo());
                    }

                    @Override
                    public void onFailure(String apiResp) {
                        LogUtils.d(apiResp);
                    }
                }.withLoading(LoadingDialog.with(this).build()));
    }

    /**
     * Sends the given type to the unbindThirdParty endpoint. onClick passes "1" from the WeChat
     * row and "2" from the Weibo row, which are not the codes mapPlatformToCode produces. On
     * success it refreshes the flags and labels from the response and shows the tip dialog.
     */
    private void bindThirdParty(String platform) {
        RequestBuilder2 request = new ApiRequest();
        request.type(platform);
        ApiClient2.getService()
                .unbindThirdParty(request.build())
                .compose(IoScheduler.applySchedulers())
                .subscribe(new ResponseCallback<BindResponse>(AccountBindConditionActivity.this) {
                    @Override
                    public void onSuccess(BindResponse response) {
                        updateBindState(response.isWeixin(), response.isWeibo());
                        showDialog();
                    }

                    @Override
                    public void onFailure(String apiResp) {
                        LogUtils.d(apiResp);
                    }
                });
    }

    /**
     * The most recent authorization result; onStart clears it so data from an earlier attempt is
     * not reused.
     */
    private Map<String, String> authInfo;

    /**
     * The type code for the platform that last completed authorization, derived by
     * mapPlatformToCode in onComplete.
     */
    String platformCode;

    /**
     * True while WeChat is bound; makes a tap on the WeChat row open the unbind confirmation
     * instead of authorization.
     */
    boolean weixinBound = false;

    /**
     * True while Weibo is bound; makes a tap on the Weibo row open the unbind confirmation instead
     * of authorization.
     */
    boolean weiboBound = false;

    /**
     * Receives the results of getPlatformInfo for both social rows. Only a completed authorization
     * that carries a non-empty uid goes on to bindAccount; errors and cancellations are only
     * logged.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            authInfo = null;
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            authInfo = data;
            platformCode = mapPlatformToCode(platform);
            // A missing or empty uid stops here after logging, so bindAccount never sends a bind
            // request without a user id.
            if (TextUtils.isEmpty(authInfo.get("uid"))) {
                LogUtils.d(AccountBindConditionActivity.this.getString(ResourceIds2.string.third_login_error));
                return;
            }
            bindAccount();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.d(AccountBindConditionActivity.this.getString(ResourceIds2.string.authorization_failure));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.d("取消了");
        }
    };


    /**
     * Any RESULT_OK result re-runs the divider choice from initData, because setting a password in
     * InitPwdActivity changes UserInfoCache.getHasPwd.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (UserInfoCache.getHasPwd()) {
                setPassLine.setVisibility(View.GONE);
                changePassLine.setVisibility(View.VISIBLE);
            } else {
                changePassLine.setVisibility(View.GONE);
                setPassLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids that match no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds2.id.common_left_image) {
            finish();
        } else if (i == ResourceIds2.id.ll_phone_content) {
            // With no phone on record, BindAccountActivity opens in phone mode (data_extra 0).
            // Otherwise ChangePhoneActivity receives the same mode plus the current number in
            // "data".
            if (TextUtils.isEmpty(user.getMobile())) {
                Intent intent = new Intent(this, BindAccountActivity.class);
                intent.putExtra("data_extra", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("data_extra", 0);
                intent.putExtra("data", user.getMobile());
                startActivity(intent);
            }
        } else if (i == ResourceIds2.id.ll_email_content) {
            // Same routing as the phone row, with data_extra 1, which BindAccountActivity treats
            // as email mode.
            if (TextUtils.isEmpty(user.getEmail())) {
                Intent intent = new Intent(this, BindAccountActivity.class);
                intent.putExtra("data_extra", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("data_extra", 1);
                intent.putExtra("data", user.getEmail());
                startActivity(intent);
            }
        } else if (i == ResourceIds2.id.ll_weixin_content) {
            // When WeChat is already bound, the tap asks for confirmation and only the positive
            // button sends the request.
            if (weixinBound) {
                BindConfirmDialog.Builder.with(this).setListener(new BindConfirmDialog.OnButtonClickListener() {
                    @Override
                    public boolean onNegative() {
                        return true;
                    }

                    @Override
                    public boolean onPositive() {
                        bindThirdParty("1");
                        return true;
                    }
                }).show();
            } else {
                // Authorization for user info is required before getPlatformInfo runs; the result
                // arrives in authListener.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            }
        } else if (i == ResourceIds2.id.ll_sina_content) {
            if (weiboBound) {
                BindConfirmDialog.Builder.with(this).setListener(new BindConfirmDialog.OnButtonClickListener() {
                    @Override
                    public boolean onNegative() {
                        return true;
                    }

                    @Override
                    public boolean onPositive() {
                        bindThirdParty("2");
                        return true;
                    }
                }).show();
            } else {
                // Weibo authorization starts only when the client app is installed; otherwise the
                // tap just logs a message.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                } else {
                    LogUtils.d("\u8bf7\u5b89\u88c5\u5fae\u535a\u5ba2\u6237\u7aef");
                }
            }
        } else if (i == ResourceIds2.id.ll_change_pass) {
            // Opens ResetPwdActivity with flag 2, without waiting for a result.
            Intent intent = new Intent(this, ResetPwdActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        } else if (i == ResourceIds2.id.ll_loginout) {
            LogoutConfirmDialog.Builder.with(this).setListener(new LogoutConfirmDialog.OnButtonClickListener() {
                @Override
                public boolean onNegative() {
                    return true;
                }

                @Override
                public boolean onPositive() {
                    logoutAccount();
                    return true;
                }
            }).show();
        } else if (i == ResourceIds2.id.ll_set_pass) {
            // Started for a result so that onActivityResult can switch the password divider once a
            // password exists.
            Intent intent = new Intent(this, InitPwdActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SET_PASS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in initData.
        unregisterReceiver(bindReceiver);
    }
}
