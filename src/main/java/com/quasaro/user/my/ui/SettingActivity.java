/*
 * Settings screen. initView binds the views and click listeners, and initData, which reads fields
 * that initView assigns, shows the logout row only for a cached user, sets the title and reports
 * the cache size. onResume refreshes the notification status and the recommendation switch from
 * UserInfoCache. onClick sends each row to cache clearing, logout confirmation, version info,
 * notification settings, agreement or privacy web pages, account binding or resume privacy. Rows
 * that need a login open LoginActivity for a result, and a RESULT_OK return re-evaluates the
 * logout row.
 */
package com.quasaro.user.my.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quasaro.user.login.LoginActivity;
import com.ellavik.jwcommon.base.BaseTitleActivity;
import com.ellavik.jwcommon.bean.UserInfoCache;

import java.io.File;

import unnamed.AppResources;
import unnamed.ConfirmDialog;
import unnamed.FilePathUtils;
import unnamed.FileSizeUtils;
import unnamed.NotificationUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ResourceIds2;
import unnamed.TipDialog;

public class SettingActivity extends BaseTitleActivity implements View.OnClickListener {
    public TextView cacheSizeText;
    public LinearLayout cacheLayout;
    public LinearLayout logoutLayout;
    public TextView pushStatusText;
    public Switch recommendSwitch;

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public final void updatePushStatus() {
        // Shows the enabled label when notifications are allowed; otherwise it clears the text so
        // the disabled label appears as a hint. Nothing happens before pushStatusText is bound.
        if (pushStatusText != null && NotificationUtils.isEnabled(this)) {
            pushStatusText.setText("已开启");
        } else if (pushStatusText != null) {
            pushStatusText.setText("");
            pushStatusText.setHint("未开启");
        }
    }

