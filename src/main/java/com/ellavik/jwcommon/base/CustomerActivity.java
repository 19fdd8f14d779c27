/*
 * Abstract base activity that runs subclass setup hooks once per creation, registers itself in the
 * application's activity list, and owns per-screen resources such as an RxJava CompositeDisposable
 * and a LoadingDialog. onCreate and onRestoreInstanceState share the setup work: a marker written
 * by onSaveInstanceState decides which of the two calls initView, initData and onInitFinished, in
 * that order. The theme's close animations are read in onCreate and applied in finish.
 * setContentView also tints the status bar. onDestroy calls onReleaseResources before it removes
 * the activity and disposes subscriptions.
 */
package com.ellavik.jwcommon.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ellavik.common.base.BaseApplication;

import java.util.List;

import unnamed.AppResources;
import unnamed.CacheStore;
import unnamed.DarkModeUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.LoadingDialog;
import unnamed.StatusBarUtil;

/**
 * Activity基类
 */

public abstract class CustomerActivity extends AppCompatActivity {

    /**
     * Serves as both key and value of the restore marker; it is the runtime class name, so each
     * subclass writes under its own key.
     */
    public final String simpleClassName = getClass().getSimpleName();
    /**
     * Disposed in onDestroy; under CompositeDisposable rules, anything added after that point is
     * disposed at once instead of kept.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public long startTime = 0;
    public LoadingDialog.Dialog dataCache;

    /**
     * The resource ids come from loadAnimations, which runs in onCreate; a value of 0 means no
     * animation for that side of the transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(closeEnterAnimRes, closeExitAnimRes);
    }

    /**
     * 增加一个Disposable
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 初始化UI
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 释放资源
     */
    public void onReleaseResources() {

    }

    /**
     * 是否需要执行initView和initData两个方法
     */
    public boolean isNeedInit(Bundle savedInstanceState) {
        return true;
    }

    /**
     * 在所有初始化回调执行完毕后回调此方法
     */
    public void onInitFinished() {

    }


    /**
     * The nonRoot argument is ignored and true is always passed, so the task moves to the back
     * even when this activity is not the task's root, where a false argument would do nothing.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }

    /**
     * peekDecorView returns null before the window's decor exists, and then nothing is hidden; the
     * flags value 0 hides the keyboard unconditionally.
     */
    public void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 回调Fragment的onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments added directly to this activity's support FragmentManager are reached;
        // their nested child fragments are not, and null entries in the list are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null != fragments) {
            for (int i = 0; i < fragments.size(); i++) {
                if (null != fragments.get(i)) {
                    fragments.get(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Seeded from the current Configuration in onCreate and updated in onConfigurationChanged,
     * which the platform calls only for changes this activity declares it handles; for other
     * changes the activity is recreated and onCreate seeds the value again.
     */
    public int orientation;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orient = newConfig.orientation;
        if (orient != this.orientation) {
            this.orientation = orient;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the boolean flag app_global_black from the user_cache_schema store on every
        // creation; when it is set, DarkModeUtil is applied to the decor view before any subclass
        // setup runs.
        CacheStore cacheStore = new CacheStore("user_cache_schema");
        if (cacheStore.getBoolean("app_global_black")) {
            DarkModeUtil.apply(getWindow().getDecorView());
        }
        // One LoadingDialog per activity instance, created before initView so subclasses can use
        // dataCache during setup.
        dataCache = LoadingDialog.with(this).create();
        BaseApplication.getInstance().addActivity(this);
        // Reset here and again in onResume, so getElapsedSeconds counts from the most recent
        // resume.
        startTime = System.currentTimeMillis();
        // Example: a first launch has a null bundle, so setup runs here; on recreation the bundle
        // carries the simpleClassName marker, so this branch is skipped and onRestoreInstanceState
        // runs setup instead. A subclass that returns false from isNeedInit skips both paths.
        if (null == savedInstanceState || TextUtils.isEmpty(savedInstanceState.getString(simpleClassName))) {
            boolean isNeedInit = isNeedInit(savedInstanceState);
            if (isNeedInit) {
                // 防止被系统回收重建时重复调用
                initView(savedInstanceState);
                initData(savedInstanceState);
                onInitFinished();
            }
        }
        // Runs after the init hooks, so the close animation ids are still 0 if a subclass calls
        // finish from initView or initData.
        loadAnimations();
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onReleaseResources runs before the disposables are disposed, so a subclass can still use
        // live subscriptions while it releases resources.
        onReleaseResources();
        BaseApplication.getInstance().removeActivity(this);
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The platform calls this after onStart only when a saved bundle exists, so on recreation
        // the subclass's onStart runs before initView. This check mirrors the one in onCreate, so
        // setup runs on exactly one of the two paths.
        if (null != savedInstanceState && !TextUtils.isEmpty(savedInstanceState.getString(simpleClassName))) {
            boolean isNeedInit = isNeedInit(savedInstanceState);
            if (isNeedInit) {
                initView(savedInstanceState);
                initData(savedInstanceState);
                onInitFinished();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The marker's presence, not its value, is what tells onCreate and onRestoreInstanceState
        // that the activity is being recreated.
        outState.putString(simpleClassName, simpleClassName);
    }

    /**
     * 获取当前界面停留的秒数
     */
    public int getElapsedSeconds() {
        // Integer division truncates: 125,900 ms since the last resume gives 125.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public int closeEnterAnimRes;
    public int closeExitAnimRes;

    /**
     * First resolves the theme's windowAnimationStyle to a style resource id, then reads the two
     * close-animation attributes from that style; each TypedArray is recycled as soon as its
     * values have been read.
     */
    public final void loadAnimations() {
        TypedArray windowAnimationStyle = getTheme()
                .obtainStyledAttributes(new int[]{
                        android.R.attr.windowAnimationStyle
                });
        int windowAnimationStyleResId = windowAnimationStyle.getResourceId(0, 0);
        windowAnimationStyle.recycle();
        TypedArray typedArray = getTheme()
                .obtainStyledAttributes(windowAnimationStyleResId,
                        new int[]{
                                android.R.attr.activityCloseEnterAnimation,
                                android.R.attr.activityCloseExitAnimation
                        });
        closeEnterAnimRes = typedArray.getResourceId(0, 0);
        closeExitAnimRes = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    /**
     * 设置contentView，并且设置状态栏颜色
     */
    public void setContentViewAndTint(int layoutResID) {
        // Calls the superclass directly, so the status bar is tinted once, exactly as the
        // overridden setContentView does.
        super.setContentView(layoutResID);
        setStatusBarColor();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBarColor();
    }

    public final void setStatusBarColor() {
        // The Theme-taking getColor overload exists only from API 23 (M), so older devices use the
        // single-argument form; on newer devices a null theme is passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(AppResources.ColorRes.base_main_bg_color), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(AppResources.ColorRes.base_main_bg_color, null), 0);
        }
    }
}
