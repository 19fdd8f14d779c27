/*
 * Application base that tracks running activities as weak references so they can be finished by
 * class name or all at once, and exposes itself through a static instance set in onCreate.
 * onCreate registers a LifecycleCallbacks object, whose current-activity name and foreground state
 * back isCurrentActivity, isCurrentActivityName and isForeground. It then calls DensityUtil.init
 * and finally the subclass hook initAppComponents. Callers keep the list current through
 * addActivity and removeActivity. getResources pins the font scale to 1 so the system text size
 * setting does not scale the app's text.
 */
package com.ellavik.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.LifecycleCallbacks;

public abstract class BaseApplication extends Application {

    /**
     * Weak references let an activity be collected even if it is never removed; the finish methods
     * skip entries whose referent is gone.
     */
    public List<WeakReference<Activity>> activities = new ArrayList<>();

    public LifecycleCallbacks lifecycleCallbacks;

    /**
     * Null until onCreate runs.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Finishes every tracked activity first, then ends the process by its pid and through
     * System.exit.
     */
    public void exitApp(){
        finishAllActivities();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public void finishActivityByName(String activityName){
        if (null == activities || TextUtils.isEmpty(activityName)) {
            return;
        }
        // After a removal, index-- keeps the loop from skipping the entry that shifts into the
        // freed slot, so every live instance of the class is finished; activities already
        // finishing stay in the list.
        for(int index = 0; index < activities.size(); index++){
            Activity activity = activities.get(index).get();
            if(null != activity
                    && !activity.isFinishing()
                    && activity.getClass().getName().equals(activityName)){
                activities.remove(index);
                index--;
                activity.finish();
            }
        }
    }

    public void finishAllActivities(){
        if (null == activities) {
            return;
        }
        // Index 0 is read and removed before finishing, so the loop shrinks the list on every pass
        // and ends even for cleared references or activities already finishing.
        while (activities.size() > 0){
            Activity activity = activities.get(0).get();
            activities.remove(0);
            if(null != activity && !activity.isFinishing()){
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * lifecycleCallbacks is assigned in onCreate, so calling this earlier throws
     * NullPointerException.
     */
    public boolean isForeground(){
        return lifecycleCallbacks.isForeground();
    }

    /**
     * FLAG_DEBUGGABLE reflects the manifest's debuggable attribute, so this is true for debug
     * builds.
     */
    public boolean isDebuggable(){
        return 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    @Override
    public Resources getResources() {
        // The configuration is changed and pushed back on every call, so fontScale stays 1.0 even
        // after the user changes the system setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale=1.0f;
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    public boolean isCurrentActivity(Activity activity) {
        // Compares fully qualified class names, so any instance of the same class counts as
        // current.
        return activity.getClass().getName().equals(lifecycleCallbacks.getCurrentActivityName());
    }

    public boolean isCurrentActivityName(String name) {
        return name.equals(lifecycleCallbacks.getCurrentActivityName());
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    public void removeActivity(Activity activity) {
        for (int i = 0; i < activities.size(); i++) {
            if (null != activities.get(i) && activities.get(i).get() == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks and initAppComponents so that code run from the subclass hook
        // can already use getInstance.
        instance = this;
        lifecycleCallbacks = new LifecycleCallbacks();
        // Registered here, before any activity starts, so the callbacks see every activity created
        // afterwards.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        DensityUtil.init(this);
        initAppComponents();
    }

    /**
     * Runs at the end of onCreate, once instance, the lifecycle callbacks and DensityUtil are
     * ready.
     */
    public abstract void initAppComponents();
}
