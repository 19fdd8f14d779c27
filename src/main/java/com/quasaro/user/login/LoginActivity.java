package com.quasaro.user.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.ThirdLoginResponse;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.LoginResponse;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.ui.CommonWebActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;
import java.util.Timer;

import unnamed.AppResources;
import unnamed.PasswordValidator;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.LogUtils;
import unnamed.PasswordEncryptor;
import unnamed.IoScheduler;
import unnamed.ApiClient2;
import unnamed.LoadingDialog;
import unnamed.ResourceIds2;
import unnamed.RequestParams;
import unnamed.FormatChecker;
import unnamed.ResponseCallback;

@Route(path = "/user/login")
public class LoginActivity extends CustomerActivity implements View.OnClickListener {


    public static final String TAG = "LoginActivity";

    public TextView titleText;
    public ImageView closeImage;
    public LinearLayout nicknameLayout;
    public EditText nicknameEdit;
    public LinearLayout pwdLayout;
    public EditText pwdEdit;
    public EditText phoneEdit;
    public EditText checkCodeEdit;
    public TextView getCodeText;
    public Button loginButton;
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public TextView registerText;
    public TextView loginTypeText;
    public CheckBox agreeCheckBox;
    public TextView agreeText;
    public TextView investmentLoginText;

    public TextView headNumView;

    public View headLineView;

    public LinearLayout wayLayout;

    public LinearLayout thirdLoginLayout;


    public ImageView wechatImage;

    public ImageView sinaImage;

    public ImageView qqImage;

    /**
     * Owned by startCodeTimer and cancelCodeTimer; null before the first countdown and after
     * cancelCodeTimer, while a countdown that ends on its own leaves its Timer object here.
     */
    public Timer codeTimer;
    /**
     * 微信平台标识
     */
    private static final String WE_CHAT_TYPE = "1";
    /**
     * 微博平台标识
     */
    private static final String SINA_TYPE = "2";
    /**
     * QQ平台标识
     */
    private static final String QQ_TYPE = "3";

    /**
     * Data from the last platform authorisation; cleared in authListener.onStart, set in
     * onComplete and read by thirdLogin, which takes uid and access_token and, when non-empty,
     * refreshToken.
     */
    public Map<String, String> authInfo;


    /**
     * Platform code from toMediaCode, set together with authInfo; thirdLogin sends it as the
     * request type and hands it to the bind screen.
     */
    public String thirdPartyType;

    /**
     * Intent extra key that initData reads into isVip, defaulting to false.
     */
    public static final String VIP_OPEN_KEY = "ISVIPOPEN";

    public boolean isVip;

    /**
     * Created and registered in registerLoginRefreshReceiver and unregistered in onDestroy.
     */
    public BroadcastReceiver loginRefreshReceiver;

    /**
     * 根据当前编辑内容更新登录按钮背景状态。
     */
    public final void updateLoginButtonState() {
        // Only the background drawable changes, not whether the button is enabled; both text
        // watchers and the agreement check box listener call this. Example: phone filled and code
        // empty gives bg_uncompelet, both non-empty gives bg_53acde_0077ff_radius20. Untrimmed
        // text is checked, so spaces count as content.
        String phone = phoneEdit.getText().toString();
        String checkCode = checkCodeEdit.getText().toString();

        // The non-short-circuit & evaluates both emptiness checks, which gives the same result as
        // && here since neither has side effects.
        if (!TextUtils.isEmpty(phone) & !TextUtils.isEmpty(checkCode)) {
            loginButton.setBackgroundResource(ResourceIds2.drawable.bg_53acde_0077ff_radius20);
        } else {
            loginButton.setBackgroundResource(ResourceIds2.drawable.bg_uncompelet);
        }
    }

    /**
     * 请求短信验证码
     */
    public final void requestSmsCode(String type, String codeType) {
        // The countdown starts before the request is sent and keeps running whatever the outcome;
        // failure only shows failMsg and success does nothing further. onClick passes (register,
        // 3) in register mode and (login, 1) otherwise.
        startCodeTimer();
        RequestParams requestBuilder = new RequestParams();
        // The phone is trimmed here, matching the trimmed value onClick checked with
        // FormatChecker.isPhone.
        requestBuilder.setPhone(phoneEdit.getText().toString().trim()).setScene(type).setType(codeType);
        ApiClient2.getApi().sendSmsCode(requestBuilder.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<String>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        LogUtils.show(failMsg);
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }

    /**
     * 将社交平台类型转换为应用定义的代码。
     *
     * @param shareMedia 社交平台类型
     * @return 对应的平台代码
     */
    public final String toMediaCode(SHARE_MEDIA shareMedia) {
        // A platform other than the three listed yields an empty string, which thirdLogin would
        // send as the type.
        String type = "";
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            type = WE_CHAT_TYPE;
        } else if (shareMedia == SHARE_MEDIA.SINA) {
            type = SINA_TYPE;
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            type = QQ_TYPE;
        }
        return type;
    }

