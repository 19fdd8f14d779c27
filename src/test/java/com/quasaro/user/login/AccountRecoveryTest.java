/*
 * Walks three code-verified account flows against the backend store: binding a platform login to a
 * phone, resetting a password, and verifying the current phone before a change. Each flow types
 * the phone, taps get code, then reads the issued code back with code(scene, phone) under the
 * scene name used by that flow. Results are checked in the store's users records, the login cache,
 * or the next started activity.
 */
package com.quasaro.user.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellavik.jwcommon.bean.UserInfoCache;
import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.user.my.ui.BindAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.EncryptUtils;
import unnamed.ResourceIds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a third-party account to a phone, resetting a forgotten password, verifying a phone. */
public class AccountRecoveryTest extends BackendTestBase {

    @Test
    public void platformAccountIsBoundToAPhoneAndSignedIn() {
        // The auth map carries uid, name and iconurl and is passed as a Serializable extra with
        // data_type 1.
        HashMap<String, String> auth = new HashMap<>();
        auth.put("uid", "wx-uid-7");
        auth.put("name", "微信用户");
        auth.put("iconurl", "");
        Intent intent = new Intent().putExtra("data_extra", (Serializable) auth).putExtra("data_type", "1");
        PlatformBindAccountActivity activity = Robolectric.buildActivity(PlatformBindAccountActivity.class, intent).setup().get();
        type(activity, ResourceIds2.ViewIds.et_phone, "13800000001");
        click(activity, ResourceIds2.ViewIds.tv_get_code);
        // The code is read for the thirdLogin scene, the one this screen's request issues.
        type(activity, ResourceIds2.ViewIds.et_check_code, code("thirdLogin", "13800000001"));
        click(activity, ResourceIds2.ViewIds.btn_login);

        assertTrue(UserInfoCache.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The bound phone's user record is expected to hold the platform uid under third_1.
        assertEquals("wx-uid-7", server.store().find("users", "mobile", "13800000001").get("third_1").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        // flag 1 is passed in, and the add_code field receives the new password.
        Intent intent = new Intent().putExtra("flag", 1);
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        type(activity, ResourceIds2.ViewIds.et_phone, "13800000001");
        click(activity, ResourceIds2.ViewIds.tv_get_code);
        type(activity, ResourceIds2.ViewIds.et_check_code, code("updatePassword", "13800000001"));
        type(activity, ResourceIds2.ViewIds.add_code, "newpass88");
        click(activity, ResourceIds2.ViewIds.btn_login);

        assertTrue(activity.isFinishing());
        // The store holds the password in encrypted form, so the expected value is
        // EncryptUtils.encrypt of the new text.
        assertEquals(EncryptUtils.encrypt("newpass88"),
                server.store().find("users", "mobile", "13800000001").get("password").getAsString());
    }

    @Test
    public void currentPhoneIsVerifiedBeforeANewOneIsBound() {
        // data_extra 0 with the current phone under data shows that phone on screen.
        Intent intent = new Intent().putExtra("data_extra", 0).putExtra("data", "13800000001");
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(ResourceIds2.ViewIds.tv_cur_phone)).getText().toString().contains("13800000001"));
        click(activity, ResourceIds2.ViewIds.tv_get_code);
        // The wrong code is whichever of 000000 and 111111 differs from the issued one, so the
        // refusal never depends on chance; next must leave the activity open.
        type(activity, ResourceIds2.ViewIds.et_content, "000000".equals(code("updateMobile", "13800000001")) ? "111111" : "000000");
        click(activity, ResourceIds2.ViewIds.btn_next);
        assertFalse(activity.isFinishing());

        // A fresh code is requested and entered; with the right code the screen starts
        // BindAccountActivity with data_from set to change.
        click(activity, ResourceIds2.ViewIds.tv_get_code);
        type(activity, ResourceIds2.ViewIds.et_content, code("updateMobile", "13800000001"));
        click(activity, ResourceIds2.ViewIds.btn_next);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("change", next.getStringExtra("data_from"));
    }
}
