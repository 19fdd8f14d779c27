package com.quasaro.jwjob;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ellavik.common.base.BaseApplication;
import com.ellavik.jwcommon.magicindicator.MagicIndicator;
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.quasaro.jwjob.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the tests that talk to the backend stand-in: starts it and points the app's clients at
 * it, puts its data back to the seed, runs RxJava synchronously and starts signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // ARouter initialises once per JVM and keeps the first test's Application: routes started
        // without a Context must reach this test's one.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        server = BackendServer.start();
        server.store().reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RuntimeEnvironment.getApplication().getSharedPreferences("user_cache_schema", Context.MODE_PRIVATE).edit().clear().commit();
        // The picture picker ignores a tap within 600 ms of its last one, which an earlier test's
        // clock would otherwise have set.
        java.lang.reflect.Field lastTap = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, -600L);
    }

    @After
    public void resetRx() {
        // Screens a test leaves open are destroyed, so their timers (code countdowns) stop and post
        // nothing into the next test.
        for (WeakReference<Activity> ref : new ArrayList<>(BaseApplication.getInstance().activities)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for an answer that comes from another thread (uploads, Glide, Luban). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Measures and lays out a view 1080 px wide and this high, so a list binds its shown rows. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the shown title that reads this text in the first tab bar under root, as a user switches tabs. */
    protected static void tapTab(View root, String title) {
        MagicIndicator bar = root.findViewById(unnamed.R.id.magic_indicator);
        LinearLayout titles = ((CommonNavigator) bar.getNavigator()).titleContainer;
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (titles.getChildAt(i).isShown() && holds(titles.getChildAt(i), title)) {
                titles.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab reads " + title);
    }

    /** The SMS code the server issued for this action and account. */
    protected String code(String action, String account) {
        return server.store().object("sms_codes").get(action + ":" + account).getAsString();
    }
}
