package com.quasaro.user.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.quasaro.jwjob.BackendTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppResources;

/** Resume screens against the backend stand-in, signed in as the seed user (id 1). */
public abstract class ResumeTestBase extends BackendTestBase {

    @Before
    public void signIn() {
        UserInfoCache.putToken(server.store().signIn(1));
    }

    /** Opens the route as the app does and returns the screen it starts. */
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
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T open(String path) {
        return open(ARouter.getInstance().build(path));
    }

    /** The signed-in user's resume as the server holds it. */
    protected JsonObject resume() {
        return server.store().find("resumes", "user_id", 1);
    }

    /** Every text on the screen, one string. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps an add-image tile and checks that the picture picker opens. */
    protected static void assertOpensPicker(Activity activity, View addTile) {
        addTile.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The content of the last popup window shown. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The message of the last toast (TipUtils' toast view, or a plain one). */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : String.valueOf(((TextView) view.findViewById(AppResources.id.jobs_toast_text)).getText());
    }
}
