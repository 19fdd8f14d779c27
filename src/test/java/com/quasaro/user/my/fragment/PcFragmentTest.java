/*
 * Tests the user-centre tab of MainActivity: the profile summary, the login detour for a
 * signed-out tap, and the one-click apply and contact service entries. openUserTab builds the main
 * activity, taps the user tab and idles the looper so the tab is showing before any lookup. signIn
 * is overridden to put both user 1's token and user 1's record, as a JwUser, into UserInfoCache.
 */
package com.quasaro.user.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.google.gson.Gson;
import com.quasaro.position.PositionTestBase;
import com.quasaro.jwjob.MainActivity;
import com.quasaro.jwjob.R;
import com.quasaro.position.ui.JobApplyActivity;
import com.quasaro.user.login.LoginActivity;
import com.quasaro.user.resume.ui.JobsMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ImClient;
import unnamed.ResourceIds2.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user-centre tab of the main screen. */
public class PcFragmentTest extends PositionTestBase {

    private MainActivity openUserTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Override
    protected void signIn() {
        // The token comes from the store's sign-in for user 1, and the record is converted to
        // JwUser with Gson so the cache holds a full profile as well as the token.
        UserInfoCache.putToken(server.store().signIn(1));
        UserInfoCache.putUser(new Gson().fromJson(server.store().find("users", "id", 1), JwUser.class));
    }

    @Test
    public void profileSummaryComesFromTheServer() {
        signIn();
        MainActivity main = openUserTab();
        // Name, school line and completeness percent are all expected from user 1's server data.
        assertEquals("王小明", ((TextView) main.findViewById(ViewIds.tv_username)).getText().toString());
        assertEquals("华南理工大学 | 本科 | 软件工程", ((TextView) main.findViewById(ViewIds.school_text)).getText().toString());
        assertEquals("完善度80%", ((TextView) main.findViewById(ViewIds.online_resume_progress)).getText().toString());
    }

    @Test
    public void loggedOutTapLogsInThroughTheHostAndThenOpensTheTarget() {
        MainActivity main = openUserTab();
        main.findViewById(ViewIds.rl_jobs_apply).performClick();
        // Signed out, the apply row starts LoginActivity for a result under
        // PcFragment.REQUEST_MESSAGE.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(PcFragment.REQUEST_MESSAGE, login.requestCode);
        // One more started activity is taken off the queue, so the application-level read after
        // login sees only what the result starts.
        shadowOf(main).getNextStartedActivity();

        signIn();
        // Signing in and then delivering RESULT_OK for the login intent makes the host open
        // JobsMessageActivity, read from the application's started activities.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JobsMessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void oneClickApplyOpensItsFormAndContactServiceAsksTheChat() {
        MainActivity main = openUserTab();
        main.findViewById(ViewIds.push_in_layout).performClick();
        // One-click apply opens JobApplyActivity, whose title text is checked.
        JobApplyActivity apply = started();
        assertEquals("一键投递", ((TextView) apply.findViewById(unnamed.AppResources.id.common_title_text)).getText().toString());

        // The ImClient's sent list is measured before the tap; contact service adds one entry
        // whose action is contact.
        int sent = ImClient.getInstance().sent.size();
        main.findViewById(ViewIds.contact_service_layout).performClick();
        assertEquals(sent + 1, ImClient.getInstance().sent.size());
        assertEquals("contact", ImClient.getInstance().sent.get(sent).action);
    }
}
