/*
 * Drives the account-and-security screens through Robolectric against the test backend held in
 * server, with seed user 1 signed in before each test. Each test builds an activity and types and
 * clicks as a user would. It then idles the main looper so backend replies are handled, and checks
 * both the screen and the server's store. The tests cover the bindings overview and logout, the
 * phone row when the overview fails to load, binding an e-mail with a verification code, and
 * setting a first password in two steps.
 */
package com.quasaro.user.my.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.google.gson.Gson;
import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.user.login.ChangePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.EncryptUtils;
import unnamed.ResourceIds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and security (from Settings): bound accounts, binding an e-mail, setting a password, logout. */
public class AccountSecurityTest extends BackendTestBase {

    /**
     * Session token issued for user 1 in signIn; the logout test uses it to check that the server
     * no longer holds that session.
     */
    private String token;

    /**
     * Runs before every test. A real session is opened on the server, and its token and the users
     * row read back from the store are cached on the device, so screens start with a signed-in
     * user whose cached fields match the server.
     */
    @Before
    public void signIn() {
        token = server.store().signIn(1);
        UserInfoCache.putToken(token);
        // The store's users row is a JSON object; Gson maps it onto JwUser, so the cache holds the
        // same mobile and e-mail the server has.
        UserInfoCache.putUser(new Gson().fromJson(server.store().find("users", "id", 1), JwUser.class));
    }

    @Test
    public void overviewShowsBindingsAndLogoutEndsTheSession() {
        // The overview shows the server's bindings, not an older copy kept on the device.
        JwUser stale = UserInfoCache.getUser();
        // The cached user gets a different mobile, so a screen reading the cache would show a 137
        // number, while one reading the server shows the masked seed number.
        stale.setMobile("13700000000");
        UserInfoCache.putUser(stale);
        AccountBindConditionActivity activity = Robolectric.buildActivity(AccountBindConditionActivity.class).setup().get();
        // Lets the overview's network reply be delivered on the main thread before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The server's number 13800000001 is expected in masked form, keeping the first three and
        // last four digits; with no WeChat binding, tv_wx stays empty.
        assertEquals("138****0001", ((TextView) activity.findViewById(ResourceIds2.id.tv_phone)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(ResourceIds2.id.tv_wx)).getText().toString());

        // Logout asks for confirmation; pressing the positive button and idling lets the logout
        // request finish before the server session and the local login state are checked.
        click(activity, ResourceIds2.id.ll_loginout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.store().session(token));
        assertFalse(UserInfoCache.isLogin());
    }

    @Test
    public void aBindingOpensAlsoWhenTheOverviewFailsToLoad() {
        // An unknown token makes the overview request fail, so the screen has only the cached user
        // to go on.
        UserInfoCache.putToken("expired");
        AccountBindConditionActivity activity = Robolectric.buildActivity(AccountBindConditionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the phone row must still start ChangePhoneActivity, passing the cached mobile
        // 13800000001 under the "data" extra.
        click(activity, ResourceIds2.id.ll_phone_content);
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("13800000001", change.getStringExtra("data"));
    }

    @Test
    public void emailIsBoundWithItsCode() {
        // The screen is opened with data_extra set to 1; in this flow et_phone takes the address
        // and et_check_code takes the code.
        Intent intent = new Intent().putExtra("data_extra", 1);
        BindAccountActivity activity = Robolectric.buildActivity(BindAccountActivity.class, intent).setup().get();
        type(activity, ResourceIds2.id.et_phone, "new@example.com");
        click(activity, ResourceIds2.id.tv_get_code);
        // code(...) gives the value for the "setEmail" purpose and this address, so tv_get_code is
        // clicked before it is read.
        type(activity, ResourceIds2.id.et_check_code, code("setEmail", "new@example.com"));
        click(activity, ResourceIds2.id.btn_login);

        // A successful bind must update both the cached user and the server's users row, then
        // close the screen.
        assertEquals("new@example.com", UserInfoCache.getUser().getEmail());
        assertEquals("new@example.com", server.store().find("users", "id", 1).get("email").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initialPasswordIsSetAfterTheCodeStep() {
        // InitPwdActivity reuses its two inputs across steps: first the mobile and the code, then
        // the new password and its repeat.
        InitPwdActivity activity = Robolectric.buildActivity(InitPwdActivity.class).setup().get();
        type(activity, ResourceIds2.ViewIds.et_phone, "13800000001");
        click(activity, ResourceIds2.ViewIds.tv_get_code);
        type(activity, ResourceIds2.ViewIds.et_check_code, code("updatePassword", "13800000001"));
        click(activity, ResourceIds2.ViewIds.btn_login);

        type(activity, ResourceIds2.ViewIds.et_phone, "abc12345");
        type(activity, ResourceIds2.ViewIds.et_check_code, "abc12345");
        click(activity, ResourceIds2.ViewIds.btn_login);

        // RESULT_OK reports success to the caller; the stored password must equal what
        // EncryptUtils.encrypt gives for the typed text.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EncryptUtils.encrypt("abc12345"), server.store().find("users", "id", 1).get("password").getAsString());
    }
}
