/*
 * Browsing-history screen reached through the ARouter path /user/history. It sets its layout,
 * marks the load state successful and sets its title, and reload does nothing.
 */
package com.quasaro.user.my.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import unnamed.ResourceIds2;

@Route(path = "/user/history")
public class ReadHistoryActivity extends BaseTitleActivity {
    public static final String TAG = "ReadHistoryActivity";

    @Override
    public void onReload() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadService.showSuccess();
        titleView.setTitle("浏览历史");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.LayoutIds.activity_new_history);
    }

}
