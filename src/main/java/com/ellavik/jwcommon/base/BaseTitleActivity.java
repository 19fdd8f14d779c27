package com.ellavik.jwcommon.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ellavik.jwcommon.R;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ellavik.jwcommon.weight.JWBaseTitleView;

/**
 * A screen under the common title bar (titleView): setContentView puts the screen's layout below
 * the bar, whose back arrow closes the screen; loadService shows the page's states over that
 * layout, and a tap on a state calls onReload. initView hands on to setContentLayout and
 * setContentViewAndTint, the names some screens give it; initListener runs after initData.
 */
public abstract class BaseTitleActivity extends CustomerActivity {

    public JWBaseTitleView titleView;
    public LoadService loadService;
    private FrameLayout contentFrame;

    @Override
    public boolean isNeedInit(Bundle savedInstanceState) {
        setUpTitle();
        return super.isNeedInit(savedInstanceState);
    }

    private void setUpTitle() {
        if (contentFrame == null) {
            super.setContentView(R.layout.activity_base_title);
            titleView = findViewById(R.id.base_title_view);
            contentFrame = findViewById(R.id.base_title_content);
            titleView.mLeftImage.setOnClickListener(v -> onBackPressed());
            loadService = LoadSir.getDefault().register(contentFrame, v -> onReload());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setUpTitle();
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState);
    }

    public void setContentLayout(Bundle savedInstanceState) {
        setContentViewAndTint(savedInstanceState);
    }

    public void setContentViewAndTint(Bundle savedInstanceState) {
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        initListener();
    }

    public void initListener() {
    }

    /** Called when the user asks to load the page again after a failure. */
    public void onReload() {
        onRetry();
    }

    /** The same request under the names ChangePhoneActivity and ResetPwdActivity give it. */
    public void onRetry() {
    }

    public void onBaseAction() {
    }

    public LoadService getLoadService() {
        return loadService;
    }

    /** The progress dialog (CustomerActivity's dataCache). */
    public unnamed.LoadingDialog.Dialog getLoadingDialog() {
        return dataCache;
    }

    /** Called when a list of the page came back empty. */
    public void onDataEmpty() {
    }

    public JWBaseTitleView getTitleBar() {
        return titleView;
    }

    public JWBaseTitleView getTitleView() {
        return titleView;
    }

    public View findViewCached(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
    }
}