    /**
     * 切换到快捷登录模式。
     */
    public final void showSmsLoginMode() {
        // Shows the header views and wayLayout, hides the registration fields and the register
        // link, and restores a numeric 6-character code field and an 11-character phone field. The
        // title gets the literal that onClick compares with to choose the SMS-code login branch.
        // loginTypeText gets login_by_pwd, which onClick maps to password mode when it matches
        // neither text checked before it.
        headNumView.setVisibility(View.VISIBLE);
        headLineView.setVisibility(View.VISIBLE);
        titleText.setText("验证码登录");
        getCodeText.setTextColor(getResources().getColor(ResourceIds2.color.login_code_text_color));

        nicknameLayout.setVisibility(View.INVISIBLE);
        pwdLayout.setVisibility(View.INVISIBLE);


        checkCodeEdit.setHint(ResourceIds2.string.input_check_code);
        checkCodeEdit.setText("");
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        checkCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEdit.setHint(ResourceIds2.string.input_phone);

        investmentLoginText.setText(ResourceIds2.string.investment_login);
        registerText.setVisibility(View.GONE);

        getCodeText.setText(ResourceIds2.string.get_check_code);
        getCodeText.setVisibility(View.VISIBLE);

        loginButton.setText(ResourceIds2.string.login);

        wayLayout.setVisibility(View.VISIBLE);
        loginTypeText.setText(ResourceIds2.string.login_by_pwd);

        thirdLoginLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Resets to SMS-code login with the register link visible; unlike showSmsLoginMode it cancels
     * any countdown and leaves the header views and wayLayout as they are. onClick picks the login
     * branch by comparing the title text, so the text of the login_by_checkcode resource decides
     * which branch the button takes in this mode.
     */
    public final void showCodeLoginMode() {
        investmentLoginText.setText(ResourceIds2.string.investment_login);
        titleText.setText(ResourceIds2.string.login_by_checkcode);
        nicknameLayout.setVisibility(View.INVISIBLE);
        pwdLayout.setVisibility(View.INVISIBLE);


        checkCodeEdit.setHint(ResourceIds2.string.input_check_code);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        checkCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEdit.setHint(ResourceIds2.string.input_phone);

        checkCodeEdit.setText("");
        cancelCodeTimer();

        getCodeText.setVisibility(View.VISIBLE);
        getCodeText.setTextColor(getResources().getColor(ResourceIds2.color.login_code_text_color));
        getCodeText.setText(ResourceIds2.string.get_check_code);
        loginButton.setText(ResourceIds2.string.login);

        registerText.setVisibility(View.VISIBLE);
        registerText.setText(getString(ResourceIds2.string.register));
        loginTypeText.setText(ResourceIds2.string.login_by_pwd);

        thirdLoginLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Reuses checkCodeEdit as a password field of up to 50 characters. getCodeText becomes the
     * forgot-password link, which onClick recognises by its fotget_pwd text and answers by opening
     * ResetPwdActivity. loginTypeText gets the literal 验证码登录, so the next tap on it returns to
     * SMS-code login.
     */
    public final void showPasswordLoginMode() {

        headNumView.setVisibility(View.VISIBLE);
        headLineView.setVisibility(View.VISIBLE);

        investmentLoginText.setText(ResourceIds2.string.investment_login);
        getCodeText.setTextColor(getResources().getColor(ResourceIds2.color.gray_cccccc));
        titleText.setText(ResourceIds2.string.login_by_pwd);
        nicknameLayout.setVisibility(View.INVISIBLE);
        pwdLayout.setVisibility(View.INVISIBLE);

        checkCodeEdit.setHint(ResourceIds2.string.input_pwd);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        checkCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkCodeEdit.setText("");

        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        phoneEdit.setHint("输入手机号");
        // An empty filter array drops the 11-character limit set by the code-based modes, so
        // usernames of any length fit.
        phoneEdit.setFilters(new InputFilter[0]);

        cancelCodeTimer();

        getCodeText.setVisibility(View.VISIBLE);
        getCodeText.setText(ResourceIds2.string.fotget_pwd);
        getCodeText.setTextColor(getResources().getColor(ResourceIds2.color.login_forget_color));
        loginButton.setText("登录");

        registerText.setVisibility(View.GONE);
        loginTypeText.setText("验证码登录");

        thirdLoginLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Any job_login_refresh broadcast closes the screen with RESULT_OK, including the one this
     * activity sends after its own successful login. The isFinishing check skips the second
     * setResult and finish in that case, because the login path calls finish before the posted
     * broadcast is delivered.
     */
    public final void registerLoginRefreshReceiver() {
        loginRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isFinishing()){
                    return;
                }
                LoginActivity.this.setResult(RESULT_OK);
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("job_login_refresh");
        registerReceiver(loginRefreshReceiver , filter);
    }

    /**
     * Turns the phone field into an account-name field of up to 20 characters and the code field
     * into a 50-character password field, clears both, and hides the code button and third-party
     * login. The title takes the investment_login text that onClick compares with to choose the
     * investment-account branch.
     */
    public final void showInvestmentLoginMode() {
        headNumView.setVisibility(View.GONE);
        headLineView.setVisibility(View.GONE);
        investmentLoginText.setText(ResourceIds2.string.login_by_checkcode);
        titleText.setText(ResourceIds2.string.investment_login);
        nicknameLayout.setVisibility(View.INVISIBLE);
        pwdLayout.setVisibility(View.INVISIBLE);

        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        phoneEdit.setHint(ResourceIds2.string.input_investment_name);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        phoneEdit.setText("");

        checkCodeEdit.setHint(ResourceIds2.string.input_investment_pwd);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        checkCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkCodeEdit.setText("");

        // This replaces the text set a few lines above, so the link ends up reading 验证码登录 and its
        // next tap opens showSmsLoginMode.
        investmentLoginText.setText("验证码登录");
        cancelCodeTimer();
        getCodeText.setVisibility(View.GONE);
        loginButton.setText("登录");

        registerText.setVisibility(View.GONE);
        loginTypeText.setText("账号密码登录");

        thirdLoginLayout.setVisibility(View.GONE);


    }

    /**
     * Shared by every credential login: callers pass empty strings for the fields their mode does
     * not use plus a type code, which onClick sets to 1 from SMS-code mode, 3 for phone and
     * password, 2 for username and password, and 8 for an investment account. The device id comes
     * from UserInfoCache and the platform is set to 2 here. A loading dialog covers the request,
     * and a failure shows failMsg centred.
     */
    public final void loginWithCredentials(
            String phone,
            String username,
            String password,
            String shortMessage,
            String loginType
    ) {
        RequestParams request = new RequestParams();
        request.setPhone(phone)
                .setUsername(username)
                .setPassword(password)
                .setCode(shortMessage)
                .setDeviceId(UserInfoCache.getDeviceId())
                .setPlatform("2")
                .setType(loginType);
        ApiClient2.getApi().login(request.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<LoginResponse>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        LogUtils.showAt(failMsg, 1, Gravity.CENTER);
                    }

                    @Override
                    public void onSuccess(LoginResponse result) {
                        Intent refreshIntent;
                        // Token and user are cached before the broadcast is sent and before any
                        // navigation, so both already see the logged-in state. A response without
                        // user info stores nothing, reports RESULT_CANCELED and sends no refresh
                        // broadcast.
                        if (result.getUserInfo() != null) {
                            UserInfoCache.putToken(result.getToken());
                            UserInfoCache.putUser(result.getUserInfo());
                            // is_password 1 stores has-password false; any other number stores
                            // true.
                            UserInfoCache.putHasPwd(result.getIs_password() != 1);
                            refreshIntent = new Intent("job_login_refresh");
                            sendBroadcast(refreshIntent);
                            setResult(RESULT_OK);
                        }else {
                            setResult(RESULT_CANCELED);
                        }
                        // Routing to tag_activity runs in both outcomes above. The caller's whole
                        // extras bundle, tag_activity included, is forwarded to the target before
                        // this screen finishes.
                        Intent callerIntent = getIntent();
                        String jumpActivityPath = callerIntent.getStringExtra("tag_activity");
                        if (!TextUtils.isEmpty(jumpActivityPath)){
                            Postcard postcard = ARouter.getInstance().build(jumpActivityPath);
                            Bundle extras = callerIntent.getExtras();
                            if (extras != null){
                                postcard.with(extras);
                            }
                            postcard.navigation();
                        }
                        finish();
                    }
                }.withLoading(
                        LoadingDialog.with(this).build()
                ));
    }

