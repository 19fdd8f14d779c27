package com.quasaro.jwjob;

import android.content.Context;

import com.quasaro.jwjob.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
