/*
 * Abstract application base that registers Weixin credentials with the social share library at
 * construction, sets analytics session options in initAppComponents, and initializes ARouter in
 * onCreate. isNotMainProcess compares the current process's name with the package name to detect
 * secondary processes.
 */
package com.ellavik.jwcommon.base;

import android.app.ActivityManager;
import android.content.Context;

import com.ellavik.common.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import unnamed.LogUtil;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * App基类
 */

public abstract class CustomerApp extends BaseApplication {

    public CustomerApp() {
        // Runs in the constructor, so the platform config is set before onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void initAppComponents() {
        // Passes a session continuation interval of 30 * 1000 = 30,000 ms, and AUTO page mode lets
        // the analytics SDK record pages itself.
        MobclickAgent.setSessionContinueMillis(30 * 1000);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Looks up this pid among the running app processes. If the name is missing, empty, or differs
     * from the package name (for example, the package name with a suffix), the method returns true
     * and logs the name.
     */
    public final boolean isNotMainProcess() {
        boolean isLogicalProcess = false;
        String processName = null;
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
            }
        }
        if (null == processName || "".equals(processName) || !processName.equals(getPackageName())) {
            isLogicalProcess = true;
            LogUtil.log("BaseApplication", "application process name not legal:" + processName);
        }
        return isLogicalProcess;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter.init runs before the process check, so every process, whether main or not,
        // initializes routing.
        ARouter.init(this);
        if (isNotMainProcess()) {
            // 异常进程
            return;
        }
    }

}
