package com.quasaro.position;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.google.gson.JsonObject;
import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.jwjob.MainActivity;
import com.quasaro.position.ui.JobApplyActivity;
import com.quasaro.position.ui.JobsMainFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrarel.jwform.formview.FormGroupView;

import unnamed.PositionResources;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Jobs-tab screens against the backend stand-in, reached from the app's main activity. */
public abstract class PositionTestBase extends BackendTestBase {

    protected JobsMainFragment openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (JobsMainFragment) activity.getCurrentFragment();
    }

    protected void signIn() {
        UserInfoCache.putToken(server.store().signIn(1));
        JwUser user = new JwUser();
        user.setId(1);
        UserInfoCache.putUser(user);
    }

    protected <T extends Activity> T open(Postcard postcard) {
        postcard.navigation();
        return started();
    }

    /** The screen the app has just started (through ARouter or an Intent), created and shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown row of the list that holds a text view reading exactly this text. */
    protected static View row(RecyclerView list, String text) {
        ShadowLooper.idleMainLooper();
        layOut(list, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row reads " + text + " among " + list.getChildCount());
    }

    /** The apply form of this unit, opened through its route. */
    protected JobApplyActivity open(int applyId) {
        return open(ARouter.getInstance().build("/position/apply").withInt("apply_id", applyId));
    }

    /** The form's field group of this logic id. */
    protected static FormGroupView group(Activity activity, int logicId) {
        return activity.findViewById(PositionResources.ResourceIds.form_box_view).findViewWithTag(logicId);
    }

    protected JsonObject job(int index) {
        return server.store().list("position_jobs").get(index).getAsJsonObject();
    }
}
