package com.quasaro.jwjob;

import android.app.Activity;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ellavik.common.base.BaseApplication;

import com.quasaro.jwjob.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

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
    public void startBackend() {
        server = BackendServer.start();
        server.store().reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RuntimeEnvironment.getApplication().getSharedPreferences("user_cache_schema", Context.MODE_PRIVATE).edit().clear().commit();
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
}
