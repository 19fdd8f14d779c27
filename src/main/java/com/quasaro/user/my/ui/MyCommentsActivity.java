/*
 * Comments screen that only sets its layout, marks the load state successful and sets a title and
 * title color; reload and destroy add nothing beyond the base class.
 */
package com.quasaro.user.my.ui;

import android.os.Bundle;

import com.ellavik.jwcommon.base.BaseTitleActivity;

import unnamed.ResourceIds2;

public class MyCommentsActivity extends BaseTitleActivity {
    public static final String TAG = "MyCommentsActivity";


    @Override
    public void onReload() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        loadService.showSuccess();
        titleView.setTitle("我的评论");
        titleView.setTitleColor("#132234");

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds2.LayoutIds.activity_my_comments);
    }

}
