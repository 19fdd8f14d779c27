/*
 * Opens the resume settings route as the signed-in user and checks three things: the screen
 * mirrors the server's resume, tapping the HR-visible option writes status 3 back to the server
 * and unticks the all-visible box, and tapping the blocked-companies row starts the shield screen.
 */
package com.quasaro.user.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import unnamed.ResourceIds2;

public class ResumeSettingActivityTest extends ResumeTestBase {

    @Test
    public void visibilityShowsTheServersStateAndSavesTheOneTapped() {
        ResumeSettingActivity activity = open("/user/resumesetting");
        assertTrue(((CheckBox) activity.findViewById(ResourceIds2.id.all_visible_check)).isChecked());
        // The count of one matches the single shield record the shield-company test also finds at
        // the start.
        assertEquals("已屏蔽公司（1）个", ((TextView) activity.findViewById(ResourceIds2.id.setting_not_ta_text)).getText().toString());

        activity.findViewById(ResourceIds2.id.setting_hr_visible).performClick();
        // Idling lets the save request's answer arrive before the resume is read back from the
        // store.
        idle();
        assertEquals(3, resume().getAsJsonObject("user_info").getAsJsonObject("status_info").get("status_id").getAsInt());
        assertFalse(((CheckBox) activity.findViewById(ResourceIds2.id.all_visible_check)).isChecked());

        activity.findViewById(ResourceIds2.id.setting_not_ta_visible).performClick();
        // Only starting the screen is checked here; its behaviour is covered by
        // ShieldCompanyActivityTest.
        assertTrue(started() instanceof ShieldCompanyActivity);
    }
}
