/*
 * Covers LoginActivity's ways in: SMS code login, the checks that refuse a login, password login,
 * registration and third-party login. Each test builds a fresh activity, types and clicks through
 * the base class helpers, then checks UserInfoCache, the latest toast, the activity result or the
 * next started activity. Codes come from the store, either through code(scene, phone) or from the
 * sms_codes object keyed register: plus the phone. The After method clears the WEIXIN account set
 * on UMShareAPI, so a later test starts with none.
 */
package com.quasaro.user.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.ellavik.jwcommon.bean.UserInfoCache;
import com.quasaro.jwjob.BackendTestBase;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceIds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends BackendTestBase {

    /**
     * Shared by the code lookups and the check on the cached user's mobile.
     */
    private static final String PHONE = "13800000001";

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    /**
     * Returns the code issued to PHONE for the given scene; the code login flows use the login
     * scene.
     */
    private String issuedCode(String scene) {
        return code(scene, PHONE);
    }

    @After
    public void noAccounts() {
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void smsCodeLoginStoresTheSessionAndClosesWithOk() throws InterruptedException {
        LoginActivity activity = open();
        type(activity, ResourceIds2.id.et_phone, PHONE);
        click(activity, ResourceIds2.id.tv_get_code);
        // The countdown's first tick, which locks the button, comes from its Timer thread.
        await(() -> !activity.getCodeText.isEnabled());

        // The login-scene code is entered and the agreement box ticked; without the tick, login is
        // refused with a toast, as the next test shows.
        type(activity, ResourceIds2.id.et_check_code, issuedCode("login"));
        ((CheckBox) activity.findViewById(ResourceIds2.id.agreeCheck)).setChecked(true);
        click(activity, ResourceIds2.id.btn_login);

        assertTrue(UserInfoCache.isLogin());
        assertEquals(PHONE, UserInfoCache.getUser().getMobile());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void loginIsRefusedWithoutPhoneAgreementOrRightCode() {
        LoginActivity activity = open();
        // With no phone typed, get code is refused and the phone prompt toast appears.
        click(activity, ResourceIds2.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(activity, ResourceIds2.id.et_phone, PHONE);
        click(activity, ResourceIds2.id.tv_get_code);
        type(activity, ResourceIds2.id.et_check_code, issuedCode("login"));
        // The right code with the agreement unticked gives the agreement string as the toast.
        click(activity, ResourceIds2.id.btn_login);
        assertEquals(activity.getString(ResourceIds2.string.agree_protatol), ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(ResourceIds2.id.agreeCheck)).setChecked(true);
        // The wrong code is whichever of 000000 and 111111 differs from the issued one; the code
        // error toast follows, the user stays signed out and the activity stays open.
        type(activity, ResourceIds2.id.et_check_code, "000000".equals(issuedCode("login")) ? "111111" : "000000");
        click(activity, ResourceIds2.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoCache.isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordLoginAcceptsPhoneAndUserName() {
        LoginActivity activity = open();
        // Tapping tv_login_type switches to password login, so et_check_code takes the password
        // 123456 below.
        click(activity, ResourceIds2.id.tv_login_type);
        // A user name may be longer than a phone number.
        server.store().find("users", "username", "jwuser").addProperty("username", "jwuser_account");
        type(activity, ResourceIds2.id.et_phone, "jwuser_account");
        type(activity, ResourceIds2.id.et_check_code, "123456");
        ((CheckBox) activity.findViewById(ResourceIds2.id.agreeCheck)).setChecked(true);
        click(activity, ResourceIds2.id.btn_login);

        assertTrue(UserInfoCache.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void registrationThenCodeLogin() {
        LoginActivity activity = open();
        click(activity, ResourceIds2.id.tv_login_type);
        click(activity, ResourceIds2.id.tv_login_type);
        click(activity, ResourceIds2.id.tv_register);
        type(activity, ResourceIds2.id.et_nickname, "新同学");
        type(activity, ResourceIds2.id.et_pwd, "abc12345");
        String phone = "13900000002";
        type(activity, ResourceIds2.id.et_phone, phone);
        click(activity, ResourceIds2.id.tv_get_code);
        // The registration code is read straight from the sms_codes object under register: plus
        // the phone.
        type(activity, ResourceIds2.id.et_check_code,
                server.store().object("sms_codes").get("register:" + phone).getAsString());
        ((CheckBox) activity.findViewById(ResourceIds2.id.agreeCheck)).setChecked(true);
        click(activity, ResourceIds2.id.btn_login);

        // After registering, the screen is back on code login, a user with the new phone exists in
        // the store, and nobody is signed in.
        assertEquals("验证码登录", activity.titleText.getText().toString());
        assertTrue(server.store().find("users", "mobile", phone) != null);
        assertFalse(UserInfoCache.isLogin());
    }

    @Test
    public void thirdPartyLoginIsCancelledUnlessAnAccountIsSupplied() {
        LoginActivity activity = open();
        ((CheckBox) activity.findViewById(ResourceIds2.id.agreeCheck)).setChecked(true);
        // With no account set on UMShareAPI, the tap starts nothing.
        click(activity, ResourceIds2.id.iv_wechat);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx-uid-1");
        account.put("access_token", "wx-token");
        account.put("name", "微信用户");
        // Once an account with uid, access_token and name is set, the tap starts
        // PlatformBindAccountActivity with data_type 1, and the user stays signed out until
        // binding.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, account);
        click(activity, ResourceIds2.id.iv_wechat);

        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlatformBindAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1", bind.getStringExtra("data_type"));
        assertFalse(UserInfoCache.isLogin());
    }
}