    /**
     * Sends the nickname untrimmed, the password through PasswordEncryptor, and the phone and code
     * trimmed; onClick calls this only after its checks pass and the agreement box is ticked.
     */
    public final void registerAccount() {
        RequestParams request = new RequestParams();
        request.setNickname(nicknameEdit.getText().toString())
                .setPassword(PasswordEncryptor.encrypt(pwdEdit.getText().toString()))
                .setPhone(phoneEdit.getText().toString().trim()).setCode(checkCodeEdit.getText().toString().trim());
        ApiClient2.getApi().register(request.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<String>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        LogUtils.showAt(failMsg, 1, Gravity.CENTER);
                    }

                    @Override
                    public void onSuccess(String result) {
                        phoneEdit.setInputType(35);
                        phoneEdit.setHint("输入手机号");
                        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        // Code-login mode clears the code field but keeps the phone text, so the
                        // new account can log in with the same number.
                        showCodeLoginMode();
                    }
                }.withLoading(
                        LoadingDialog.with(this).build()
                ));
    }


    /**
     * Register mode is the only mode that makes nicknameLayout visible, and onClick treats that
     * visibility as the register flag both for the SMS scene and for the button action. Every
     * entry field but the phone is cleared, any countdown is stopped, and the button and links
     * switch to their registration texts.
     */
    public final void showRegisterMode() {
        investmentLoginText.setText(ResourceIds2.string.investment_login);
        titleText.setText(ResourceIds2.string.register_btn);
        nicknameLayout.setVisibility(View.VISIBLE);
        pwdLayout.setVisibility(View.VISIBLE);

        checkCodeEdit.setHint(ResourceIds2.string.input_check_code);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        checkCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint(ResourceIds2.string.input_phone);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        checkCodeEdit.setText("");
        nicknameEdit.setText("");
        pwdEdit.setText("");
        cancelCodeTimer();
        getCodeText.setVisibility(View.VISIBLE);
        getCodeText.setText(ResourceIds2.string.get_check_code);
        loginButton.setText(ResourceIds2.string.register_btn);
        registerText.setText(ResourceIds2.string.login_by_checkcode);
        loginTypeText.setText(ResourceIds2.string.login_by_pwd);
    }

    /**
     * 启动验证码倒计时。
     */
    public final void startCodeTimer() {
        // Cancelling the old Timer first keeps two countdowns from writing the button at once. The
        // task runs immediately and then every 1000 ms, and a fresh CountdownTask restarts the
        // count at 60.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new Timer();
        codeTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    /**
     * 取消验证码倒计时。
     */
    public final void cancelCodeTimer() {
        // Nulling the field records that no countdown is active; a call with no timer does
        // nothing.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * 第三方登录
     */
    public final void thirdLogin() {
        // authInfo must already be set, which authListener.onComplete does after checking uid and
        // just before calling this. A result type of 1 logs in directly with the same cache,
        // broadcast, result and routing steps as loginWithCredentials, storing has-password true
        // for any is_password other than the string 1. Any other type opens
        // PlatformBindAccountActivity with the auth map and platform code, and this screen stays
        // open.
        RequestParams dataRequest = new RequestParams();
        dataRequest.setUid(authInfo.get("uid"))
                .setDeviceId(UserInfoCache.getDeviceId())
                .setPlatform("2")
                .setAccessToken(authInfo.get("access_token"))
                .setType(thirdPartyType);

        if (!TextUtils.isEmpty(authInfo.get("refreshToken"))) {
            dataRequest.setRefreshToken(authInfo.get("refreshToken"));
        }

        //请求登录接口
        ApiClient2.getApi().thirdLogin(dataRequest.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<ThirdLoginResponse>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        LogUtils.showAt(failMsg, 1, Gravity.CENTER);
                    }

                    @Override
                    public void onSuccess(ThirdLoginResponse result) {
                        if (result.getType() == 1) {	//直接登录
                            Intent refreshIntent;
                            if (result.getUserInfo() != null) {
                                UserInfoCache.putToken(result.getToken());
                                UserInfoCache.putUser(result.getUserInfo());
                                UserInfoCache.putHasPwd(!result.getIs_password().equals("1"));
                                refreshIntent = new Intent("job_login_refresh");
                                sendBroadcast(refreshIntent);
                                setResult(RESULT_OK);
                            }else{
                                setResult(RESULT_CANCELED);
                            }
                            Intent callerIntent = getIntent();
                            String jumpActivityPath = callerIntent.getStringExtra("tag_activity");
                            if (!TextUtils.isEmpty(jumpActivityPath)){
                                Postcard postcard = ARouter.getInstance().build(jumpActivityPath);
                                Bundle extras = callerIntent.getExtras();
                                if (extras != null){
                                    postcard.with(extras);
                                }
                                postcard.navigation();
                            }
                            finish();
                        } else {	//跳转到绑定账号页面
                            Intent bindIntent = new Intent(LoginActivity.this, PlatformBindAccountActivity.class);
                            // The cast needs the map from the SDK callback to be Serializable at
                            // run time so it can travel in the Intent.
                            bindIntent.putExtra("data_extra", (Serializable) authInfo);
                            bindIntent.putExtra("data_type", thirdPartyType);
                            startActivity(bindIntent);
                        }
                    }
                }.withLoading(
                        LoadingDialog.with(this).build()
                ));
    }


    /**
     * initData looks its views up with findViewById, which needs this layout set first.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.layout.activity_login);
    }

    /**
     * Binds every view, attaches the shared click listener to the tappable ones, and sets the
     * default SMS-code mode inline. It then hooks the button-state watchers and registers the
     * refresh receiver, and reads isVip from the launching Intent.
     */
    @Override
    public void initData(Bundle bundle) {
        titleText = (TextView) findViewById(ResourceIds2.id.tv_title);
        closeImage = (ImageView) findViewById(ResourceIds2.id.iv_close);
        closeImage.setOnClickListener(this);
        nicknameLayout = (LinearLayout) findViewById(ResourceIds2.id.ll_nickname);
        pwdLayout = (LinearLayout) findViewById(ResourceIds2.id.ll_pwd);
        pwdEdit = (EditText) findViewById(ResourceIds2.id.et_pwd);
        nicknameEdit = (EditText) findViewById(ResourceIds2.id.et_nickname);
        phoneEdit = (EditText) findViewById(ResourceIds2.id.et_phone);
        checkCodeEdit = (EditText) findViewById(ResourceIds2.id.et_check_code);
        getCodeText = (TextView) findViewById(ResourceIds2.id.tv_get_code);
        getCodeText.setOnClickListener(this);
        loginButton = (Button) findViewById(ResourceIds2.id.btn_login);
        loginButton.setOnClickListener(this);
        userAgreementText = (TextView) findViewById(ResourceIds2.id.tv_user_agreement);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText = (TextView) findViewById(ResourceIds2.id.tv_privacy_policy);
        privacyPolicyText.setOnClickListener(this);
        registerText = (TextView) findViewById(ResourceIds2.id.tv_register);
        registerText.setOnClickListener(this);
        loginTypeText = (TextView) findViewById(ResourceIds2.id.tv_login_type);
        loginTypeText.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(ResourceIds2.id.agreeCheck);
        agreeText = (TextView) findViewById(ResourceIds2.id.agreeText);
        investmentLoginText = (TextView) findViewById(ResourceIds2.id.investment_login);
        investmentLoginText.setOnClickListener(this);
        headNumView = (TextView) findViewById(ResourceIds2.id.headNumText);
        headLineView = findViewById(ResourceIds2.id.headLineText);
        wayLayout = (LinearLayout) findViewById(ResourceIds2.id.wayLinear);
        thirdLoginLayout = (LinearLayout) findViewById(ResourceIds2.id.ll_third);
        wechatImage = (ImageView) findViewById(ResourceIds2.id.iv_wechat);
        wechatImage.setOnClickListener(this);
        sinaImage = (ImageView) findViewById(ResourceIds2.id.iv_sina);
        sinaImage.setOnClickListener(this);
        qqImage = (ImageView) findViewById(ResourceIds2.id.iv_qq);
        qqImage.setOnClickListener(this);

        isVip = getIntent().getBooleanExtra(VIP_OPEN_KEY, false);
        //默认登陆模式，即快捷登录
        titleText.setText("验证码登录");
        nicknameLayout.setVisibility(View.INVISIBLE);
        pwdLayout.setVisibility(View.INVISIBLE);
        checkCodeEdit.setHint(ResourceIds2.string.input_check_code);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        checkCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        getCodeText.setText(ResourceIds2.string.get_check_code);
        getCodeText.setTextColor(getResources().getColor(ResourceIds2.color.login_code_text_color));
        loginButton.setText(ResourceIds2.string.login);

        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Each edit of either field recomputes the login button background through
        // updateLoginButtonState.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        checkCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The button starts with the incomplete background because both fields are empty when the
        // screen opens.
        loginButton.setBackgroundResource(ResourceIds2.drawable.bg_uncompelet);

        // Toggling the agreement also reruns updateLoginButtonState.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateLoginButtonState();
            }
        });

        // Tapping the agreement text flips the check box, which in turn fires the listener above.
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            }
        });
        // Registered last; onDestroy unregisters it.
        registerLoginRefreshReceiver();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 第三方授权回调
     */
    public UMAuthListener authListener = new UMAuthListener() {

        // onStart clears authInfo so data from an earlier authorisation cannot be sent with a new
        // attempt.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            authInfo = null;
        }

        // Stores the platform's data and code, then logs in only when a non-empty uid came back;
        // otherwise third_login_error is shown and no request is sent.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            authInfo = data;
            thirdPartyType = toMediaCode(platform);
            if (!TextUtils.isEmpty(authInfo.get("uid"))) {
                thirdLogin();
            } else {
                LogUtils.show(getString(ResourceIds2.string.third_login_error));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.show(getString(ResourceIds2.string.authorization_failure));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.show("取消了");
        }
    };


    /**
     * Dispatches on view id. For the code button, the login button and the three mode links, the
     * action depends on the text those views show at the moment rather than on a separate mode
     * field.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds2.id.iv_close) {
            finish();
        } else if (viewId == ResourceIds2.id.tv_get_code) {
            //获取验证码
            if (getCodeText.getText().toString().equals(getString(ResourceIds2.string.get_check_code))) {
                // Reached only when the label reads get_check_code. During a countdown the label
                // reads (n) 重新获取, matches neither text and the tap is ignored.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    LoginToast.INSTANCE.show("请输入手机号");
                } else {
                    if (FormatChecker.isPhone(phoneEdit.getText().toString().trim())) {
                        // nicknameLayout is visible only in register mode, which selects the
                        // register scene.
                        if (nicknameLayout.getVisibility() == View.VISIBLE) {		//注册
                            requestSmsCode("register", "3");
                        } else {
                            requestSmsCode("login", "1");		//登录
                        }
                    } else {
                        LoginToast.INSTANCE.show("请输入正确的手机号");
                    }
                }
            } else if (getCodeText.getText().toString().equals(getString(ResourceIds2.string.fotget_pwd))) {
                //忘记密码,重置密码
                Intent resetIntent = new Intent(this, ResetPwdActivity.class);
                resetIntent.putExtra("flag", 1);
                startActivity(resetIntent);
            }
        } else if (viewId == ResourceIds2.id.btn_login) {
            // This guard uses untrimmed text and returns without a message, so the empty-field
            // messages below appear only for input made of whitespace.
            if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(checkCodeEdit.getText().toString())) {
                return;
            }
            if (nicknameLayout.getVisibility() == View.VISIBLE) {
                //注册逻辑,调用注册接口
                if (TextUtils.isEmpty(nicknameEdit.getText().toString().trim())) {
                    LogUtils.show(getString(ResourceIds2.string.input_nickname));
                } else {
                    // The nickname limit is 10 characters after trimming; for example, 11 letters
                    // shows nickname_too_long.
                    if (nicknameEdit.getText().toString().trim().length() > 10) {
                        LogUtils.show(getString(ResourceIds2.string.nickname_too_long));
                    } else {
                        if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
                            LogUtils.show(getString(ResourceIds2.string.input_pwd));
                        } else {
                            // When PasswordValidator.check rejects the password, this branch shows
                            // nothing itself.
                            if (PasswordValidator.check(pwdEdit.getText().toString())) {
                                if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                                    LogUtils.show(getString(ResourceIds2.string.input_check_code));
                                } else {
                                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                                        LogUtils.show(getString(ResourceIds2.string.input_phone));
                                    } else {
                                        if (FormatChecker.isPhone(phoneEdit.getText().toString().trim())) {
                                            if (agreeCheckBox.isChecked()) {
                                                registerAccount();
                                            } else {
                                                LogUtils.show(getString(ResourceIds2.string.agree_protatol));
                                            }
                                        } else {
                                            LogUtils.show(getString(ResourceIds2.string.input_phone_error));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //登录逻辑,调用登录借口
                if (titleText.getText().toString().equals("验证码登录")) {      //做快捷登录的判定
                    // Chosen when the title holds the literal set by showSmsLoginMode and
                    // initData; phone and code are sent with type 1 and no password.
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                        LoginToast.INSTANCE.show("请输入手机号");
                        overridePendingTransition(ResourceIds2.anim.anim_bigger, 0);
                    } else {
                        if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                            LoginToast.INSTANCE.show(getString(ResourceIds2.string.input_check_code));
                        } else {
                            if (FormatChecker.isPhone(phoneEdit.getText().toString().trim())) {
                                if (agreeCheckBox.isChecked()) {
                                    loginWithCredentials(
                                            phoneEdit.getText().toString().trim(),
                                            "",
                                            "",
                                            checkCodeEdit.getText().toString().trim(),
                                            "1");
                                } else {
                                    LoginToast.INSTANCE.show(getString(ResourceIds2.string.agree_protatol));
                                }
                            } else {
                                LoginToast.INSTANCE.show("请输入正确的手机号");
                            }
                        }
                    }
                } else if (titleText.getText().toString().equals(getString(ResourceIds2.string.investment_login))) {
                    //投资账号密码登录
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                        // Investment-account login checks only that both fields are non-empty and
                        // the agreement is ticked. The account name is not format-checked, and the
                        // password is encrypted before it is sent with type 8.
                        LoginToast.INSTANCE.show(getString(ResourceIds2.string.input_investment_name));
                    } else {
                        if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                            LoginToast.INSTANCE.show(getString(ResourceIds2.string.input_investment_pwd));
                        } else {
                            if (agreeCheckBox.isChecked()) {
                                loginWithCredentials(
                                        phoneEdit.getText().toString().trim(),
                                        "",
                                        PasswordEncryptor.encrypt(checkCodeEdit.getText().toString().trim()),
                                        "",
                                        "8");
                            } else {
                                LoginToast.INSTANCE.show(getString(ResourceIds2.string.agree_protatol));
                            }
                        }
                    }
                } else {
                    // Any other title, such as the one showPasswordLoginMode sets, lands here.
                    // Text accepted by FormatChecker.isPhone is sent as phone with type 3;
                    // otherwise text accepted by isUsername goes as username with type 2, and text
                    // accepted by neither gets the phone error message.
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                        LoginToast.INSTANCE.show("请输入手机号");
                    } else {
                        if (TextUtils.isEmpty(checkCodeEdit.getText().toString().trim())) {
                            LoginToast.INSTANCE.show(getString(ResourceIds2.string.input_pwd));
                        } else {
                            if (FormatChecker.isPhone(phoneEdit.getText().toString().trim()) ||
                                    FormatChecker.isUsername(phoneEdit.getText().toString().trim())) {
                                if (agreeCheckBox.isChecked()) {
                                    if (FormatChecker.isPhone(phoneEdit.getText().toString().trim())) {
                                        //手机号密码登录
                                        loginWithCredentials(
                                                phoneEdit.getText().toString().trim(),
                                                "",
                                                PasswordEncryptor.encrypt(checkCodeEdit.getText().toString().trim()),
                                                "",
                                                "3");
                                    } else {
                                        //账号密码登录
                                        loginWithCredentials(
                                                "",
                                                phoneEdit.getText().toString().trim(),
                                                PasswordEncryptor.encrypt(checkCodeEdit.getText().toString().trim()),
                                                "",
                                                "2");
                                    }

                                } else {
                                    LoginToast.INSTANCE.show(getString(ResourceIds2.string.agree_protatol));
                                }

                            } else {
                                LoginToast.INSTANCE.show("请输入正确的手机号");
                            }
                        }
                    }
                }
            }
        } else if (viewId == ResourceIds2.id.iv_wechat) {
            //微信第三方登录授权
            if (!agreeCheckBox.isChecked()) {
                LoginToast.INSTANCE.show(getString(ResourceIds2.string.agree_protatol));
            } else {
                // Each platform button needs the agreement box ticked. Auth on get-user-info is
                // turned on before getPlatformInfo, whose result arrives in authListener.
                UMShareConfig shareConfig = new UMShareConfig();
                shareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(shareConfig);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            }
        } else if (viewId == ResourceIds2.id.iv_sina) {
            //微博第三方登录授权
            if (!agreeCheckBox.isChecked()) {
                LoginToast.INSTANCE.show(getString(ResourceIds2.string.agree_protatol));
            } else {
                // Only this platform is checked for an installed client first.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    UMShareConfig shareConfig = new UMShareConfig();
                    shareConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(shareConfig);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                } else {
                    LogUtils.show("请安装微博客户端");
                }
            }
        } else if (viewId == ResourceIds2.id.iv_qq) {
            //QQ第三方登录授权
            if (!agreeCheckBox.isChecked()) {
                LoginToast.INSTANCE.show(getString(ResourceIds2.string.agree_protatol));
            } else {
                UMShareConfig shareConfig = new UMShareConfig();
                shareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(shareConfig);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            }
        } else if (viewId == ResourceIds2.id.tv_user_agreement) {
            //进入用户协议内容界面
            Intent agreementIntent = new Intent(this, CommonWebActivity.class);
            // CommonWebActivity takes its title from data_extra and the address from data_url.
            agreementIntent.putExtra("data_extra", "用户服务协议");
            agreementIntent.putExtra("data_url", getString(AppResources.StringRes.user_agreement_url));
            startActivity(agreementIntent);
        } else if (viewId == ResourceIds2.id.tv_privacy_policy) {
            //进入隐私政策界面
            Intent policyIntent = new Intent(this, CommonWebActivity.class);
            policyIntent.putExtra("data_extra", "隐私政策");
            policyIntent.putExtra("data_url", getString(AppResources.StringRes.privacy_policy_url));
            startActivity(policyIntent);

        } else if (viewId == ResourceIds2.id.tv_register) {
            // registerText shows register in code-login mode and login_by_checkcode in register
            // mode. The latter leads to showSmsLoginMode if its text is the literal 验证码登录, and to
            // showCodeLoginMode otherwise.
            if (registerText.getText().toString().equals(getString(ResourceIds2.string.register))) {
                showRegisterMode();
            } else if (registerText.getText().toString().equals("验证码登录")) {
                showSmsLoginMode();
            } else {
                showCodeLoginMode();
            }

        } else if (viewId == ResourceIds2.id.tv_login_type) {
            // Trace: from SMS mode the link reads login_by_pwd and, if it matches neither of the
            // first two texts, opens password mode; password mode sets the literal 验证码登录, so the
            // next tap returns to SMS mode.
            if (loginTypeText.getText().toString().equals(getString(ResourceIds2.string.login_by_checkcode))) {
                showCodeLoginMode();
            } else if (loginTypeText.getText().toString().equals("验证码登录")) {
                showSmsLoginMode();
            } else {
                showPasswordLoginMode();
            }
        } else if (viewId == ResourceIds2.id.investment_login) {
            // Investment mode leaves this link reading 验证码登录, so the next tap goes back to SMS
            // mode; the other modes set it to investment_login.
            if (investmentLoginText.getText().toString().equals(getString(ResourceIds2.string.investment_login))) {
                showInvestmentLoginMode();
            } else if (investmentLoginText.getText().toString().equals("验证码登录")) {
                showSmsLoginMode();
            } else {
                showCodeLoginMode();
            }
        }
    }

    /**
     * Builds the request from phone as mobile plus send type 1; success does nothing and failure
     * shows failMsg.
     */
    public final void requestBindCode(
            String phone,
            String oppenId,
            String access_token,
            String type) {
        RequestParams request = new RequestParams();
        request.setMobile(phone)
                .setSendType("1");
        ApiClient2.getApi().sendBindCode(request.build())
                .compose(IoScheduler.transformer())
                .subscribe(new ResponseCallback<String>(this) {
                    @Override
                    public void onFailure(String failMsg) {
                        LogUtils.show(failMsg);
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }


    /**
     * Cancelling the Timer stops further ticks from being scheduled against this screen's views,
     * and the receiver registered in initData is removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCodeTimer();
        setResult(RESULT_CANCELED);
        unregisterReceiver(loginRefreshReceiver);
    }

    public void onViewClicked(View view) {

    }
}
