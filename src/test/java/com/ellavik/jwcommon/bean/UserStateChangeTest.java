/*
 * Checks that the job feed on the home fragment reloads when the user signs in and out: the job of
 * the first stored application shows as pushed only while its applicant is logged in.
 */
package com.ellavik.jwcommon.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellavik.jwcommon.bean.job.JobListBean;
import com.quasaro.position.PositionTestBase;
import com.quasaro.position.ui.JobsMainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Logging in and out tells the screens that depend on the user (here the job feed) to reload. */
public class UserStateChangeTest extends PositionTestBase {

    /**
     * Reads the is_push flag of the job with that id in the feed adapter's data; a job missing
     * from the feed fails the test instead of counting as not applied.
     */
    private static boolean applied(JobsMainFragment home, int jobId) {
        for (JobListBean.JobItemBean job : home.searchJobAdapter.getData()) {
            if (job.getId() == jobId) {
                return job.isIs_push();
            }
        }
        throw new AssertionError("job " + jobId + " is not in the feed");
    }

    @Test
    public void theJobFeedFollowsLoginAndLogout() {
        int appliedJob = server.store().list("position_applications").get(0).getAsJsonObject().get("job_id").getAsInt();
        int user = server.store().list("position_applications").get(0).getAsJsonObject().get("user_id").getAsInt();
        JobsMainFragment home = openHome();
        assertFalse(applied(home, appliedJob));

        UserInfoCache.putToken(server.store().signIn(user));
        // Runs the main looper's queued work so the reload that the token change starts has
        // finished before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(applied(home, appliedJob));

        UserInfoCache.exitToLogin();
        ShadowLooper.idleMainLooper();
        assertFalse(applied(home, appliedJob));
    }
}
