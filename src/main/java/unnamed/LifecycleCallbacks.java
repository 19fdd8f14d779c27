/*
 * Counts activities that are started but not yet stopped, to tell whether the app is in the
 * foreground, and keeps the class name of the activity resumed last. It gets these events only
 * after being registered with Application.registerActivityLifecycleCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities and remembers the class name of the one last resumed.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Goes up on start and down on stop; when one activity opens another, the new one starts
     * before the old one stops, so the count stays above zero.
     */
    private int started;
    /**
     * Null until the first resume and never cleared, so in the background it still names the last
     * resumed activity.
     */
    private String currentActivityName;

    public boolean isForeground() {
        return started > 0;
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