    public final void clearCache() {
        // The external cache is swept when external storage is mounted or built in, and the
        // internal cache otherwise; the size totals use the same choice.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            deleteOldFiles(getExternalCacheDir(), System.currentTimeMillis());
        } else {
            deleteOldFiles(getCacheDir(), System.currentTimeMillis());
        }

        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            deleteOldFiles(getExternalCacheDir(), System.currentTimeMillis());
        }

        // The app's own cache path is swept only when it exists. Passing the current time removes
        // every file last modified before this moment.
        if (new File(FilePathUtils.getCachePath()).exists()) {
            deleteOldFiles(new File(FilePathUtils.getCachePath()), System.currentTimeMillis());
        }
    }

    // 递归删除修改时间早于指定时间的文件，返回删除的文件数
    public final int deleteOldFiles(File cacheDir, long currentTimeMillis) {
        // Counts only deletions that succeed. A folder with two old files and an old subfolder
        // holding one file returns 4: the inner file (1), the emptied subfolder (1), then the two
        // files (2).
        int deletedFiles = 0;
        // A null or non-directory argument yields 0, so an unavailable cache directory is skipped.
        if (cacheDir == null || !cacheDir.isDirectory()) {
            return deletedFiles;
        }
        try {
            for (File file : cacheDir.listFiles()) {
                // Children are cleared before the directory itself is tried, because File.delete
                // fails on a non-empty directory.
                if (file.isDirectory()) {
                    deletedFiles += deleteOldFiles(file, currentTimeMillis);
                }
                if (file.lastModified() < currentTimeMillis) {
                    if (file.delete()) {
                        deletedFiles++;
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops this directory's sweep, and the count reached so far is returned.
            e.printStackTrace();
        }
        return deletedFiles;
    }

    @Override
    public void onReload() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        updatePushStatus();
        // The logout row is shown only when a user is cached.
        if (UserInfoCache.getUser() != null) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
        loadService.showSuccess();
        titleView.setTitle(getResources().getString(ResourceIds2.StringIds.setting));
        titleView.setTitleColor("#132234");
        try {
            long cacheSize = 0L;
            // Uses the same directory choice as clearCache, plus the app cache path when it
            // exists. Any failure leaves the size text unchanged.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cacheSize += FileSizeUtils.getFolderSize(getExternalCacheDir());
            } else {
                cacheSize += FileSizeUtils.getFolderSize(getCacheDir());
            }
            if (new File(FilePathUtils.getCachePath()).exists()) {
                cacheSize += FileSizeUtils.getFolderSize(new File(FilePathUtils.getCachePath()));
            }

            // A zero total shows the literal 0.0M instead of formatSize output.
            if (cacheSize != 0) {
                cacheSizeText.setText(FileSizeUtils.formatSize(cacheSize));
            } else {
                cacheSizeText.setText("0.0M");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK, such as from a login opened for a result with request code 0,
        // re-evaluates the logout row; the request code is not checked.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (UserInfoCache.getUser() != null) {
                    if (logoutLayout != null) {
                        logoutLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (logoutLayout != null) {
                        logoutLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.ViewIds.ll_cache) {
            // Clearing runs first, then the size is recomputed from the same directories so the
            // text shows what remains. The TipDialog appears even if recomputation failed.
            clearCache();
            try {
                long cacheSize = 0L;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                    cacheSize += FileSizeUtils.getFolderSize(getExternalCacheDir());
                } else {
                    cacheSize += FileSizeUtils.getFolderSize(getCacheDir());
                }
                if (new File(FilePathUtils.getCachePath()).exists()) {
                    cacheSize += FileSizeUtils.getFolderSize(new File(FilePathUtils.getCachePath()));
                }
                if (cacheSize == 0) {
                    cacheSizeText.setText("0.0M");
                } else {
                    cacheSizeText.setText(FileSizeUtils.formatSize(cacheSize));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new TipDialog.Builder().with(this).build().show();
        } else if (id == ResourceIds2.ViewIds.ll_loginout) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            // Logout happens only on confirm, through UserInfoCache.exitToLogin; both callbacks
            // return true.
            builder.with(SettingActivity.this).setMessage(getString(ResourceIds2.StringIds.logout_confirm_hint)).setConfirmText(getString(ResourceIds2.StringIds.logout_confirm))
                    .setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public boolean onConfirm() {
                            UserInfoCache.exitToLogin();
                            return true;
                        }
                    }).show();

        } else if (id == ResourceIds2.ViewIds.ll_version) {
            startActivity(new Intent(this, VersionActivity.class));
        } else if (id == ResourceIds2.ViewIds.ll_push) {
            NotificationUtils.openSettings(this);
        } else if (id == ResourceIds2.ViewIds.ll_yhxy) {
            // Agreement and privacy pages use the shared web route, with the title in data_extra
            // and a URL string resource in data_url.
            ARouter.getInstance().build("/common/commonweb")
                    .withString("data_extra", "用户协议").withString("data_url", getString(AppResources.StringRes.user_agreement_url)).navigation();
        } else if (id == ResourceIds2.ViewIds.ll_yszc) {
            ARouter.getInstance().build("/common/commonweb")
                    .withString("data_extra", "隐私政策").withString("data_url", getString(AppResources.StringRes.privacy_policy_url)).navigation();
        } else if (id == ResourceIds2.ViewIds.ll_manage) {
            // Account binding checks getUser while privacy protection checks isLogin. Without a
            // login, both open LoginActivity for a result so that onActivityResult can update the
            // logout row.
            if (UserInfoCache.getUser() != null) {
                startActivity(new Intent(this, AccountBindConditionActivity.class));
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
            }
        } else if (id == ResourceIds2.ViewIds.privacy_protection_layout) {
            if (UserInfoCache.isLogin()) {
                ARouter.getInstance().build("/user/resumesetting")
                        .navigation();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
            }
        } else if (id == ResourceIds2.ViewIds.ll_push) {
            NotificationUtils.openSettings(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updatePushStatus();
        // The switch is reloaded on each resume. setChecked notifies the listener only when the
        // state changes, which then writes the same value back.
        recommendSwitch.setChecked(UserInfoCache.getUserRecommend());

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.LayoutIds.activity_setting);
        // Views must be bound here before initData, which dereferences logoutLayout and
        // cacheSizeText.
        cacheSizeText = (TextView) findViewById(ResourceIds2.ViewIds.tv_cache);
        cacheLayout = (LinearLayout) findViewById(ResourceIds2.ViewIds.ll_cache);
        cacheLayout.setOnClickListener(this);
        logoutLayout = (LinearLayout) findViewById(ResourceIds2.ViewIds.ll_loginout);
        pushStatusText = (TextView) findViewById(ResourceIds2.ViewIds.tv_push);
        findViewById(ResourceIds2.ViewIds.ll_yhxy).setOnClickListener(this);
        findViewById(ResourceIds2.ViewIds.ll_yszc).setOnClickListener(this);
        findViewById(ResourceIds2.ViewIds.ll_loginout).setOnClickListener(this);
        findViewById(ResourceIds2.ViewIds.ll_manage).setOnClickListener(this);
        findViewById(ResourceIds2.ViewIds.ll_version).setOnClickListener(this);
        findViewById(ResourceIds2.ViewIds.ll_push).setOnClickListener(this);
        findViewById(ResourceIds2.ViewIds.privacy_protection_layout).setOnClickListener(this);
        recommendSwitch=(Switch) findViewById(ResourceIds2.ViewIds.recommend_switch);
        // Each toggle, whether by the user or by onResume, is stored in UserInfoCache at once.
        recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserInfoCache.setUserRecommend(isChecked);
            }
        });

    }

}
