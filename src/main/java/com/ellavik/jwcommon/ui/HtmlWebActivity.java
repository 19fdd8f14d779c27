/*
 * Shows an HTML string from the intent in a WebView beneath a title bar whose left image closes
 * the screen.
 */
package com.ellavik.jwcommon.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.weight.JWBaseTitleView;

import unnamed.AppResources;

/** A banner's HTML text (extras "title", "html_content") under a title bar. */
@Route(path = "/common/htmlweb")
public class HtmlWebActivity extends CustomerActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must hold title_view and web_view, which initData looks up after this.
        setContentView(AppResources.LayoutRes.html_web_activity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        JWBaseTitleView titleView = findViewById(AppResources.IdRes.title_view);
        // String.valueOf turns a missing extra into the text "null" rather than failing.
        titleView.setTitle(String.valueOf(getIntent().getStringExtra("title")));
        titleView.mLeftImage.setOnClickListener(v -> finish());
        ((WebView) findViewById(AppResources.IdRes.web_view)).loadDataWithBaseURL(null,
                String.valueOf(getIntent().getStringExtra("html_content")), "text/html", "utf-8", null);
    }
}
